/*
 * Copies a verse to the clipboard when its position passes isValidPosition, and closes the dialog
 * either way.
 */
package app.bible.ui2;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import app.text.ViewUtils;
import com.smart.wise.bible_njb.VerseActivity;

/** Copies the tapped verse with its reference to the clipboard. */
public final class CopyClickListener implements View.OnClickListener {
    public final VerseActivity activity;
    public final int position;
    public final AlertDialog dialog;

    public CopyClickListener(VerseActivity activity, int position, AlertDialog dialog) {
        this.activity = activity;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (activity.isValidPosition(position)) {
            Verse verse = activity.verses.get(position);
            // The text is the cleaned verse, a newline, then a reference such as Genesis 3:16,
            // built from bookName, chapterNumber and position.
            String text = ViewUtils.cleanText(verse.verseText) + "\n" + activity.bookName + " " + verse.chapterNumber + ":" + verse.position;
            ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setPrimaryClip(ClipData.newPlainText("Verse", text));
            activity.showSnackbar("Verse copied");
        }
        // The dialog closes on both paths, and an invalid position shows no message at all.
        dialog.dismiss();
    }
}
