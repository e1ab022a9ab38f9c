/*
 * Copy-button handler of a verse's action dialog. It reads the verse at the given position from
 * the activity, copies the header and text as plain text, and closes the dialog.
 */
package reader;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.smart.wise.bible.VerseActivity;

/**
 * Copies a verse as "<book> <chapter>: <verse>\n<text>" to the clipboard and confirms it with a
 * snackbar.
 */
public final class CopyVerseListener implements View.OnClickListener {
    public final VerseActivity activity;
    public final int position;
    public final AlertDialog dialog;

    public CopyVerseListener(VerseActivity activity, int position, AlertDialog dialog) {
        this.activity = activity;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // An invalid position skips the copy but still reaches the dismiss below.
        if (activity.isValidPosition(position)) {
            String text = activity.verses.get(position).text;
            if (text == null) {
                activity.showSnackbar("Failed to copy: Text is null");
            } else {
                // Example: bookName "John", verseIndex 3 and verse position 16 give "John 3: 16",
                // a newline, then the text.
                String clip = activity.bookName + " " + activity.verseIndex + ": "
                        + activity.verses.get(position).position + "\n" + text;
                ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                // Without a clipboard service nothing is copied and no snackbar is shown.
                if (clipboard != null) {
                    clipboard.setPrimaryClip(ClipData.newPlainText("verse", clip));
                    activity.showSnackbar("Verse copied to clipboard");
                }
            }
        }
        // The dialog is dismissed on every path, including failures.
        dialog.dismiss();
    }
}
