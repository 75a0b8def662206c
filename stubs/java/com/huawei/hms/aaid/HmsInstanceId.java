/*
 * Stand-in for com.huawei.hms.aaid.HmsInstanceId of Huawei Mobile Services (not served).
 * HMS is not available on this machine, so asking for a push token fails.
 */
package com.huawei.hms.aaid;

import android.content.Context;

public class HmsInstanceId {
    private HmsInstanceId() {
    }

    public static HmsInstanceId getInstance(Context context) {
        return new HmsInstanceId();
    }

    public String getToken(String appId, String scope) {
        throw new IllegalStateException("Huawei Mobile Services are not available on this device");
    }
}
