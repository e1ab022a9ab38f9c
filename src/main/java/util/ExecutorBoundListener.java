/* Minimal type for app.verses.VerseCatalog, which declares these members; only the signatures it uses. */
package util;

import java.util.concurrent.Executor;

public class ExecutorBoundListener {
    public final Object listener;
    public final Executor executor;

    public ExecutorBoundListener(Object listener, Executor executor) {
        this.listener = listener;
        this.executor = executor;
    }
}
