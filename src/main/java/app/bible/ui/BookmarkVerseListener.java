/*
 * Bookmarks the verse at a given position of a VerseActivity when its dialog option is tapped. It
 * reads the current book, chapter and verse from the activity and looks in the bookmarks table for
 * the same book name, chapter id and verse position. It inserts a row only if none exists and
 * reports the outcome with a snackbar. After a successful insert it also appends a "go to
 * bookmarks" button to the activity's button container.
 */
package app.bible.ui;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.graphics.Color;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.smart.wise.R;
import com.smart.wise.bible.VerseActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class BookmarkVerseListener implements View.OnClickListener {

    public final VerseActivity activity;

    public final AlertDialog dialog;

    public final int position;

    public BookmarkVerseListener(VerseActivity activity, int position, AlertDialog dialog) {

        this.activity = activity;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        String message;
        // An invalid position only shows a message; no database is opened.
        if (activity.isValidPosition(position)) {
            SQLiteOpenHelper helper = new BookmarksDbHelper(activity);
            String bookName = activity.bookName;
            int chapterId = activity.chapterId;
            int versePosition = activity.verses.get(position).position;
            String verseText = activity.verses.get(position).text;
            int chapterNumber = activity.verses.get(position).chapterNumber;
            // h is the 1-12 hour field, so 12:30 PM is stored as "12:30 PM".
            String timeStamp = new SimpleDateFormat("dd-MM-yyyy, h:mm a").format(new Date());
            int totalChapters = activity.totalChapters;
            SQLiteDatabase readableDatabase = helper.getReadableDatabase();
            // Duplicates are matched on chapter_id, not chapter_number, together with book name
            // and verse position.
            Cursor cursor = readableDatabase.rawQuery("SELECT * FROM bookmarks WHERE book_name = ? AND chapter_id = ? AND verse_position = ?",
                    new String[]{bookName, String.valueOf(chapterId), String.valueOf(versePosition)});
            boolean alreadyBookmarked = cursor.getCount() > 0;
            cursor.close();
            // The read handle is closed before a write handle is taken from the same helper.
            readableDatabase.close();
            if (!alreadyBookmarked) {
                // This check runs after the lookup, and the exception leaves onClick before
                // dismiss() runs, so the dialog stays open in that case.
                if (bookName == null || verseText == null) {
                    throw new IllegalArgumentException("Bookmark must have valid book name and verse text");
                }
                SQLiteDatabase writableDatabase = helper.getWritableDatabase();
                ContentValues values = new ContentValues();
                values.put("book_name", bookName);
                values.put("chapter_id", Integer.valueOf(chapterId));
                values.put("verse_position", Integer.valueOf(versePosition));
                values.put("verse_text", verseText);
                values.put("chapter_number", Integer.valueOf(chapterNumber));
                values.put("time_stamp", timeStamp);
                values.put("total_chapters", Integer.valueOf(totalChapters));
                // insert() returns the new row id, or -1 when the insert fails.
                long insert = writableDatabase.insert("bookmarks", null, values);
                writableDatabase.close();
                if (insert != -1L) {
                    activity.showSnackbar("Verse bookmarked!");
                    Button button = new Button(activity);
                    button.setText("Go to Bookmarks");
                    // The label is shown lowercased as "go to bookmarks".
                    button.setText(button.getText().toString().toLowerCase());
                    button.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                    button.setTextColor(Color.WHITE);
                    // Each successful bookmark adds another button to the container; none are
                    // removed here.
                    button.setOnClickListener(new MultiActionClickListener(activity, button, 1));
                    ((LinearLayout) activity.findViewById(R.id.buttonContainer)).addView(button);
                } else {
                    message = "Failed to add bookmark: Database error";
                    activity.showSnackbar(message);
                }
            } else {
                message = "Verse already bookmarked!";
                activity.showSnackbar(message);
            }
        } else {
            message = "Failed to bookmark: Invalid position";
            activity.showSnackbar(message);
        }
        // Every path except the exception above closes the dialog.
        dialog.dismiss();
    }
}
