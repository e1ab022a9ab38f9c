/*
 * Performs one UI action picked by kind on an activity. For 0 it sets a VerseActivity's
 * mark-as-completed button from value. For any other kind it scrolls a SundayReadingsActivity's
 * list to position value. The activity must match its kind, or the cast throws.
 */
package app.bible.ui;

import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.smart.wise.bible.VerseActivity;
import com.smart.wise.readings.SundayReadingsActivity;

public final class ScrollRunnable implements Runnable {

    public final int kind;

    public final AppCompatActivity activity;

    public final int value;

    @Override
    public final void run() {
        // kind selects which activity and action this runnable serves
        switch (kind) {
            case 0: {
                VerseActivity activity = (VerseActivity)this.activity;
                int i = value;
                boolean enabled = true;
                View view;
                // value 1 means completed, so the button reads "Chapter Completed" and is
                // disabled; any other value gives an enabled "Mark As Read".
                if (i == 1) {
                    activity.markAsCompletedButton.setText("Chapter Completed");
                    view = activity.markAsCompletedButton;
                    enabled = false;
                } else {
                    activity.markAsCompletedButton.setText("Mark As Read");
                    view = activity.markAsCompletedButton;
                }
                view.setEnabled(enabled);
                return;
            }
            default: {
                SundayReadingsActivity activity = (SundayReadingsActivity)this.activity;
                int i = value;
                ((LinearLayoutManager)activity.recyclerView.getLayoutManager()).scrollToPosition(i);
                Log.d("SundayReadingsActivity", "Scroll action posted for position: " + i);
                return;
            }
        }
    }

    /**
     * Arguments are activity, then value, then kind.
     */
    public ScrollRunnable(AppCompatActivity activity, int value, int intValue) {
        super();

        this.kind = intValue;
        this.activity = activity;
        this.value = value;
    }
}
