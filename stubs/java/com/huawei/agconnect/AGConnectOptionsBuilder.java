/*
 * Stand-in for com.huawei.agconnect.AGConnectOptionsBuilder of Huawei AppGallery Connect (not
 * served): builds the options read from the app's agconnect-services.json.
 */
package com.huawei.agconnect;

import android.content.Context;

public class AGConnectOptionsBuilder {

    public AGConnectOptions build(Context context) {
        return new AGConnectOptions();
    }
}
