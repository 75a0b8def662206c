/*
 * Stand-in for com.huawei.agconnect.AGConnectOptions of Huawei AppGallery Connect (not served).
 * No agconnect-services.json is in the app, so no value is configured.
 */
package com.huawei.agconnect;

public class AGConnectOptions {

    public String getString(String path) {
        return null;
    }
}
