package app.taskexecutor;

import android.os.Looper;

import java.util.Objects;

import androidx.activity.result.c_2;

public final class MainThreadTaskExecutor extends c_2 {

    public static volatile MainThreadTaskExecutor instance;

    public final TaskExecutorDelegate defaultExecutor = new TaskExecutorDelegate();

    /**
     * Starts as the default delegate; it is a plain field and can be replaced.
     */
    public TaskExecutorDelegate delegate = defaultExecutor;

    /**
     * Double-checked locking; the volatile field makes the published instance fully visible to
     * other threads.
     */
    public static MainThreadTaskExecutor getInstance() {
        if (instance != null)
            return instance;
        synchronized (MainThreadTaskExecutor.class) {
            if (instance == null)
                instance = new MainThreadTaskExecutor();
        }
        return instance;
    }

    /* Posts the runnable to the main thread, creating the handler lazily */
    public final void A(Runnable runnable) {
        TaskExecutorDelegate delegate = this.delegate;
        // Checked again under the lock so two threads racing here create only one handler.
        if (delegate.mainHandler == null) {
            synchronized (delegate.lock) {
                if (delegate.mainHandler == null)
                    delegate.mainHandler = TaskExecutorDelegate.createHandler(Looper.getMainLooper());
            }
        }
        delegate.mainHandler.post(runnable);
    }

    /* Returns whether the caller runs on the main thread */
    public final boolean z() {
        Looper mainLooper = Looper.getMainLooper();
        TaskExecutorDelegate delegate = this.delegate;
        // The delegate is not otherwise used; this only fails fast if it was set to null.
        Objects.requireNonNull(delegate);
        return mainLooper.getThread() == Thread.currentThread();
    }
}
