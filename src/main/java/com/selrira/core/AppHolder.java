package com.selrira.core;

import org.koin.core.module.Module;

public abstract class AppHolder {
    private static final Module appInstance = AppInstanceKtKt.getAppInstance();

    public static final Module getAppInstance() {
        return appInstance;
    }
}
