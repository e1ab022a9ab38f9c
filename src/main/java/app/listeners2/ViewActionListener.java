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

/**
 * One click listener for several screens; the action code picks the branch, and the target must
 * match the type that branch casts to.
 */
public final class ViewActionListener implements View.OnClickListener, Runnable {
    public final int action;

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
                ChapterActivity activity_1 = (ChapterActivity) target;
                // The sheet is built anew on every click, so each tap shows a new dialog with
                // fresh counts.
                com.google.android.material.bottomsheet.BottomSheetDialog dialog = new com.google.android.material.bottomsheet.BottomSheetDialog(activity_1, R.style.BottomSheetDialog_Round);
                View details = activity_1.getLayoutInflater().inflate(R.layout.chapter_details, null);
                dialog.setContentView(details);

                Button one = details.findViewById(R.id.btnCopy);
                Button two = details.findViewById(R.id.btnShare);
                Button three = details.findViewById(R.id.bookMarkNow);
                Button four = details.findViewById(R.id.btnChapters);
                TextView five = details.findViewById(R.id.dialogTitle);

                // The title is selected so a long book name can scroll as marquee text.
                String convertFiveToString = new StringBuilder("The Book Of : ").append(activity_1.bookName).toString();
                five.setText(convertFiveToString);
                five.setSelected(true);

                String convertFourToString = String.format("Total Chapters:  %s  ", activity_1.chapters.size());
                four.setOnClickListener(new ViewClickListener(dialog, 0));
                four.setText(convertFourToString);

                one.setText(String.format("Total Verses:  %s  ", activity_1.totalVerse));
                // Every button gets the dialog itself as its target, so each listener it starts
                // can dismiss that sheet.
                one.setOnClickListener(new ActionClickListener(dialog, 1));
                one.setText(String.format("Total Verses:  %s  ", activity_1.totalVerse));

                two.setText(String.format("short Name:  %s", activity_1.shortTitle));
                two.setOnClickListener(new IncreaseFontClickListener(dialog, 2));

                three.setOnClickListener(new DatePickerListener(dialog, 3));
                dialog.show();
                break;
            case 2:
                VerseActivity activity_2 = (VerseActivity) target;
                activity_2.startActivity(new Intent(activity_2, GoodNewsProgress.class));
                break;
            case 3:
                com.google.android.material.bottomsheet.BottomSheetDialog dialog_2 = (com.google.android.material.bottomsheet.BottomSheetDialog) target;
                dialog_2.dismiss();
                break;
            case 4:
                com.smart.wise.bible_njb.VerseActivity activity_3 = (com.smart.wise.bible_njb.VerseActivity) target;
                activity_3.startActivity(new Intent(activity_3, ProgressActivity.class));
                break;
            case 5:
                RevisedStandardVerseActivity activity_4 = (RevisedStandardVerseActivity) target;
                // The button stays disabled until the background task re-enables it, which blocks
                // a second submit while the first is still running.
                activity_4.markAsCompletedButton.setEnabled(false);
                Toast.makeText(activity_4, "Processing...click  again", Toast.LENGTH_SHORT).show();
                activity_4.backgroundExecutor.execute(new ChapterReadRunnable(activity_4, 4));
                break;
            case 6:
                BibleGamesActivity activity_5 = (BibleGamesActivity) target;
                // Answers count only while a round is active; taps between rounds are ignored.
                if (activity_5.roundActive) {
                    activity_5.checkAnswer(
                            activity_5.choiceButton2.getText().toString(),
                            activity_5.choiceButton2
                    );
                }
                break;
            // Any action code not listed lands here, so the target must be a GameDetailsActivity.
            default:
                GameDetailsActivity activity_6 = (GameDetailsActivity) target;
                // The index is raised before the question is shown, so showCurrentQuestion must
                // cope with an index that runs past the last question.
                activity_6.currentIndex++;
                activity_6.showCurrentQuestion(); // Load next question
                break;
        }
    }

    public ViewActionListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }
}
