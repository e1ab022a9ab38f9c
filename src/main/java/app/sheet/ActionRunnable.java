package app.sheet;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.sidesheet.SideSheetBehavior;
import com.smart.wise.LandingBibleMainActivity;
import com.smart.wise.readings.SundayReadingsActivity;

import customview.ViewDragHelper;

/**
 * One runnable shape for three jobs, chosen by kind. Any value other than 0 or 1 scrolls the
 * readings list.
 */
public final class ActionRunnable implements Runnable {

    public final int kind;
    public final Object target;

    public ActionRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: settleRunnable((SideSheetBehavior.StateSettlingTracker) target); break;
            case 1: notifyDataSetChanged((LandingBibleMainActivity) target); break;
            default: autoScrollToTop((SundayReadingsActivity) target); break; 
        }
    }

    public static void notifyDataSetChanged(LandingBibleMainActivity landingBibleMainActivity) {
        landingBibleMainActivity.adapter.d();
    }

    public static void autoScrollToTop(SundayReadingsActivity sundayReadingsActivity) {
        ((LinearLayoutManager) sundayReadingsActivity.recyclerView.getLayoutManager()).k1(0);
    }

    public static void settleRunnable(SideSheetBehavior.StateSettlingTracker tracker) {
        // Cleared first so a new settle can be scheduled while this one runs.
        tracker.b = false;
        ViewDragHelper dragHelper = tracker.this$0.i_3;
        // While the drag helper is still moving, this reschedules itself for the same target
        // state.
        if (dragHelper != null && dragHelper.h()) {
            tracker.a(tracker.a);
            return;
        }
        SideSheetBehavior sideSheetBehavior = tracker.this$0;
        // The final state is only committed if the sheet is still settling (2), which leaves a
        // newer state set meanwhile untouched.
        if (sideSheetBehavior.h == 2) {
            sideSheetBehavior.s(tracker.a);
        }
    }
}
