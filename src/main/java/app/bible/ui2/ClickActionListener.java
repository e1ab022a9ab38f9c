/*
 * Click listener with two modes fixed by the constructor used. Mode 0, for book list rows,
 * forwards the row position to the adapter's BookSelectListener when the row's book is not null.
 * Mode 1, for a verse dialog, looks up the bookmarks table by book name, chapter id and verse
 * position and inserts a row only when none matches. It reports the outcome in a snackbar and on
 * success adds a button to the buttonContainer. The dialog is then dismissed and the verse adapter
 * refreshed.
 */
package app.bible.ui2;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import app.bible.ui.MultiActionClickListener;
import app.bible.ui3.BookmarkDatabaseHelper;
import com.smart.wise.R;
import com.smart.wise.bible_rsv.RevisedStandardVerseActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class ClickActionListener implements View.OnClickListener {
   public final int mode;
   /**
    * Holds the adapter in mode 0 and the verse activity in mode 1; extra holds the Book or the
    * AlertDialog respectively.
    */
   public final Object owner;
   public final int position;
   public final Object extra;

   public ClickActionListener(BookListAdapter adapter, Book book, int position) {
      this.mode = 0;
      this.owner = adapter;
      this.extra = book;
      this.position = position;
   }

   public ClickActionListener(RevisedStandardVerseActivity activity, int position, AlertDialog dialog) {
      this.mode = 1;
      this.owner = activity;
      this.position = position;
      this.extra = dialog;
   }

   @Override
   public final void onClick(View view) {
      switch (this.mode) {
      case 0: {
         BookListAdapter adapter = (BookListAdapter) this.owner;
         Book book = (Book) this.extra;
         if (book != null) {
            adapter.listener.onItemSelected(position);
         }
         return;
      }
      default: {
         RevisedStandardVerseActivity activity = (RevisedStandardVerseActivity) this.owner;
         Dialog dialog = (AlertDialog) this.extra;
         // An invalid position skips bookmarking and shows no message, yet the dialog is still
         // dismissed below.
         if (activity.isValidPosition(position)) {
            Resources resources;
            int messageId;
            if (activity.isValidPosition(position)) {
               SQLiteOpenHelper helper = new BookmarkDatabaseHelper(activity);
               String bookName = activity.bookName;
               int chapterId = activity.chapterId;
               int versePosition = activity.verses.get(position).position;
               String verseText = activity.verses.get(position).verseText;
               int chapterNumber = activity.verses.get(position).chapterNumber;
               // Day-month-year with a 12-hour clock and AM/PM marker, formatted in the default
               // locale and stored as text.
               String timeStamp = new SimpleDateFormat("dd-MM-yyyy, h:mm a").format(new Date());
               int totalChapters = activity.totalChapters;
               SQLiteDatabase readableDatabase = helper.getReadableDatabase();
               // A bookmark is identified by book name, chapter id and verse position, passed as
               // bound string arguments; verse text and chapter number are not compared.
               Cursor cursor = readableDatabase.rawQuery("SELECT * FROM bookmarks WHERE book_name = ? AND chapter_id = ? AND verse_position = ?", new String[]{bookName, String.valueOf(chapterId), String.valueOf(versePosition)});
               boolean alreadyBookmarked = cursor.getCount() > 0;
               cursor.close();
               // The readable handle is closed before the writable one is opened.
               readableDatabase.close();
               if (!alreadyBookmarked) {
                  if (bookName == null || verseText == null) {
                     // Not caught here, so it propagates out of onClick and the dialog is left
                     // open.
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
                  // insert returns -1 on failure instead of throwing, which selects the failure
                  // snackbar.
                  long rowId = writableDatabase.insert("bookmarks", null, values);
                  writableDatabase.close();
                  if (rowId != -1L) {
                     activity.showSnackbar(activity.getResources().getString(R.string.verse_bookmarked));
                     // Adds a shortcut button that leads to the new bookmark
                     Button gotoButton = new Button(activity);
                     gotoButton.setText(activity.getResources().getString(R.string.goto_bookmark));
                     // Lower-cases the localized label in the default locale, so "ABC" becomes
                     // "abc".
                     gotoButton.setText(gotoButton.getText().toString().toLowerCase());
                     gotoButton.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                     gotoButton.setTextColor(Color.WHITE);
                     // The listener gets both the activity and this button; each successful
                     // bookmark appends another button and none is removed here.
                     gotoButton.setOnClickListener(new MultiActionClickListener(activity, gotoButton, 2));
                     ((LinearLayout) activity.findViewById(R.id.buttonContainer)).addView(gotoButton);
                  } else {
                     resources = activity.getResources();
                     messageId = R.string.failed_to_add_bookmark;
                     activity.showSnackbar(resources.getString(messageId));
                  }
               } else {
                  resources = activity.getResources();
                  messageId = R.string.bookmarked_already;
                  activity.showSnackbar(resources.getString(messageId));
               }
            } else {
               resources = activity.getResources();
               messageId = R.string.failed_to_bookmarked;
               activity.showSnackbar(resources.getString(messageId));
            }
         }

         dialog.dismiss();
         activity.adapter.notifyDataSetChanged();
         return;
      }
      }
   }
}
