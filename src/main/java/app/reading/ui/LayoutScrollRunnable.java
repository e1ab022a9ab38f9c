/*
 * Runnable that jumps the Sunday readings RecyclerView to a given adapter position and logs the
 * reading id it was for; it touches views, so it has to run on the UI thread.
 */
package app.reading.ui;

import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.smart.wise.readings.SundayReadingsActivity;

public final class LayoutScrollRunnable implements Runnable {
    private final SundayReadingsActivity activity;
    private final int position;
    private final int readingId;
    public LayoutScrollRunnable(SundayReadingsActivity activity, int position, int readingId) {
        this.activity = activity;
        this.position = position;
        this.readingId = readingId;
    }
    /**
     * The layout manager is cast to LinearLayoutManager, so any other manager type throws
     * ClassCastException; readingId is used only in the log line.
     */
    @Override
    public void run() {
        ((LinearLayoutManager) activity.recyclerView.getLayoutManager()).scrollToPosition(position);
        Log.d("SundayReadingsActivity", "Posted scroll to position " + position + " for reading ID: " + readingId);
    }
}
