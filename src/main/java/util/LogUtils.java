package util;

import android.text.TextUtils;
import android.util.Log;

import java.net.UnknownHostException;


/**
 * Class containing few convenient static methods for logging. At the moment
 * there's no additional configuration like log level, formatter or output
 * adapter furthermore.
 */
public final class LogUtils {

    /**
     * Shared by every method here, so log calls from different threads never interleave.
     */
    public static final Object LOCK = new Object();

    /**
     * Send a {@link Log#DEBUG} log message.
     */
    public static void debug(String tag, String msg) {
        synchronized (LOCK) {
            Log.d(tag, msg);
        }
    }

    /**
     * Send a {@link Log#ERROR} log message.
     */
    public static void error(String tag, String msg) {
        synchronized (LOCK) {
            Log.e(tag, msg);
        }
    }

    /**
     * Report a log message exception in {@link Log#ERROR} log level.
     */
    public static void logError(String tag, String message,
                                Throwable error) {
        error(tag, formatWithStack(message, error));
    }

    /**
     * Send a {@link Log#INFO} log message.
     */
    public static void info(String tag, String msg) {
        synchronized (LOCK) {
            Log.i(tag, msg);
        }
    }

    /**
     * Send a {@link Log#WARN} log message.
     */
    public static void warn(String tag, String msg) {
        synchronized (LOCK) {
            Log.w(tag, msg);
        }
    }

    /**
     * Report a log message with an exception in {@link Log#WARN} log level.
     */
    public static void warnWithThrowable(String tag, String message,
                                         Throwable error) {
        warn(tag, formatWithStack(message, error));
    }

    /**
     * Appends the indented stack trace of the given throwable to the message;
     * a missing network is reported with a short note instead.
     */
    public static String formatWithStack(String msg, Throwable error) {
        // All formatting runs under the shared lock, so formatting and the logging calls above are
        // serialized against each other.
        synchronized (LOCK) {
            String exceptionForLogs = null;
            if (error != null) {
                Throwable exc = error;
                boolean foundHost = false;
                // Walks the whole cause chain, so an UnknownHostException wrapped at any depth
                // still gets the short note in place of a stack trace.
                while (exc != null) {
                    if (exc instanceof UnknownHostException) {
                        exceptionForLogs = "UnknownHostException (no " +
                                "network)";
                        foundHost = true;
                        break;
                    }
                    exc = exc.getCause();
                }
                if (!foundHost) {
                    // Tabs become four spaces so the added two-space indent below lines up.
                    exceptionForLogs = Log.getStackTraceString(error).trim()
                            .replace("\t", "    ");
                }
            }

            // A null error leaves exceptionForLogs null, and the message is returned unchanged.
            if (!TextUtils.isEmpty(exceptionForLogs)) {
                // Every trace line gets two extra spaces; e.g. "fail" with the note gives "fail\n
                // UnknownHostException (no network)\n".
                msg = msg + "\n  " + exceptionForLogs
                        .replace("\n", "\n  ") + '\n';
            }

            return msg;
        }
    }
}
