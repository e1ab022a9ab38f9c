/*
 * Handles the Share action of a verse's dialog: it builds a plain-text send intent from the verse
 * at the stored position and opens the system chooser, then always closes the dialog.
 */
package app.bible.ui2;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import app.text.ViewUtils;
import com.smart.wise.bible_njb.VerseActivity;

/** Shares the tapped verse with its reference through the system chooser. */
public final class ShareClickListener implements View.OnClickListener {
    public final VerseActivity activity;
    public final int position;
    public final AlertDialog dialog;

    public ShareClickListener(VerseActivity activity, int position, AlertDialog dialog) {
        this.activity = activity;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // An out-of-range position skips sharing, but the dialog below is still dismissed.
        if (activity.isValidPosition(position)) {
            Verse verse = activity.verses.get(position);
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            // The message is the cleaned verse text, a line break, then "Book chapter:verse", with
            // verse.position used as the verse number; a verse of Genesis at chapter 1, position 3
            // ends with "Genesis 1:3".
            intent.putExtra(Intent.EXTRA_TEXT, ViewUtils.cleanText(verse.verseText) + "\n" + activity.bookName + " " + verse.chapterNumber + ":" + verse.position);
            activity.startActivity(Intent.createChooser(intent, "Share verse via"));
        }
        dialog.dismiss();
    }
}
