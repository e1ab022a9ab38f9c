/*
 * Shared click handler that dispatches on a type code to one of ten actions on an untyped target.
 * The actions open screens, prompt for a rating, dismiss a bottom sheet, page to the next chapter,
 * open a topic, check a letter-game guess, enlarge reading text, and, for any unlisted code, pick
 * a reminder time. Each case casts target to its own class, so the code and the object passed in
 * must match, or the click throws ClassCastException.
 */
package app.listeners2;

import android.app.TimePickerDialog;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.reading.ui.ReadingListAdapter;

import reminderui.ReminderTimeSetListener;

import com.smart.wise.HomeActivity;
import com.smart.wise.LandingBibleMainActivity;
import com.smart.wise.R;
import com.smart.wise.bible.VerseActivity;
import com.smart.wise.bible_njb.BookActivity;
import com.smart.wise.bible_rsv.RevisedStandardBookActivity;
import com.smart.wise.plan.BaseActivity;
import com.smart.wise.quiz.BibleLetterGamesActivity;
import com.smart.wise.quiz.FiftyMainActivity;
import com.smart.wise.quiz.ResultFiftyMainActivity;
import com.smart.wise.readings.ReadingMainActivity;
import com.smart.wise.reminder.ReminderActivity;

import java.util.Calendar;

public final class IncreaseFontClickListener implements View.OnClickListener {

    public IncreaseFontClickListener(Object inst, int typ) {
        super();
        type = typ;
        target = inst;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            default:
                ReminderActivity reminderActivity = (ReminderActivity) target;
                Calendar calendar = Calendar.getInstance();
                int hour = calendar.get(Calendar.HOUR_OF_DAY);
                int minute = calendar.get(Calendar.MINUTE);
                // The picker opens at the current hour and minute in 12-hour mode (last argument
                // false). It hands the chosen time to a ReminderTimeSetListener bound to the same
                // activity.
                new TimePickerDialog(reminderActivity, R.style.DatePickerDialogTheme, new ReminderTimeSetListener(reminderActivity), hour, minute, false).show();
                break;

            case 0:
                HomeActivity home = (HomeActivity) target;
                home.startActivity(new Intent(home, BookActivity.class));
                break;

            case 1:
                LandingBibleMainActivity landing = (LandingBibleMainActivity) target;
                landing.rateApp();
                break;

            case 2:
                BottomSheetDialog dialog = (BottomSheetDialog) target;
                dialog.dismiss();
                break;

            case 3:
                VerseActivity verse = (VerseActivity) target;
                // Paging moves forward only while verseIndex is below totalChapters. With 5
                // chapters, index 4 becomes 5 and reloads, but at 5 the toast is shown instead.
                // The background load starts before the refresh.
                if(verse.verseIndex < verse.totalChapters) {
                    verse.verseIndex++;
                    verse.loadInBackground();
                    verse.refreshVerses();
                } else {
                    Toast.makeText(
                            verse,
                            "You are at the last chapter of this book",
                            Toast.LENGTH_SHORT).show();
                }

                break;

            case 4:
                RevisedStandardBookActivity bookActivity = (RevisedStandardBookActivity) target;
                bookActivity.openRateDialog();
                break;

            case 5:
                BaseActivity pastorMainActivity = (BaseActivity) target;
                pastorMainActivity.openTopic("love");
                break;

            case 6:
                BibleLetterGamesActivity bibleLetterArrangerActivity = (BibleLetterGamesActivity) target;
                checkGuess(bibleLetterArrangerActivity);
                break;

            case 7:
                ResultFiftyMainActivity resultFiftyMainActivity = (ResultFiftyMainActivity) target;
                resultFiftyMainActivity.startActivity(new Intent(resultFiftyMainActivity, FiftyMainActivity.class));
                break;

            case 8:
                ReadingListAdapter adapter = (ReadingListAdapter) target;
                ((ReadingMainActivity) adapter.context).increaseFontSize();
                break;
        }
    }

    /**
     * Checks the typed guess against the current word and advances the game on success. A null or
     * empty word list, or an index past its end, only logs and returns, so clicks after the last
     * word change nothing.
     */
    private void checkGuess(BibleLetterGamesActivity activity) {
        if (activity.words == null || activity.words.isEmpty() || activity.wordIndex >= activity.words.size()) {
            Log.e("BibleLetterArranger", "Invalid game state in checkGuess.");
            return;
        }

        String correctWord = (String) activity.words.get(activity.wordIndex);
        // The guess is trimmed, upper-cased and compared with equals, so " genesis " becomes
        // "GENESIS", and only stored words in upper case can match.
        String userGuess = activity.guessEditText.getText().toString().trim().toUpperCase();

        if (userGuess == null || userGuess.isEmpty()) {
            activity.feedbackView.setText("Please enter your guess.");
            return;
        }

        if (userGuess.equals(correctWord)) {
            activity.feedbackView.setText("Correct!");
            activity.score++;
            activity.updateScoreView();
            // The index advances before showScrambledWord so that the next word is displayed. This
            // method never lowers pendingAdCount.
            activity.wordIndex++;
            activity.pendingAdCount++;

            // an interstitial is shown once three words have been solved
            if (activity.pendingAdCount >= 3) {
                activity.showInterstitialAd();
            }

            activity.showScrambledWord();
        } else {
            activity.feedbackView.setText("Incorrect. Try again.");
        }
    }

    public final Object target;

    public final int type;
}
