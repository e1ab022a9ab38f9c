/*
 * Gathers several screens' click actions into one class that is both a click listener and a
 * Runnable. The action code fixed at construction picks the branch and the type target is cast to.
 * When posted as a Runnable it runs the same branch with a null view, which works because no
 * branch reads the view. The branches open screens, build a chapter-details bottom sheet whose
 * buttons get listeners from other action-coded classes, close a sheet, queue background work on a
 * verse screen, check a quiz answer, or move a quiz to its next question.
 */
package app.listeners2;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.ChapterReadRunnable;

import app.bible.ui.ViewClickListener;
import app.listeners.DatePickerListener;

import com.smart.wise.LandingBibleMainActivity;
import com.smart.wise.R;
import com.smart.wise.ReceiverMainActivity;
import com.smart.wise.bible.ChapterActivity;
import com.smart.wise.bible.GoodNewsProgress;
import com.smart.wise.bible.VerseActivity;
import com.smart.wise.bible_njb.completed.ProgressActivity;
import com.smart.wise.bible_rsv.RevisedStandardVerseActivity;
import com.smart.wise.quiz.BibleGamesActivity;
import com.smart.wise.quiz.GameDetailsActivity;

public final class ViewActionListener implements View.OnClickListener, Runnable {
    /**
     * 0 to 6 pick a case; every other value advances the quiz in GameDetailsActivity.
     */
    public final int action;

    /**
     * Cast in each branch; a target of the wrong type throws ClassCastException when the action
     * runs.
     */
    public final Object target;

    // Posted form (tasks.ChapterRunnable case 4): the same action without a clicked view.
    @Override
    public final void run() {
        onClick(null);
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                LandingBibleMainActivity activity = (LandingBibleMainActivity) target;
                activity.openActivity(ReceiverMainActivity.class);
                break;
            case 1:
                ChapterActivity chapterActivity = (ChapterActivity) target;
                com.google.android.material.bottomsheet.BottomSheetDialog dialog = new com.google.android.material.bottomsheet.BottomSheetDialog(chapterActivity, R.style.BottomSheetDialog_Round);
                // Inflated with no parent, because setContentView on the next line attaches it to
                // the dialog.
                View details = chapterActivity.getLayoutInflater().inflate(R.layout.chapter_details, null);
                dialog.setContentView(details);

                Button one = details.findViewById(R.id.btnCopy);
                Button two = details.findViewById(R.id.btnShare);
                Button three = details.findViewById(R.id.bookMarkNow);
                Button four = details.findViewById(R.id.btnChapters);
                TextView five = details.findViewById(R.id.dialogTitle);

                // For example, bookName Genesis gives "The Book Of : Genesis". setSelected is what
                // lets the title scroll when its view is set up as a marquee.
                String convertFiveToString = new StringBuilder("The Book Of : ").append(chapterActivity.bookName).toString();
                five.setText(convertFiveToString);
                five.setSelected(true);

                // %s inserts the chapter count, so 50 chapters gives "Total Chapters:  50  " with
                // the padding spaces kept.
                String convertFourToString = String.format("Total Chapters:  %s  ", chapterActivity.chapters.size());
                four.setOnClickListener(new ViewClickListener(dialog, 0));
                four.setText(convertFourToString);

                one.setText(String.format("Total Verses:  %s  ", chapterActivity.totalVerse));
                // ActionClickListener action 1 dismisses this same sheet and then sets it
                // cancelable when the verse-count button is tapped.
                one.setOnClickListener(new ActionClickListener(dialog, 1));
                one.setText(String.format("Total Verses:  %s  ", chapterActivity.totalVerse));

                two.setText(String.format("short Name:  %s", chapterActivity.shortTitle));
                two.setOnClickListener(new IncreaseFontClickListener(dialog, 2));

                // Each of these listeners is given this dialog and its own action code.
                three.setOnClickListener(new DatePickerListener(dialog, 3));
                dialog.show();
                break;
            case 2:
                VerseActivity verseActivity = (VerseActivity) target;
                verseActivity.startActivity(new Intent(verseActivity, GoodNewsProgress.class));
                break;
            case 3:
                com.google.android.material.bottomsheet.BottomSheetDialog targetDialog = (com.google.android.material.bottomsheet.BottomSheetDialog) target;
                targetDialog.dismiss();
                break;
            case 4:
                com.smart.wise.bible_njb.VerseActivity njbVerseActivity = (com.smart.wise.bible_njb.VerseActivity) target;
                njbVerseActivity.startActivity(new Intent(njbVerseActivity, ProgressActivity.class));
                break;
            case 5:
                RevisedStandardVerseActivity rsvVerseActivity = (RevisedStandardVerseActivity) target;
                // Disabling first keeps further taps on this button from queuing more tasks until
                // something enables it again.
                rsvVerseActivity.markAsCompletedButton.setEnabled(false);
                Toast.makeText(rsvVerseActivity, "Processing...click  again", Toast.LENGTH_SHORT).show();
                // The chapter work is handed to the activity's backgroundExecutor instead of
                // running inside the click.
                rsvVerseActivity.backgroundExecutor.execute(new ChapterReadRunnable(rsvVerseActivity, 4));
                break;
            case 6:
                BibleGamesActivity gamesActivity = (BibleGamesActivity) target;
                // Taps outside an active round are ignored; during a round, the second choice's
                // current label and its button are passed in as the answer.
                if (gamesActivity.roundActive) {
                    gamesActivity.checkAnswer(
                            gamesActivity.choiceButton2.getText().toString(),
                            gamesActivity.choiceButton2
                    );
                }
                break;
            default:
                GameDetailsActivity gameDetailsActivity = (GameDetailsActivity) target;
                // The index is raised before showCurrentQuestion runs, so the question shown is
                // the one after the current one.
                gameDetailsActivity.currentIndex++;
                gameDetailsActivity.showCurrentQuestion(); // Load next question
                break;
        }
    }

    /**
     * Same target-then-action argument order as ActionClickListener.
     */
    public ViewActionListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }
}
