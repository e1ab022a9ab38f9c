package app.work;

import androidx.work.impl.WorkDatabase;

import workmanager.Logger;
import workmanager.ProgressUpdater;
import worktasks.TaskExecutor;

/**
 * Holds the database and task executor for progress updates. No method here writes progress yet.
 */
public final class WorkProgressUpdater implements ProgressUpdater {
    public static final String TAG;
    public final TaskExecutor workTaskExecutor;
    public final WorkDatabase workDatabase;

    static {
        TAG = Logger.e("WorkProgressUpdater");
    }

    public WorkProgressUpdater(WorkDatabase workDatabase, TaskExecutor workTaskExecutor) {
        this.workDatabase = workDatabase;
        this.workTaskExecutor = workTaskExecutor;
    }
}
