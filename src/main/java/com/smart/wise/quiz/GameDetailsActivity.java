/*
 * Runs one quiz level. onCreate reads the saved level index from the "QuizPrefs" preferences,
 * takes that level's questions from the list built by VerseCatalog, and shows the first one.
 * showCurrentQuestion then uses the shared questions list and currentIndex to show a question, or
 * to end the screen once the index passes the last question. The submit, next and hint buttons
 * each get a listener built with this activity. A back press shows the interstitial ad if
 * mInterstitialAd holds one, and otherwise leaves normally.
 */
package com.smart.wise.quiz;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.listeners.ActionClickListener;
import app.listeners2.ColorPickerClickListener;
import app.listeners2.ViewActionListener;
import app.quiz.AdInitListener;
import app.quiz.LevelData;
import app.quiz.QuestionItem;
import app.verses.VerseCatalog;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.smart.wise.R;

import java.util.ArrayList;
import java.util.List;

public class GameDetailsActivity extends AppCompatActivity {

    public static final int DEFAULT_VALUE = 0;
    public InterstitialAd mInterstitialAd;

    /**
     * Set in onCreate before the first showCurrentQuestion call, which needs it non-null.
     */
    public ArrayList<QuestionItem> questions;
    public int currentIndex;

    public TextView questionTextView;
    public EditText answerInput;
    public Button submitButton, nextButton, hintButton;
    public TextView  questionHintView;

    /**
     * There are three outcomes. An index in range with a non-null item shows its text and clears
     * the answer and hint fields. A null item shows a toast and finishes. An index at or past the
     * end (for example index 5 of 5 questions) returns RESULT_OK and finishes, which tells the
     * caller the level was completed.
     */
    public final void showCurrentQuestion() {
        if (currentIndex < questions.size()) {
            QuestionItem q = questions.get(currentIndex);
            if (q != null) {

                questionTextView.setText(q.text);
                answerInput.setText("");
                questionHintView.setText("");
            } else {
                Toast.makeText(this, "Question not found. Ending quiz.", Toast.LENGTH_SHORT).show();
                finish();
            }
        } else {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_details);

        questionTextView = findViewById(R.id.questionTextView);
        answerInput = findViewById(R.id.answerInput);
        submitButton = findViewById(R.id.submitAnswerButton);
        nextButton = findViewById(R.id.nextButton);
        hintButton = findViewById(R.id.hintButton);
        questionHintView = findViewById(R.id.questionHint);




        // === Load questions based on current level from shared preferences ===
        SharedPreferences prefs = getSharedPreferences("QuizPrefs", MODE_PRIVATE);
        // Defaults to level 0 when no level has been saved yet.
        int currentLevel = prefs.getInt("current_level", 0);
        List<LevelData> levels = VerseCatalog.buildVerseGroups();

        // Ensure currentLevel is valid
        if (currentLevel < 0 || currentLevel >= levels.size()) {
            Toast.makeText(this, "Invalid level. Starting from the first level.", Toast.LENGTH_SHORT).show();
            // An out-of-range saved value, such as 12 when there are 10 levels, falls back to the
            // first level instead of throwing on levels.get.
            currentLevel = 0;
        }

        this.questions = levels.get(currentLevel).questions;

        // The return is needed so no question is shown and no listeners are attached on a screen
        // that is already finishing.
        if (this.questions == null || this.questions.isEmpty()) {
            Toast.makeText(this, "No questions available for this level.", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // The index is reset before display so the level always starts at its first question.
        this.currentIndex = 0; // Start from the first question
        showCurrentQuestion();



        submitButton.setOnClickListener(new ColorPickerClickListener(this, 3));
        nextButton.setOnClickListener(new ViewActionListener(this, 7));
        hintButton.setOnClickListener(new ActionClickListener(this, 5));

        getWindow().setStatusBarColor(Color.parseColor("#000000"));

        // Initialize mobile ads
        MobileAds.initialize(this, new AdInitListener(this));
    }

    @Override
    public final void onBackPressed() {
        // The reference is cleared after showing, so the next back press goes through the normal
        // exit path.
        if (mInterstitialAd != null) {
            // Show the ad
            mInterstitialAd.show(GameDetailsActivity.this);
            mInterstitialAd = null;
        } else {
            // If ad not ready, just exit normally
            super.onBackPressed();
        }
    }
}
