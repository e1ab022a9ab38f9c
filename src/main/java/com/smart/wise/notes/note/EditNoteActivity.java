/*
 * Shows a title field and a content field for one note, fills them from the launching intent's
 * extras when that intent carries a note id, and leaves saving to a click listener built with this
 * activity and the number 3.
 */
package com.smart.wise.notes.note;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.smart.wise.R;

import app.listeners.ActionClickListener;

import storage.NoteDatabase;

public class EditNoteActivity extends AppCompatActivity {
    public EditText titleEdit, contentEdit;
    public Button saveButton;
    public NoteDatabase noteDatabase;
    public int noteId = -1;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_note);

        titleEdit = findViewById(R.id.title_edit);
        contentEdit = findViewById(R.id.content_edit);
        saveButton = findViewById(R.id.save_button);
        noteDatabase = new NoteDatabase(this);

        Intent intent = getIntent();
        // The value -1 is the default when no note_id extra exists, so both fields stay empty for
        // a new note.
        noteId = intent.getIntExtra("note_id", -1);
        String noteTitle = intent.getStringExtra("note_title");
        String noteContent = intent.getStringExtra("note_content");

        if (noteId != -1) {
            titleEdit.setText(noteTitle);
            contentEdit.setText(noteContent);
        }

        saveButton.setOnClickListener(new ActionClickListener(this, 3));
    }
}
