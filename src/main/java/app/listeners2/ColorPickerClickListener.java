/*
 * Routes one click handler to four screens, chosen by the type code given with the activity it
 * acts on. Code 0 opens the highlight list from the home screen, 1 shows the verse color picker, 2
 * submits the first choice button in the Bible games, and every other code checks a typed quiz
 * answer.
 */
package app.listeners2;

import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.smart.wise.BibleHighlightListActivity;
import com.smart.wise.HomeActivity;
import com.smart.wise.bible_rsv.RevisedStandardVerseActivity;
import com.smart.wise.quiz.BibleGamesActivity;
import com.smart.wise.quiz.GameDetailsActivity;

import app.quiz.QuestionItem;

public final class ColorPickerClickListener implements View.OnClickListener {

    public ColorPickerClickListener(AppCompatActivity inst, int typ) {
        super();
        type = typ;
        target = inst;
    }

    @Override
    public final void onClick(View view) {
        // The default branch is written first but only runs for codes other than 0, 1 and 2. Each
        // case casts target to its own activity class, so a mismatched type and activity fails
        // with ClassCastException on click.
        switch (type) {
            default:
                GameDetailsActivity activity3 = (GameDetailsActivity) target;
                String feedbackMessage;
                // Once currentIndex reaches the list size, no question is read and the click only
                // reports that all are answered.
                if (activity3.currentIndex < activity3.questions.size()) {
                    QuestionItem currentQ = activity3.questions.get(activity3.currentIndex);
                    if (currentQ == null) {
                        Toast.makeText(activity3, "Error retrieving question. Please restart.", Toast.LENGTH_SHORT).show();
                        activity3.finish();
                        return;
                    }
                    String userAnswer = activity3.answerInput.getText().toString().trim();
                    if (userAnswer.isEmpty()) {
                        feedbackMessage = "Please enter an answer.";
                    } else if (userAnswer.equalsIgnoreCase(currentQ.answer)) {
                        Toast.makeText(activity3, "Correct!", Toast.LENGTH_SHORT).show();
                        activity3.currentIndex++;
                        activity3.showCurrentQuestion();
                        return;
                    } else {
                        feedbackMessage = "Incorrect, please try again!";
                    }
                } else {
                    feedbackMessage = "All questions answered. Finish the activity!";
                }
                Toast.makeText(activity3, feedbackMessage, Toast.LENGTH_SHORT).show();
                break;

            case 0:
                ((HomeActivity) target).openActivity(BibleHighlightListActivity.class);
                break;

            case 1:
                RevisedStandardVerseActivity activity = (RevisedStandardVerseActivity) target;
                activity.showColorPicker();
                break;

            case 2:
                BibleGamesActivity activity2 = (BibleGamesActivity) target;

                // Clicks outside an active round do nothing.
                if (activity2.roundActive) {
                    activity2.checkAnswer(activity2.choiceButton1.getText().toString(), activity2.choiceButton1);
                }
                break;

        }
    }

    public final int type;

    public final AppCompatActivity target;
}
