/*
 * Adapts a plain Runnable to a Choreographer frame callback: the Runnable runs once each time the
 * callback is posted, and the frame time is ignored.
 */
package app.tasks;

import android.view.Choreographer;

public final class FrameCallbackAdapter implements Choreographer.FrameCallback {
    public final java.lang.Runnable runnable;

    public FrameCallbackAdapter(java.lang.Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public final void doFrame(long j) {
        this.runnable.run();
    }
}
