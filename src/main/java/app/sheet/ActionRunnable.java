/*
 * Wraps two screen updates in a single Runnable. run casts the stored target according to kind, so
 * a target that does not match its kind fails there with a ClassCastException.
 */
package app.sheet;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.smart.wise.LandingBibleMainActivity;
import com.smart.wise.readings.SundayReadingsActivity;

/**
 * One runnable shape for two jobs, chosen by kind. Any value other than 1 scrolls the readings
 * list.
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
            case 1: notifyDataSetChanged((LandingBibleMainActivity) target); break;
            default: autoScrollToTop((SundayReadingsActivity) target); break; 
        }
    }

    /**
     * notifyDataSetChanged makes the landing screen's adapter rebind every visible row.
     */
    public static void notifyDataSetChanged(LandingBibleMainActivity landingBibleMainActivity) {
        landingBibleMainActivity.adapter.notifyDataSetChanged();
    }

    /**
     * Casts the layout manager, so the readings list must use a LinearLayoutManager or a subclass
     * of it.
     */
    public static void autoScrollToTop(SundayReadingsActivity sundayReadingsActivity) {
        ((LinearLayoutManager) sundayReadingsActivity.recyclerView.getLayoutManager()).scrollToPosition(0);
    }
}
