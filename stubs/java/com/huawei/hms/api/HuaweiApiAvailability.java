/*
 * Stand-in for com.huawei.hms.api.HuaweiApiAvailability of Huawei Mobile Services (not served).
 * HMS is not available on this machine: the check answers 1 (SERVICE_MISSING), never 0 (SUCCESS).
 */
package com.huawei.hms.api;

import android.content.Context;

public class HuaweiApiAvailability {
    private static final HuaweiApiAvailability INSTANCE = new HuaweiApiAvailability();

    public static HuaweiApiAvailability getInstance() {
        return INSTANCE;
    }

    public int isHuaweiMobileServicesAvailable(Context context) {
        return 1;
    }
}
