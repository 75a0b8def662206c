package logging;

public class Logger {

    public static void debug(String tag, String message) {
        LogHelper.debug(tag, message);
    }

    public static void error(String tag, String message) {
        LogHelper.error(tag, message);
    }
}
