package androidx.appcompat.widget;

import com.smart.wise.daily.DayPrayersActivity;

/**
 * Project runnable (not AppCompat) chosen by kind. 2: the Daily Prayers ad-load timeout frees the
 * load guard.
 */
public final class AdLoadTimeoutRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public AdLoadTimeoutRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            // Clears the guard unconditionally, even if an ad has already arrived. Any other kind
            // does nothing.
            case 2:
                ((DayPrayersActivity) target).adLoadInProgress.set(false);
                break;
            default:
                break;
        }
    }
}
