/*
 * Dispatches a view click to one of five actions, chosen by the action id given to the
 * constructor. Each branch treats the stored target as a different screen or dialog and casts it
 * to that type. Id 0 hands the landing activity to a helper's open method. Id 1 builds and shows a
 * bottom-sheet summary of the current book. Id 2 dismisses a bottom sheet. Id 3 launches the
 * reflection screen for the current reading day. Any other id stops music playback.
 */
package app.listeners2;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.smart.wise.LandingBibleMainActivity;
import com.smart.wise.R;
import com.smart.wise.bible_njb.ChapterActivity;
import com.smart.wise.readings.DetailReadingActivity;
import com.smart.wise.readings.ReflectionActivity;
import com.smart.wise.song.MusicPlayerActivity;

import app.bible.ui.ViewClickListener;
import app.helpers.MainActivityHelper;

/**
 * A click listener that runs one of several actions, chosen by the action id.
 */
public final class MainScreenClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick. Any value other than 0 to 3 falls to the default branch.
     */
    public final int actionId;
    /**
     * Its runtime type must match the branch that actionId selects, or the cast in onClick throws
     * ClassCastException.
     */
    public final Object target;

    public MainScreenClickListener(Object target, int actionId) {
        this.target = target;
        this.actionId = actionId;
    }

    @Override
    public void onClick(View v) {
        switch (actionId) {
            case 0: // LandingBibleMainActivity
                LandingBibleMainActivity context = (LandingBibleMainActivity) target;
                MainActivityHelper.open(context);
                break;
                
            case 1: // ChapterActivity (bible_njb)
                ChapterActivity chapterContext = (ChapterActivity) target;
                
                com.google.android.material.bottomsheet.BottomSheetDialog dialog = new com.google.android.material.bottomsheet.BottomSheetDialog(chapterContext,R.style.BottomSheetDialog_Round);
                // The view is inflated with no parent, because setContentView on the next line
                // attaches it to the dialog.
                View detailsView = chapterContext.getLayoutInflater().inflate(R.layout.chapter_details_njb, null);
                dialog.setContentView(detailsView);
                Button versesButton = detailsView.findViewById(R.id.btnCopy);
                Button shortNameButton = detailsView.findViewById(R.id.btnShare);
                Button bookmarkButton = detailsView.findViewById(R.id.bookMarkNow);
                Button chaptersButton = detailsView.findViewById(R.id.btnChapters);
                TextView txtView=detailsView.findViewById(R.id.dialogTitle);
                txtView.setText("The Book Of : "+ chapterContext.bookName);
                // A TextView set up to marquee only scrolls a long book name while it is selected.
                txtView.setSelected(true);
                chaptersButton.setOnClickListener(new ViewClickListener(dialog, 0));
                // For example, a book with 16 loaded chapters shows "Total Chapters:  16  ".
                chaptersButton.setText(String.format("Total Chapters:  %s  ", chapterContext.chapters.size()));
                versesButton.setText(String.format("Total Verses:  %s  ", chapterContext.totalVerse));
                versesButton.setOnClickListener(new ViewClickListener(dialog, 0));
                versesButton.setText(String.format("Total Verses:  %s  ", chapterContext.totalVerse));
                shortNameButton.setOnClickListener(new ViewClickListener(dialog, 0));
                shortNameButton.setText(String.format("short Name:  %s", chapterContext.shortTitle));
                bookmarkButton.setOnClickListener(new ViewActionListener(dialog, 3));
                dialog.show();
                break;
                
            case 2: // Bottom sheet dialog
                // The target is cast to the bottom-sheet class but held as its AppCompatDialog
                // parent type, since dismiss needs only the parent.
                androidx.appcompat.app.AppCompatDialog dialogCtx = (com.google.android.material.bottomsheet.BottomSheetDialog) target;
                dialogCtx.dismiss();
                break;
                
            case 3: // DetailReadingActivity
                DetailReadingActivity readingActivity = (DetailReadingActivity) target;
                Intent intent = new Intent(readingActivity, ReflectionActivity.class);
                // The reading day is sent under the EXTRA_READING_ID key, and the receiving screen
                // has to read that same key to get it.
                intent.putExtra("EXTRA_READING_ID", readingActivity.currentDay);
                readingActivity.startActivity(intent);
                break;

            // Any actionId other than 0 to 3 lands here, negative values included.
            default: // MusicPlayerActivity
                MusicPlayerActivity media = (MusicPlayerActivity) target;
                media.stopPlayback();
                break;
        }
    }
}
