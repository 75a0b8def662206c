package logging;

public class Logger2 {

    private static final String TAG = "Security";

    public void d(String message) {
        LogHelper.debug(TAG, message);
    }

    public void e(String message) {
        LogHelper.error(TAG, message);
    }
}
