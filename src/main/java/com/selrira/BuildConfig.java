package com.selrira;

// An Android build generates this class from the product flavour; hand-written here.
public final class BuildConfig {
    public static final String FLAVOR = "Security";

    private BuildConfig() {
    }
}
