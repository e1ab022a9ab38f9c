/*
 * Handles a tap on one color in the highlight picker by queuing a DeferredCall with the verse
 * position, the color string and the verse id on the activity's single-thread executor, then
 * closing the picker.
 */
package app.bible.ui3;

import android.app.Dialog;
import android.view.View;

import com.smart.wise.bible_rsv.RevisedStandardVerseActivity;

public final class ColorPickListener implements View.OnClickListener
{
    public final RevisedStandardVerseActivity activity;
    public final int position;
    public final int verseId;
    public final String text;
    public final Dialog dialog;

    public ColorPickListener(
            RevisedStandardVerseActivity activity,
            int position,
            int verseId,
            String text,
            Dialog dialog)
    {
        this.activity = activity;
        this.position = position;
        this.verseId = verseId;
        this.text = text;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view)
    {
        this.activity.singleThreadExecutor.execute(new DeferredCall(
                activity,
                position,
                text,
                verseId));
        // The dialog closes right away without waiting for the queued task; that executor runs its
        // tasks one at a time, in the order they were submitted.
        dialog.dismiss();
    }
}
