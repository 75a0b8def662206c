/*
 * Stand-in for the native hardening library's JNI facade that HardeningBridgeInitProvider calls
 * at process start. The hardening library is not part of this build; initJni does nothing.
 */
package com.selrira.hardeningbridge;

import android.content.Context;
import android.content.Intent;

public class NativeInterface {
    public void initJni(Context context, Intent launchIntent) {
    }
}
