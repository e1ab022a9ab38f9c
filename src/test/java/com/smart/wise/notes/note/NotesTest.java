package com.smart.wise.notes.note;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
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

    private static void addNote(String title, String content) {
        SQLiteDatabase db = new NoteDatabase(RuntimeEnvironment.getApplication()).getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("title", title);
        values.put("content", content);
        values.put("date", "01/05/2030");
        db.insert("notes", null, values);
        db.close();
    }

    @Test
    public void listShowsNotesAndATapOpensOneForEditing() {
        addNote("Sermon", "On patience");
        addNote("Prayer list", "Family and friends");
        NoteMainActivity activity = Robolectric.buildActivity(NoteMainActivity.class).setup().get();

        RecyclerView list = activity.findViewById(R.id.recycler_view);
        assertEquals(2, list.getAdapter().getItemCount());
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        assertEquals("Prayer list", ((TextView) list.getChildAt(1).findViewById(R.id.note_title)).getText().toString());

        list.getChildAt(1).performClick();
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(EditNoteActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(2, edit.getIntExtra("note_id", -1));
        assertEquals("Family and friends", edit.getStringExtra("note_content"));

        shadowOf(activity).clickMenuItem(R.id.add_note);
        assertEquals(EditNoteActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void saveInsertsANewNoteAndUpdatesAnOpenedOne() {
        EditNoteActivity writer = Robolectric.buildActivity(EditNoteActivity.class).setup().get();
        writer.titleEdit.setText("Sermon");
        writer.contentEdit.setText("On patience");
        writer.saveButton.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(writer).getResultCode());
        assertTrue(writer.isFinishing());

        Intent open = new Intent().putExtra("note_id", 1).putExtra("note_title", "Sermon").putExtra("note_content", "On patience");
        EditNoteActivity editor = Robolectric.buildActivity(EditNoteActivity.class, open).setup().get();
        assertEquals("On patience", editor.contentEdit.getText().toString());
        editor.contentEdit.setText("On patience and hope");
        editor.saveButton.performClick();

        SQLiteDatabase db = new NoteDatabase(RuntimeEnvironment.getApplication()).getReadableDatabase();
        try (Cursor c = db.rawQuery("SELECT title, content FROM notes", null)) {
            assertEquals(1, c.getCount());
            c.moveToFirst();
            assertEquals("On patience and hope", c.getString(1));
        }
        db.close();
    }
}
