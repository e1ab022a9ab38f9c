/*
 * Dialog button handler that moves the Sunday readings list to one reading, found by id. It asks
 * the activity's adapter for that reading's position. If found, it posts a ScrollRunnable to the
 * RecyclerView; otherwise it shows a short toast.
 */
package app.reading.ui;

import android.content.DialogInterface;
import android.util.Log;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.smart.wise.readings.SundayReadingsActivity;

import app.bible.ui.ScrollRunnable;

public final class GoToReadingListener implements DialogInterface.OnClickListener {
    private final SundayReadingsActivity activity;
    private final int readingId;

    public GoToReadingListener(SundayReadingsActivity activity, int readingId) {
        this.activity = activity;
        this.readingId = readingId;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Log.d("SundayReadingsActivity", "User chose to go to Sunday reading ID: " + readingId);
        Log.d("SundayReadingsActivity", "scrollToReadingId called for ID: " + readingId);
        // The lookup is by reading id, not list index, so the result can be NO_POSITION when the
        // reading is absent from the currently loaded list.
        int position = activity.adapter.findPositionById(readingId);
        if (position != RecyclerView.NO_POSITION) {
            Log.d("SundayReadingsActivity", "Found position " + position + " for reading ID " + readingId + ". Scrolling...");
            // Posting queues the scroll on the view's message queue, so it runs after the current
            // click handling rather than inside it.
            activity.recyclerView.post(new ScrollRunnable(activity, position, 1));
        } else {
            Log.w("SundayReadingsActivity", "Reading with ID " + readingId + " not found in the current list. Cannot scroll.");
            Toast.makeText(activity, "Sunday reading not found in list.", Toast.LENGTH_SHORT).show();
        }
    }
}
