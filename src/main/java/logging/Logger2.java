package logging;

import android.util.Log;

public class Logger2 {

    private static final String TAG = "Security";

    public void d(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public void e(String message) {
        Log.e(TAG, String.valueOf(message));
    }
}
