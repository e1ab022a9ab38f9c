/*
 * Robolectric tests for the notes list and its editor. Notes are written straight into the notes
 * table, then opened by tapping a row or created from the add menu item. The editor is built from
 * the intent the list started, and because the two activities are built separately, its result
 * code is given to the list by hand with receiveResult. The assertions then check that the list
 * reloaded, with an unchanged count after an edit and one more row after an add.
 */
package com.smart.wise.notes.note;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.smart.wise.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import storage.NoteDatabase;

@RunWith(RobolectricTestRunner.class)
public class NotesTest {

    /**
     * Inserts a row straight into the notes table with a fixed date, bypassing the editor. On a
     * fresh table the first insert gets id 1 and the second id 2.
     */
    private static void addNote(String title, String content) {
        SQLiteDatabase db = new NoteDatabase(RuntimeEnvironment.getApplication()).getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("title", title);
        values.put("content", content);
        values.put("date", "01/05/2030");
        db.insert("notes", null, values);
        db.close();
    }

    private static View row(RecyclerView list, int position) {
        // Measuring with unspecified specs and laying out 1000 pixels square makes the
        // RecyclerView create its child views. Child index equals adapter position only while
        // every row is on screen from the top.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        return list.getChildAt(position);
    }

    /** The editor opened by the list saves, and its result reloads the list. */
    private static void saveIn(NoteMainActivity notes, Intent opened, String title, String content) {
        EditNoteActivity editor = Robolectric.buildActivity(EditNoteActivity.class, opened).setup().get();
        editor.titleEdit.setText(title);
        editor.contentEdit.setText(content);
        editor.saveButton.performClick();
        // Passes the editor's result code, with no data, to the list's result handling, which is
        // what reloads the adapter.
        shadowOf(notes).receiveResult(opened, shadowOf(editor).getResultCode(), null);
    }

    @Test
    public void tappingANoteOpensItAndSavingUpdatesIt() {
        addNote("Sermon", "On patience");
        addNote("Prayer list", "Family and friends");
        NoteMainActivity notes = Robolectric.buildActivity(NoteMainActivity.class).setup().get();
        RecyclerView list = notes.findViewById(R.id.recycler_view);
        assertEquals(2, list.getAdapter().getItemCount());

        row(list, 1).performClick();
        Intent opened = shadowOf(notes).getNextStartedActivity();
        // The second row is the second note inserted, so it opens with note_id 2.
        assertEquals(2, opened.getIntExtra("note_id", -1));
        saveIn(notes, opened, "Prayer list", "Family, friends and neighbours");

        // The count stays at 2 after saving, so the edit updated the note rather than adding a new
        // one.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Family, friends and neighbours", ((TextView) row(list, 1).findViewById(R.id.note_content)).getText().toString());
    }

    @Test
    public void addButtonWritesANewNote() {
        NoteMainActivity notes = Robolectric.buildActivity(NoteMainActivity.class).setup().get();
        RecyclerView list = notes.findViewById(R.id.recycler_view);
        assertEquals(0, list.getAdapter().getItemCount());

        // The add menu item starts the editor without a note id. Saving adds the first row to the
        // empty list.
        shadowOf(notes).clickMenuItem(R.id.add_note);
        saveIn(notes, shadowOf(notes).getNextStartedActivity(), "Sermon", "On patience");

        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Sermon", ((TextView) row(list, 0).findViewById(R.id.note_title)).getText().toString());
    }
}
