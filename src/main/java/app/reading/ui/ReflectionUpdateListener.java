/*
 * Handles the confirm button of a reflection edit dialog. It trims the dialog's text and passes
 * it, with the reflection's id, to the activity's database helper. Only a result above zero counts
 * as success. Empty input, a zero result and a thrown exception each get their own toast and log
 * entry, and leave the list untouched.
 */
package app.reading.ui;

import android.content.DialogInterface;
import android.util.Log;
import android.widget.EditText;
import android.widget.Toast;

import com.smart.wise.readings.ReflectionActivity;

/**
 * Dialog button handler that saves edited reflection text, keeping its colour, and
 * reloads the list on success.
 */
public final class ReflectionUpdateListener implements DialogInterface.OnClickListener {
    private final ReflectionActivity activity;
    /**
     * Read when the button is clicked, so whatever the field holds at confirm time is what gets
     * saved.
     */
    private final EditText input;
    private final Reflection reflection;

    public ReflectionUpdateListener(ReflectionActivity activity, EditText input, Reflection reflection) {
        this.activity = activity;
        this.input = input;
        this.reflection = reflection;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Trimming makes whitespace-only input count as empty; "   " becomes "" and is rejected.
        String updatedContent = input.getText().toString().trim();
        if (!updatedContent.isEmpty()) {
            try {
                // The stored colour is passed back unchanged, and the returned value is treated as
                // a changed-row count: 0 means nothing matched the id.
                int rowsAffected = activity.database.updateReflection(reflection.id, updatedContent, reflection.color);
                if (rowsAffected > 0) {
                    Log.d("ReflectionActivity", "Reflection updated successfully for ID: " + reflection.id);
                    Toast.makeText(activity, "Reflection updated", Toast.LENGTH_SHORT).show();
                    // The list is reloaded only after a confirmed change, so it shows the saved
                    // text.
                    activity.loadReflections();
                } else {
                    Log.w("ReflectionActivity", "Update failed for reflection ID: " + reflection.id + ". No rows affected.");
                    Toast.makeText(activity, "Update failed.", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                Log.e("ReflectionActivity", "Error updating reflection in database ID: " + reflection.id, e);
                Toast.makeText(activity, "Error updating reflection: " + e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(activity, "Updated reflection cannot be empty", Toast.LENGTH_SHORT).show();
            Log.w("ReflectionActivity", "Update clicked, but updated text is empty.");
        }
    }
}
