package app.taskexecutor;

import androidx.arch.core.executor.ArchTaskExecutor;

import java.util.concurrent.Executor;

public final class MainThreadExecutor implements Executor {

    /**
     * Shared stateless instance; no need to create more.
     */
    public static final MainThreadExecutor instance = new MainThreadExecutor();

    @Override
    public final void execute(Runnable runnable) {
        // Despite the class name, work goes to the disk I/O executor, not the main
        // thread.
        ArchTaskExecutor.getInstance().executeOnDiskIO(runnable);
    }
}
