package app.biometric;

import android.content.Context;
import android.os.AsyncTask;

/**
 * Started by SynchronousEventHandler only when the SDK is a debug build (NativeInterface.isDebug).
 * The tree does not show what it runs.
 */
public class StartupTask extends AsyncTask<Context, Void, Void> {

    // names of the debugger guard, encoded in the tree
    public static String className;
    public static String methodName;

    @Override
    protected Void doInBackground(Context... contexts) {
        return null;
    }
}
