/*
 * Starts RevisedStandardProgressActivity from RevisedStandardVerseActivity when a view is clicked.
 * mode selects between two switch branches, but both start the same activity with a plain intent,
 * so every mode value behaves alike.
 */
package app.bible.ui3;

import android.content.Intent;
import android.view.View;

import com.smart.wise.bible_rsv.RevisedStandardVerseActivity;
import com.smart.wise.bible_rsv.completed.RevisedStandardProgressActivity;

public final class ProgressOpenClickListener implements View.OnClickListener {
    public final RevisedStandardVerseActivity activity;
    /**
     * Read only in onClick, where no value changes the outcome.
     */
    public final int mode;

    public ProgressOpenClickListener(RevisedStandardVerseActivity revisedStandardVerseActivity, int mode) {
        this.mode = mode;
        this.activity = revisedStandardVerseActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                activity.startActivity(new Intent(activity, RevisedStandardProgressActivity.class));
                break;
            default:
                activity.startActivity(new Intent(activity, RevisedStandardProgressActivity.class));
                break;
        }
    }
}
