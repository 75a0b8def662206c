/*
 * Stand-in for com.huawei.hms.push.HmsMessageService of Huawei Mobile Services (not served).
 * HMS is not available on this machine, so nothing delivers messages or tokens to it; it is the
 * base class with the callbacks the app's HuaweiPushService overrides.
 */
package com.huawei.hms.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class HmsMessageService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }

    public void onTokenError(Exception e) {
    }
}
