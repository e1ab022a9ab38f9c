/* Minimal type for app.verses.VerseCatalog, which declares these members; only the signatures it uses. */
package util;

import java.util.concurrent.Executor;

public class ExecutorBoundListener {
    public ExecutorBoundListener(Object listener, Executor executor) {
    }
}
