/*
 * Lists saved notes. onCreate sets up a vertical RecyclerView with over-scroll bouncing and an
 * adapter over the notes list, then loadNotes fills that list from the notes table. The options
 * menu's add item opens EditNoteActivity for a result, and an OK result reloads the whole list
 * from the database.
 */
package com.smart.wise.notes.note;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.smart.wise.R;

import java.util.ArrayList;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

import storage.Note;
import storage.NoteDatabase;

public class NoteMainActivity extends AppCompatActivity implements NoteAdapter.NoteClickListener {

    public RecyclerView recyclerView;
    public NoteAdapter adapter;
    public ArrayList<Note> notes;
    public NoteDatabase noteDatabase;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_note_main);

        noteDatabase = new NoteDatabase(this);
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        notes = new ArrayList<>();
        // The adapter keeps this very list, so loadNotes must refill it in place rather than
        // assign a new list to the field.
        adapter = new NoteAdapter(notes, this, this);
        recyclerView.setAdapter(adapter);
        OverScrollDecoratorHelper.setUpOverScroll(recyclerView, OverScrollDecoratorHelper.ORIENTATION_VERTICAL);

        loadNotes();

        setTitle("\ud83d\udcda Make Note");

    }

    // Reads all notes from the database and refreshes the list
    public final void loadNotes() {
        notes.clear();
        ArrayList<Note> loadedNotes = new ArrayList<>();
        SQLiteDatabase database = noteDatabase.getWritableDatabase();
        Cursor cursor = database.rawQuery("SELECT * FROM notes", null);
        if (cursor.moveToFirst()) {
            do {
                // Columns are read by position from SELECT *, so the table's columns must come in
                // the order the Note constructor takes them: an integer, then three strings.
                loadedNotes.add(new Note(cursor.getInt(0), cursor.getString(1), cursor.getString(2), cursor.getString(3)));
            } while (cursor.moveToNext());
        }
        cursor.close();
        database.close();
        notes.addAll(loadedNotes);
        // Any number of rows may have changed, so every row is rebound rather than single items.
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked, so any child screen that finishes with RESULT_OK
        // triggers a full reload.
        if (resultCode == RESULT_OK) {
            loadNotes();
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_note, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.add_note) {
            startActivityForResult(new Intent(this, EditNoteActivity.class), 1);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
