package app.work;

import android.content.Context;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.foreground.SystemForegroundDispatcher;

import concurrent.ListenableFuture;

import java.util.UUID;

import workforeground.ForegroundProcessor;
import workfutures.AbstractFuture;
import workfutures.SettableFuture;
import workmanager.ForegroundInfo;
import workmanager.ForegroundUpdater;
import workmanager.Logger;
import workmanager.WorkState;
import workprocessor.Processor;
import workspec.WorkSpecDao;
import workspec.WorkSpecDao_Impl;
import worktasks.TaskExecutor;
import worktasks.WorkManagerTaskExecutor;

/**
 * Binds a running work item to a foreground notification, recording it with the processor and
 * starting the dispatcher service.
 */
public final class WorkForegroundUpdater implements ForegroundUpdater {
    public final ForegroundProcessor foregroundProcessor;
    public final TaskExecutor workTaskExecutor;
    public final WorkSpecDao workSpecDao;

    public WorkForegroundUpdater(WorkDatabase workDatabase, ForegroundProcessor foregroundProcessor, TaskExecutor workTaskExecutor) {
        this.foregroundProcessor = foregroundProcessor;
        this.workTaskExecutor = workTaskExecutor;
        this.workSpecDao = workDatabase.p();
    }

    /**
     * Returns at once. The settable future completes later on the task executor, with null on
     * success or with any throwable raised on the way.
     */
    public final ListenableFuture<Void> setForegroundAsync(final Context context, final UUID uuid, final ForegroundInfo foregroundInfo) {
        final SettableFuture<Void> future = new SettableFuture<>();
        ((WorkManagerTaskExecutor) this.workTaskExecutor).a(new Runnable() {

            @Override
            public void run() {
                try {
                    // Nothing to do once the future has been cancelled
                    if (!(future.i instanceof AbstractFuture.Cancellation)) {
                        String workSpecId = uuid.toString();
                        WorkState workSpec = ((WorkSpecDao_Impl) WorkForegroundUpdater.this.workSpecDao).f(workSpecId);
                        // A missing or finished work spec means the worker already returned its
                        // result, so the foreground call fails the future instead of starting a
                        // service.
                        if (workSpec == null || workSpec.isFinished()) {
                            throw new IllegalStateException(
                                "Calls to setForegroundAsync() must complete before a ListenableWorker signals completion of work by returning an instance of Result.");
                        } else {
                            ((Processor) WorkForegroundUpdater.this.foregroundProcessor).f(workSpecId, foregroundInfo);
                            // The processor is told first, and only then is the service started
                            // for the same work spec id and foreground info.
                            context.startService(SystemForegroundDispatcher.b(context, workSpecId, foregroundInfo));
                        }
                    }
                    // Also reached when the future was already cancelled, so completing it then
                    // changes nothing.
                    future.k(null);
                } catch (Throwable throwable) {
                    future.l(throwable);
                }
            }
        });
        return future;
    }

    static {
        Logger.e("WMFgUpdater");
    }
}
