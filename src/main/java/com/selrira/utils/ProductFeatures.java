package com.selrira.utils;

import com.selrira.BuildConfig;

public final class ProductFeatures {
    public static final ProductFeatures INSTANCE = new ProductFeatures();

    /**
     * Each check compares the build flavour with one product name, so the inputs never change.
     */
    public static final boolean isAokEnabled() {
        return BuildConfig.FLAVOR.contains("AOK");
    }

    public static final boolean isCmiEnabled() {
        return BuildConfig.FLAVOR.contains("CMI");
    }

    public static final boolean isFinSignEnabled() {
        return BuildConfig.FLAVOR.contains("FinSign");
    }

    public static final boolean isSecurityEnabled() {
        return BuildConfig.FLAVOR.contains("Security");
    }

    public static final boolean isSmartLoginEnabled() {
        return BuildConfig.FLAVOR.contains("smartLogin");
    }

    /**
     * Product layouts that no product of this build turns on; the bindings ask for them.
     */
    public static final boolean isMutedTextEnabled() {
        return false;
    }

    public static final boolean isCustomLayoutEnabled() {
        return false;
    }

    public static final boolean isAllCapsDisabled() {
        return false;
    }

    /**
     * Contact dialog styles (HTML text, website link, postal address); no product of this build
     * uses them, so the contact dialog shows the phone numbers.
     */
    public static final boolean isHtmlContactFlavor() {
        return false;
    }

    public static final boolean isWebsiteContactFlavor() {
        return false;
    }

    public static final boolean isAddressContactFlavor() {
        return false;
    }

    /**
     * Legal documents bundled as assets (shown offline from the menu); no product of this build
     * bundles them, so the menu opens the links.
     */
    public static final boolean isBundledLegalDocsEnabled() {
        return false;
    }

    private ProductFeatures() {
    }
}
