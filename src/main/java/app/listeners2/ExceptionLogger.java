/*
 * Static helpers: one appends an exception message to a prefix and logs it as an error, and two
 * map the codes 1 to 3 to display-type names.
 */
package app.listeners2;

import android.util.Log;

public final class ExceptionLogger {

    /**
     * The appended text comes from e, while the throwable attached to the log entry is exception.
     */
    public static void logError(Exception e, StringBuilder msg, String tag, Exception exception) {
        msg.append(e.getMessage());
        Log.e(tag, msg.toString(), exception);
    }

    public static String getTypeConstant(int typ) {
        switch (typ) {
            case 1:
                return "HTML_DISPLAY";
            case 2:
                return "NATIVE_DISPLAY";
            case 3:
                return "VIDEO";
            default:
                return "null";
        }
    }

    public static String getTypeName(int typ) {
        switch (typ) {
            case 1:
                return "htmlDisplay";
            case 2:
                return "nativeDisplay";
            case 3:
                return "video";
            default:
                // Unknown codes throw NullPointerException, whereas getTypeConstant returns the
                // text "null".
                throw null;
        }
    }
}
