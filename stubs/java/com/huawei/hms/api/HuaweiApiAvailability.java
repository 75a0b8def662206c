/*
 * Stand-in for com.huawei.hms.api.HuaweiApiAvailability of Huawei Mobile Services (not served).
 * HMS stands in as this machine's push service (Google Play services are missing here): the check
 * answers 0 (SUCCESS).
 */
package com.huawei.hms.api;

import android.content.Context;

public class HuaweiApiAvailability {
    private static final HuaweiApiAvailability INSTANCE = new HuaweiApiAvailability();

    public static HuaweiApiAvailability getInstance() {
        return INSTANCE;
    }

    public int isHuaweiMobileServicesAvailable(Context context) {
        return 0;
    }
}
