package com.selrira.core;

import com.bumptech.glide.e;

import provider.LazyValue;

public abstract class AppHolder {
    private static final LazyValue appInstance = e.I(AppInstanceKt$appInstance$1.INSTANCE);

    public static final LazyValue getAppInstance() {
        return appInstance;
    }
}
