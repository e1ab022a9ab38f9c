/*
 * Shares the verse at a position of a VerseActivity as plain text through the system share
 * chooser, then closes the dialog. The text is the book name, the chapter taken from the activity
 * title, the verse number and the verse text. Failures are shown as a snackbar.
 */
package app.bible.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.smart.wise.R;
import com.smart.wise.bible.VerseActivity;

public final class ShareVerseListener implements View.OnClickListener {

    public final VerseActivity activity;

    public final AlertDialog dialog;

    public final int position;

    public ShareVerseListener(VerseActivity activity, int position, AlertDialog dialog) {

        this.activity = activity;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // An invalid position closes the dialog with no message.
        if (activity.isValidPosition(position)) {
            String str = activity.verses.get(position).text;
            String message = null;
            if (str == null) {
                message = "Failed to share: Text is null";
            } else {
                // The chapter is the title with "<bookName> Chapter " removed. A title "Ruth
                // Chapter 3" with bookName "Ruth" gives "3". A title without that prefix is used
                // whole, and a null title gives "".
                String chapter = activity.getTitle() != null
                        ? activity.getTitle().toString().replace(activity.bookName + " Chapter ", "")
                        : "";
                try {
                    Intent intent = new Intent("android.intent.action.SEND");
                    intent.setType("text/plain");
                    StringBuilder stringBuilder2 = new StringBuilder();
                    stringBuilder2.append(activity.bookName);
                    stringBuilder2.append(" ");
                    stringBuilder2.append(chapter);
                    stringBuilder2.append(": ");
                    stringBuilder2.append(activity.verses.get(position).position);
                    stringBuilder2.append("\n");
                    stringBuilder2.append(str);
                    // For verse 5 this gives "Ruth 3: 5", a newline, then the verse text.
                    String str1 = stringBuilder2.toString();
                    intent.putExtra("android.intent.extra.TEXT", str1);
                    activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share_via_label)));
                } catch (Exception exception) {
                    Log.e("VerseActivity", "Error sharing text", exception);
                    message = "Failed to share. Please try again.";
                }
            }
            if (message != null) {
                activity.showSnackbar(message);
            }
        }
        dialog.dismiss();
    }
}
