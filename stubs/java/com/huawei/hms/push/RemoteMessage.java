/*
 * Stand-in for com.huawei.hms.push.RemoteMessage of Huawei Mobile Services (not served): a push
 * message whose getData() is the data payload as JSON text, built from the message bundle.
 */
package com.huawei.hms.push;

import android.os.Bundle;
import org.json.JSONObject;

public class RemoteMessage {
    private final Bundle bundle;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle;
    }

    public String getData() {
        JSONObject data = new JSONObject();
        for (String key : bundle.keySet()) {
            try {
                data.put(key, String.valueOf(bundle.get(key)));
            } catch (org.json.JSONException e) {
                throw new IllegalArgumentException(e);
            }
        }
        return data.toString();
    }
}
