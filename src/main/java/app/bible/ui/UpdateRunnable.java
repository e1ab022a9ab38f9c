/*
 * Performs one UI action picked by kind. For 0 it scrolls a VerseActivity's verse list to position
 * value. For any other kind it sets the mark-as-completed button of the bible_njb VerseActivity
 * from value. The activity must match its kind, or the cast throws.
 */
package app.bible.ui;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.smart.wise.bible.VerseActivity;

public final class UpdateRunnable implements Runnable {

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
                activity.verseList.scrollToPosition(i);
                return;
            }
            default: {
                com.smart.wise.bible_njb.VerseActivity activity = (com.smart.wise.bible_njb.VerseActivity)this.activity;
                int i = value;
                boolean enabled = true;
                View view;
                // value 1 shows a disabled "Chapter Completed"; any other value shows an enabled
                // "Mark As Read", the same rule ScrollRunnable applies to the other VerseActivity.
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
        }
    }

    /**
     * Arguments are activity, then value, then kind.
     */
    public UpdateRunnable(AppCompatActivity activity, int value, int intValue) {
        super();
        this.kind = intValue;
        this.activity = activity;
        this.value = value;
    }
}
