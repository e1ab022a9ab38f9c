package app.util;

import android.content.Context;
import android.util.Log;

import java.util.Objects;

/**
 * <p>
 * A utility class for crash reporting.
 *
 */
public final class CrashUtils {
    /**
     * Checks the given context; a failure is logged instead of thrown.
     *
     * @param context The current context.
     * @param t The exception to report.
     */
    public static void reportException(Context context, Throwable t) {
        try {
            // The null check is the only work done here; the throwable passed in is never used.
            Objects.requireNonNull(context, "null reference");
        } catch (Exception e) {
            // A null context ends up here as a logged error, so callers never see an exception.
            Log.e("CrashUtils", "Error adding exception to DropBox!", e);
        }
    }
}
