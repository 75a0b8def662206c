/*
 * WebView value callback that ignores the value it receives. It ends the process with status -1 if
 * a debugger is attached when it runs.
 */
package com.selrira.webviewproxy;

import android.os.Debug;
import android.webkit.ValueCallback;

public final class DebuggerCheckCallback implements ValueCallback<Boolean> {

    @Override
    public final void onReceiveValue(Boolean unsecureResult) {
        Boolean bool = unsecureResult;

        String marker = PinningProxy.Companion.marker;
        if (Debug.isDebuggerConnected()) {
            // Debugger connected, exit the process
            System.exit(-1);
        }
    }
}
