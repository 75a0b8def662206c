/*
 * Stand-in for com.huawei.hms.aaid.HmsInstanceId of Huawei Mobile Services (not served).
 * The push token is a random one made once per process, as the push service would issue it.
 */
package com.huawei.hms.aaid;

import android.content.Context;

import java.util.UUID;

public class HmsInstanceId {
    private static final String TOKEN = UUID.randomUUID().toString().replace("-", "");

    private HmsInstanceId() {
    }

    public static HmsInstanceId getInstance(Context context) {
        return new HmsInstanceId();
    }

    public String getToken(String appId, String scope) {
        return TOKEN;
    }
}
