package com.selrira.utils;

public final class ProductFeatures {
    public static final ProductFeatures INSTANCE = new ProductFeatures();

    /**
     * Each check compares the literal app name with one product name, so the inputs never change.
     * The literal must stay equal to AppConstants.APP_NAME.
     */
    public static final boolean isAokEnabled() {
        return kotlin.text.j_2.Q("Spar Key", "AOK");
    }

    public static final boolean isCmiEnabled() {
        return kotlin.text.j_2.Q("Spar Key", "CMI");
    }

    public static final boolean isFinSignEnabled() {
        return kotlin.text.j_2.Q("Spar Key", "FinSign");
    }

    public static final boolean isSecurityEnabled() {
        return kotlin.text.j_2.Q("Spar Key", "Security");
    }

    public static final boolean isSmartLoginEnabled() {
        return kotlin.text.j_2.Q("Spar Key", "smartLogin");
    }

    private ProductFeatures() {
    }
}
