/*
 * Shows a quiz result screen built entirely from Intent extras: two string arrays of questions and
 * answers, and the correct and wrong counts passed as strings. Each count is parsed with a
 * fallback of zero, and the correct count is doubled into a percentage. The two arrays are paired
 * index by index into rows that a SimpleAdapter binds into the list. Missing views or a missing
 * action bar are logged and skipped rather than failing. Up navigation and back both end in
 * finish.
 */
package com.smart.wise.quiz;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import app.listeners.DatePickerListener;
import app.listeners2.IncreaseFontClickListener;
import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

import com.smart.wise.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ResultFiftyMainActivity extends AppCompatActivity {

    /**
     * Used for both counts when their extra is missing or cannot be parsed.
     */
    public static final int DEFAULT_SCORE = 0;

    @Override
    public final boolean onSupportNavigateUp() {
        // Up navigation is routed through onBackPressed, so both paths end the activity the same
        // way.
        onBackPressed();
        return true;
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result_main);

        ListView quizResult = findViewById(R.id.listView);
        OverScrollDecoratorHelper.setUpOverScroll(quizResult);

        final TextView finalScore = findViewById(R.id.scoreTextView);
        final TextView finalPercentageScore = findViewById(R.id.total);
        final TextView wrongfinalScore = findViewById(R.id.wrongAnswerTextView);
        final Button playQuizAgain = findViewById(R.id.playAgain);
        final Button exitApp = findViewById(R.id.exitNow);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("QUIZ RESULT");
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.show();
        } else {
            Log.w("ResultFiftyActivity", "ActionBar is null");
        }

        Intent intentFrom = getIntent();
        if (intentFrom == null) {
            Log.e("ResultFiftyActivity", "Intent is null.  Cannot proceed.");
            Toast.makeText(this, "Failed to load results.", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        String[] questionsArrayNames = intentFrom.getStringArrayExtra("questionsArray");
        String[] answersArrayNames = intentFrom.getStringArrayExtra("answerArray");
        // The counts arrive as String extras, not ints, so they must be parsed here.
        String scoreStr = intentFrom.getStringExtra("correctScore");  // Get as String
        String scoreStrWrong = intentFrom.getStringExtra("wrongScore");   // Get as String

        int score = DEFAULT_SCORE;  // Initialize score to default
        if (scoreStr != null) {
            try {
                // On a NumberFormatException, such as for "12a", score keeps its default of 0 and
                // a toast is shown, so the screen still renders.
                score = Integer.parseInt(scoreStr);
            } catch (NumberFormatException e) {
                Log.e("ResultFiftyActivity", "Error parsing correctScore", e);
                Toast.makeText(this, "Error processing results.", Toast.LENGTH_SHORT).show();
            }
        }

        if (finalScore != null) {
            String correctAnswersText = String.format("Correct Answers: %d", score);
            finalScore.setText(correctAnswersText);
        } else {
            Log.w("ResultFiftyActivity", "finalScore TextView is null");
        }

        // Doubling assumes 50 questions, each worth 2 percent. For example, 37 correct gives 74.
        int scorePercentage = score * 2;
        if (finalPercentageScore != null) {
            // The doubled percent sign prints a literal "%", giving for example "Final Score: 74
            // %".
            String percentageScoreStr = String.format("Final Score: %d %%", scorePercentage);
            finalPercentageScore.setText(percentageScoreStr);
        } else {
            Log.w("ResultFiftyActivity", "finalPercentageScore TextView is null");
        }

        int scoreWrong = DEFAULT_SCORE;
        if (scoreStrWrong != null) {
            try {
                // Parsed the same way as the correct count, with 0 kept on failure.
                scoreWrong = Integer.parseInt(scoreStrWrong);
            } catch (NumberFormatException e) {
                Log.e("ResultFiftyActivity", "Error parsing wrongScore", e);
                Toast.makeText(this, "Error processing results.", Toast.LENGTH_SHORT).show();
            }
        }
        if (wrongfinalScore != null) {
            String wrongAnswersText = String.format("Wrong Answers : %d", scoreWrong);
            wrongfinalScore.setText(wrongAnswersText);
        } else {
            Log.w("ResultFiftyActivity", "wrongfinalScore TextView is null");
        }



        // Stays empty when the arrays are unusable, so the list then shows no rows instead of
        // failing.
        List<Map<String, String>> resultRows = new ArrayList<>();


        // Ensure arrays are not null and same length before iterating.
        if (questionsArrayNames != null && answersArrayNames != null && questionsArrayNames.length == answersArrayNames.length) {
            for (int i = 0; i < questionsArrayNames.length; i++) {
                HashMap<String, String> map = new HashMap<>();
                map.put("name", questionsArrayNames[i]);
                // String concatenation turns a null answer element into the text "null" rather
                // than throwing.
                map.put("image", ""+answersArrayNames[i]);
                resultRows.add(map);
            }
        } else {
            Log.w("ResultFiftyActivity", "Question/Answer arrays are null or have different lengths.");
            Toast.makeText(this, "Could not display quiz details.", Toast.LENGTH_SHORT).show();
        }



        // from and to are parallel arrays: the "name" key fills R.id.questions and "image" fills
        // R.id.answers, so their order must match.
        String[] from = {"name", "image"};
        int[] to = {R.id.questions, R.id.answers};

        // Each row is inflated from R.layout.lister and filled from one map in resultRows.
        SimpleAdapter resultAdapter = new SimpleAdapter(this, resultRows,
                R.layout.lister, from, to);

        if (quizResult != null) {
            quizResult.setAdapter(resultAdapter);
        } else {
            Log.e("ResultFiftyActivity", "ListView is null. Cannot set adapter.");
        }

        if (playQuizAgain != null) {
            // Both buttons receive this activity, so their listeners can act on it.
            playQuizAgain.setOnClickListener(new IncreaseFontClickListener(this, 7));
        } else {
            Log.w("ResultFiftyActivity", "playQuizAgain button is null");
        }
        if (exitApp != null) {
            exitApp.setOnClickListener(new DatePickerListener(this, 8));
        } else {
            Log.w("ResultFiftyActivity", "exitApp button is null");
        }

        getWindow().setStatusBarColor(Color.parseColor("#000000"));
    }
}
