package androidx.appcompat.widget;

import com.smart.wise.bible_rsv.RevisedStandardVerseActivity;

/**
 * Project runnable (not AppCompat) chosen by kind. 4: redraw the RSV verse list after a highlight
 * change.
 */
public final class h1_2 implements Runnable {
    public final Object target;
    public final int kind;

    public h1_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 4:
                ((RevisedStandardVerseActivity) target).adapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }
}
