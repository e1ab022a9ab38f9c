package app.bible.ui3;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.util.Log;
import android.view.View;

import com.smart.wise.R;
import com.smart.wise.bible_rsv.RevisedStandardVerseActivity;

/**
 * Copies a verse as "<book> <chapter>: <title>\n<text>" to the clipboard and confirms it with a
 * snackbar.
 */
public final class CopyVerseListener implements View.OnClickListener
{
    public final RevisedStandardVerseActivity activity;
    public final int position;
    public final AlertDialog dialog;

    public CopyVerseListener(
            RevisedStandardVerseActivity activity,
            int position,
            AlertDialog dialog)
    {
        this.activity = activity;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view)
    {
        RevisedStandardVerseActivity verseActivity = this.activity;
        int i = this.position;
        Dialog dialog = this.dialog;

        if (verseActivity.isValidPosition(i))
        {
            String string;
            Resources resources;
            int id;

            String verseText = verseActivity.verses.get(i).verseText;

            if(verseText == null)
            {
                // Show a warning if the verse text is null
                id = R.string.copy_warning;
                resources = verseActivity.getResources();
                string = resources.getString(id);
                verseActivity.showSnackbar(string);
            }
            else
            {
                // Check if the activity's title is not null
                String chapterTitle = (verseActivity.getTitle() != null)
                        ? verseActivity.getTitle().toString().replace(verseActivity.bookName + " Chapter ", "")
                        : "";

                // Create a string that combines the book name, chapter title, verse title, and verse text
                String clipboardText = verseActivity.bookName + " " + chapterTitle + ": "
                        + verseActivity.verses.get(i).position + "\n" + verseText;

                try
                {
                    // Get the clipboard manager and copy the verse to clipboard
                    android.content.ClipboardManager clipboardManager =
                            (android.content.ClipboardManager) verseActivity.getSystemService(Context.CLIPBOARD_SERVICE);

                    // With no clipboard service, nothing is copied and no message is shown.
                    if (clipboardManager != null)
                    {
                        android.content.ClipData clip = android.content.ClipData.newPlainText(
                                verseActivity.getString(R.string.copied_text_label), clipboardText);
                        clipboardManager.setPrimaryClip(clip);

                        id = R.string.copy_information;
                        resources = verseActivity.getResources();
                        string = resources.getString(id);
                        verseActivity.showSnackbar(string); // Confirm that the text was copied
                    }
                }
                catch (Exception e)
                {
                    // Log the error and show a message if copying fails
                    Log.e("VerseActivity", "Error copying to clipboard", e);
                    verseActivity.showSnackbar(verseActivity.getResources().getString(R.string.copy_failed)); // Show error message
                }
            }
        }

        // Dismiss the dialog after the action
        dialog.dismiss();

        // Set the dialog's cancelable property to true
        dialog.setCancelable(true);
        verseActivity.adapter.clearSelection();
    }
}
