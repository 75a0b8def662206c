package logging;

import android.util.Log;

import com.selrira.wrapper.logger.Severity;

/**
 * Log output of the SDK wrapper.
 */
public class LogHelper {

    public static void debug(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void info(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }

    public static void warn(String tag, String message) {
        Log.w(tag, String.valueOf(message));
    }

    public static void error(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }

    public static void log(String tag, Severity severity, String message) {
        Log.println(severity.getValue(), tag, String.valueOf(message));
    }
}
