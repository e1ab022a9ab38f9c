/*
 * Forwards a tap to the verse activity's static applyBackgroundColor, passing the activity, text,
 * grid and dialog captured at construction.
 */
package app.bible.ui3;

import android.app.Dialog;
import android.view.View;
import android.widget.GridLayout;

import com.smart.wise.bible_rsv.RevisedStandardVerseActivity;

public final class DialogGridClickListener implements View.OnClickListener
{
    public final RevisedStandardVerseActivity activity;
    public final String text;
    public final GridLayout grid;
    public final Dialog dialog;

    public DialogGridClickListener(
            RevisedStandardVerseActivity activity,
            String text,
            GridLayout grid,
            Dialog dialog)
    {
        this.activity = activity;
        this.text = text;
        this.grid = grid;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view)
    {
        // The listener holds nothing beyond these four references, so every tap repeats the same
        // call with the same arguments.
        RevisedStandardVerseActivity
                .applyBackgroundColor(
                        activity,
                        text,
                        grid,
                        dialog);
    }
}
