/*
 * Handles a tap on a chapter in a bottom sheet: it stores the chapter's position on the verse
 * activity, asks the activity to start its background load and refresh its verses, then closes the
 * sheet. The position is assigned before both calls, so they run with the new value already in
 * place.
 */
package app.bible.ui3;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.smart.wise.bible_rsv.RevisedStandardVerseActivity;

public final class ChapterSelectListener implements View.OnClickListener
{
    public final RevisedStandardVerseActivity activity;
    public final int position;
    public final BottomSheetDialog sheet;

    public ChapterSelectListener(
            RevisedStandardVerseActivity activity,
            int position,
            BottomSheetDialog sheet)
    {
        this.activity = activity;
        this.position = position;
        this.sheet = sheet;
    }

    @Override
    public void onClick(View view)
    {
        RevisedStandardVerseActivity verseActivity = this.activity;
        int i = this.position;
        BottomSheetDialog bottomSheetDialog = this.sheet;

        verseActivity.versePosition = i;
        verseActivity.startBackgroundLoad();
        verseActivity.refreshVerses();

        bottomSheetDialog.dismiss();
    }
}
