package app.sheet;

import android.view.View;

import com.google.android.material.sidesheet.SideSheetBehavior;

/**
 * Works out the sheet's expanded offset from two of the behaviour's fields.
 */
public final class ExpandedOffsetCalculator extends SlideOffsetCalculator {
    public final SideSheetBehavior<? extends View> sheet;

    public ExpandedOffsetCalculator(SideSheetBehavior<? extends View> sideSheetBehavior) {
        this.sheet = sideSheetBehavior;
    }

    public final int computeOffset() {
        SideSheetBehavior<? extends View> sideSheetBehavior = this.sheet;
        // Clamped at 0, so a second field larger than the first gives 0, never a negative offset.
        return Math.max(0, sideSheetBehavior.m - sideSheetBehavior.l);
    }
}
