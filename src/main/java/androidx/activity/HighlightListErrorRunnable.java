package androidx.activity;

import android.widget.Toast;

import com.smart.wise.BibleHighlightListActivity;

/**
 * Project runnable (not part of AndroidX) chosen by kind. 1: tell the highlights chooser that its
 * options could not be loaded.
 */
public final class HighlightListErrorRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public HighlightListErrorRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Each kind casts target to its own type, so a wrong pairing throws ClassCastException.
        // Unlisted kinds do nothing. A Toast needs a Looper thread, so post this to the UI thread.
        switch (kind) {
            case 1: {
                BibleHighlightListActivity activity = (BibleHighlightListActivity) target;
                Toast.makeText(activity, "Could not load the highlight lists.", Toast.LENGTH_SHORT).show();
                break;
            }
            default:
                break;
        }
    }
}
