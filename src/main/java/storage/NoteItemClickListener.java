/*
 * One click listener serves three lists. Its kind selects the branch, and owner and item are cast
 * to the types that branch expects. Notes go to EditNoteActivity for a result, and readings go to
 * a ClickHandler. Reminders are deleted on the MainActivity35 executor, with the UI updates posted
 * back.
 */
package storage;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.bible.ui.DispatchRunnable;
import app.reading.ui.ClickHandler;
import app.tasks.ChapterRunnable;

import com.smart.wise.notes.note.EditNoteActivity;
import com.smart.wise.notes.note.NoteAdapter;
import com.smart.wise.reminder.DbManager;
import com.smart.wise.reminder.MainActivity35;

import d6.Reminder;

/**
 * Row click of three lists, by kind: 0 edits a note, 1 opens a reading ("read more"),
 * 2 deletes a reminder.
 */
public final class NoteItemClickListener implements View.OnClickListener {
    public final Object owner;
    public final Object item;
    public final int kind;

    public NoteItemClickListener(Object owner, Object item, int kind) {
        this.owner = owner;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // Any kind other than 0 or 1 takes the reminder branch.
        switch (kind) {
            case 0: {
                // If owner or item does not match the kind, these casts throw ClassCastException.
                NoteAdapter adapter = (NoteAdapter) owner;
                Note note = (Note) item;
                // Only id, title and content are sent; the note's date is not passed to the
                // editor.
                Intent intent = new Intent(adapter.context, EditNoteActivity.class);
                intent.putExtra("note_id", note.id);
                intent.putExtra("note_title", note.title);
                intent.putExtra("note_content", note.content);
                // NoteMainActivity reloads its list when the editor returns RESULT_OK.
                ((Activity) adapter.context).startActivityForResult(intent, 1);
                break;
            }
            case 1:
                // Forwards the same owner, item and view to a ClickHandler built with code 0.
                new ClickHandler(owner, item, 0).onClick(view);
                break;
            default: {
                // The activity comes from the clicked view's context, not from owner; that view
                // must belong to a MainActivity35.
                MainActivity35 activity = (MainActivity35) view.getContext();
                Reminder reminder = (Reminder) item;
                // Deleted off the UI thread; then the "Reminder deleted" toast and a reload.
                activity.executor.execute(() -> {
                    // The delete opens and closes its own database, so nothing is shared with the
                    // UI thread.
                    DbManager.getInstance(activity).deleteReminder(reminder.id);
                    // Both runnables are posted from the worker after the delete has returned, and
                    // they run on the UI thread in this order.
                    activity.runOnUiThread(new ChapterRunnable(activity, 7));
                    activity.runOnUiThread(new DispatchRunnable(activity, 2));
                });
                break;
            }
        }
    }
}
