package app.sheet;

import accessibility.ViewCommand;

import android.view.View;
import android.view.ViewParent;

import com.google.android.material.sidesheet.SideSheetBehavior;

import java.util.Objects;
import java.util.WeakHashMap;

import strings.StringHelper;

import viewsupport.ViewAnimation;
import viewsupport.ViewSupport;

/**
 * Accessibility action that moves the sheet to a fixed state.
 */
public final class StateChangeListener implements ViewCommand {

    public final SideSheetBehavior sheet;
    public final int state;

    public StateChangeListener(SideSheetBehavior sideSheetBehavior, int state) {
        this.sheet = sideSheetBehavior;
        this.state = state;
    }

    @Override
    public final boolean a(View view) {
        SideSheetBehavior sheet = this.sheet;
        int state = this.state;
        Objects.requireNonNull(sheet);
        // Dragging (1) and settling (2) are transient states that only the behaviour may enter, so
        // asking for them throws.
        if (state == 1 || state == 2) {
            throw new IllegalArgumentException(StringHelper.concat(android.support.v4.media.c_2.c("STATE_"), state == 1 ? "DRAGGING" : "SETTLING", " should not be set externally."));
        } else if (sheet.n == null || sheet.n.get() == null) {
            // With no view yet, only the state is recorded and no animation runs.
            sheet.s(state);
        } else {
            final View sheetView = (View) sheet.n.get();
            Runnable runnable = new DispatchRunnable(sheet, state, 0);
            // Defer the change while a layout pass is pending on an attached view
            ViewParent parent = sheetView.getParent();
            if (parent != null && parent.isLayoutRequested()) {
                WeakHashMap<View, ViewAnimation> weakHashMap = ViewSupport.animations;
                // Posting needs an attached view, because a detached view would not run the post
                // through this path, so a detached view runs at once.
                if (ViewSupport.AttachState.isAttachedToWindow(sheetView)) {
                    sheetView.post(runnable);
                    return true;
                }
            }
            runnable.run();
            return true;
        }
        return true;
    }
}
