/*
 * Routes taps from two screens through one click handler, chosen by an integer kind that each
 * constructor sets: 0 for a row of the book list, 1 for the share action of a verse dialog. A book
 * tap forwards the row index to the adapter's selection listener. A share tap builds a plain-text
 * share of the verse and opens the system chooser, then closes the dialog and clears the verse
 * list selection. The fields are typed Object so both cases fit, and onClick casts them back
 * according to kind.
 */
package app.bible.ui3;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.smart.wise.R;
import com.smart.wise.bible_rsv.RevisedStandardVerseActivity;

import java.util.Objects;

public final class ActionClickListener implements View.OnClickListener
{
    public final int kind;
    public final Object target;
    public final int index;
    public final Object extra;

    public ActionClickListener(BookListAdapter bookListAdapter, Book book, int i)
    {
        kind = 0;
        target = bookListAdapter;
        extra = book;
        index = i;
    }

    public ActionClickListener(RevisedStandardVerseActivity verseActivity, int i, AlertDialog dialog)
    {
        kind = 1;
        target = verseActivity;
        index = i;
        extra = dialog;
    }

    @Override
    public void onClick(View view)
    {
        // Only two constructors exist, and they set kind to 0 or 1, so default handles exactly the
        // share case.
        switch (kind) {
            case 0:
                BookListAdapter bookListAdapter = (BookListAdapter) target;
                Book book = (Book) extra;
                int position = index;
                Objects.requireNonNull(bookListAdapter);
                // A null book makes the tap do nothing; position is the adapter position captured
                // when the row was bound, not looked up again at click time.
                if (book != null) {
                    bookListAdapter.listener.onItemSelected(position);
                }
                break;
            default:
                RevisedStandardVerseActivity verseActivity = (RevisedStandardVerseActivity) target;
                int i = index;
                Dialog dialog = (AlertDialog) extra;

                // An out-of-range index skips sharing, but the dialog is still dismissed and the
                // selection cleared below.
                if (verseActivity.isValidPosition(i))
                {
                    String string;
                    int id;

                    String verseText = verseActivity.verses.get(i).verseText;

                    if(verseText == null)
                    {
                        // Show a warning if the verse text is null
                        id = R.string.failed_to_share;
                        string = verseActivity.getResources().getString(id);
                        verseActivity.showSnackbar(string);
                    }
                    else
                    {
                        // Check if the activity's title is not null
                        String chapterTitle = (verseActivity.getTitle() != null)
                                ? verseActivity.getTitle().toString().replace(verseActivity.bookName + " Chapter ", "")
                                : "";

                        try
                        {
                            // Create an intent to share the verse using other apps
                            Intent shareIntent = new Intent(Intent.ACTION_SEND);
                            shareIntent.setType("text/plain");  // Set the type to text
                            // With bookName "Genesis" and title "Genesis Chapter 3", chapterTitle
                            // is "3", so a verse at position 16 is shared as "Genesis 3: 16", a
                            // newline, then the verse text; a title without that prefix is kept
                            // whole.
                            String shareText = verseActivity.bookName + " " + chapterTitle + ": "
                                    + verseActivity.verses.get(i).position + "\n" + verseText;
                            shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);  // The text to share

                            // Show a chooser to let the user select an app for sharing
                            verseActivity.startActivity(Intent.createChooser(shareIntent, verseActivity.getString(R.string.share_via_label)));
                        }
                        catch (Exception e)
                        {
                            // Log the error and show a warning if something goes wrong
                            Log.e("VerseActivity", "Error sharing text", e);
                            verseActivity.showSnackbar(verseActivity.getResources().getString(R.string.fail_share_information));
                        }
                    }
                }

                // Dismiss the dialog after the action
                dialog.dismiss();
                // Runs after every tap, including a null verse text or a failed share, so the
                // selected row does not stay selected.
                verseActivity.adapter.clearSelection();
                break;
        }
    }
}
