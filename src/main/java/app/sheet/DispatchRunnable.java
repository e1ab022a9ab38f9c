/*
 * A Runnable that scrolls a VerseActivity's verse list to a stored position; the switch has only a
 * default branch, so every kind value takes the same path.
 */
package app.sheet;

import com.smart.wise.bible_njb.VerseActivity;

/**
 * Scrolls a verse list to the given position.
 */
public final class DispatchRunnable implements Runnable {

    public final int kind;
    public final Object target;
    public final int value;

    /**
     * The arguments come in the order target, value, kind, which differs from the order in which
     * the fields are declared.
     */
    public DispatchRunnable(Object target, int value, int kind) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (kind) {
            default: scrollVerseList((VerseActivity) target, value); break; 
        }
    }

    public static void scrollVerseList(VerseActivity verseActivity, int position) {
        // scrollToPosition jumps to the row without animating.
        verseActivity.verseRecyclerView.scrollToPosition(position);
    }
}
