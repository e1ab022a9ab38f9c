/*
 * Handles the bookmark button of an NJB verse dialog. It checks the position, then looks for a row
 * with the same book, chapter id, verse position and chapter number. When none matches it inserts
 * a new row, and it reports each outcome through the activity's snackbar. A successful insert also
 * appends a button to buttonContainer, so each further bookmark adds another button. The dialog is
 * dismissed on every path.
 */
package app.bible.ui2;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.smart.wise.R;
import com.smart.wise.bible_njb.VerseActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Saves the tapped verse in bookmarks_njb.db unless the same book, chapter and verse is there
 * already, and adds a button that leads to the bookmarks.
 */
public final class BookmarkClickListener implements View.OnClickListener {
    public final VerseActivity activity;
    public final int position;
    public final AlertDialog dialog;

    public BookmarkClickListener(VerseActivity activity, int position, AlertDialog dialog) {
        this.activity = activity;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // When isValidPosition rejects the position, the database is not opened and only the
        // failure message shows.
        if (activity.isValidPosition(position)) {
            Verse verse = activity.verses.get(position);
            BookmarkDbHelper helper = new BookmarkDbHelper(activity);
            SQLiteDatabase db = helper.getWritableDatabase();
            // All four columns must match for a duplicate, so the same verse saved under a
            // different chapter id counts as new.
            Cursor cursor = db.rawQuery("SELECT * FROM bookmarks WHERE book_name = ? AND chapter_id = ? AND verse_position = ? AND chapter_number = ?",
                    new String[]{activity.bookName, String.valueOf(activity.chapterId), String.valueOf(verse.position), String.valueOf(verse.chapterNumber)});
            boolean exists = cursor.getCount() > 0;
            cursor.close();
            if (exists) {
                activity.showSnackbar(activity.getString(R.string.bookmarked_already));
            } else {
                ContentValues values = new ContentValues();
                values.put("book_name", activity.bookName);
                values.put("chapter_id", activity.chapterId);
                values.put("verse_position", verse.position);
                values.put("verse_text", verse.verseText);
                values.put("chapter_number", verse.chapterNumber);
                // The time stamp is a display string in day-month-year order with a 12-hour clock,
                // in the default locale and time zone, so as text it does not sort by date.
                values.put("time_stamp", new SimpleDateFormat("dd-MM-yyyy, h:mm a").format(new Date()));
                values.put("total_chapters", activity.totalChapters);
                // insert returns -1 on failure, which leads to the failure message instead of an
                // exception.
                if (db.insert("bookmarks", null, values) != -1L) {
                    activity.showSnackbar(activity.getString(R.string.verse_bookmarked));
                    Button gotoButton = new Button(activity);
                    gotoButton.setText(activity.getString(R.string.goto_bookmark));
                    gotoButton.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                    gotoButton.setOnClickListener(new BookmarkButtonListener(activity, gotoButton));
                    ((LinearLayout) activity.findViewById(R.id.buttonContainer)).addView(gotoButton);
                } else {
                    activity.showSnackbar(activity.getString(R.string.failed_to_add_bookmark));
                }
            }
            db.close();
        } else {
            activity.showSnackbar(activity.getString(R.string.failed_to_bookmarked));
        }
        dialog.dismiss();
    }
}
