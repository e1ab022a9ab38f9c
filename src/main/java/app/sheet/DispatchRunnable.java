package app.sheet;

import android.view.View;

import com.google.android.material.sidesheet.SideSheetBehavior;
import com.smart.wise.bible_njb.VerseActivity;

/**
 * One runnable shape for two jobs, chosen by kind: 0 settles a side sheet, and any other value
 * scrolls a verse list.
 */
public final class DispatchRunnable implements Runnable {

    public final int kind;
    public final Object target;
    public final int value;

    public DispatchRunnable(Object target, int value, int kind) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: sideSheet((SideSheetBehavior<?>) target, value); break; 
            default: verse((VerseActivity) target, value); break; 
        }
    }

    public static void sideSheet(SideSheetBehavior<?> sideSheetBehavior, int state) {
        // The sheet view is held weakly. When it has been collected, nothing happens.
        View view = (View) sideSheetBehavior.n.get();
        if (view != null) {
            sideSheetBehavior.u(view, state, false);
        }
    }

    public static void verse(VerseActivity verseActivity, int position) {
        verseActivity.verseRecyclerView.m0(position);
    }
}
