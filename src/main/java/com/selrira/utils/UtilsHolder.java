/*
 * Holds only its single INSTANCE; the private constructor blocks others.
 */
package com.selrira.utils;

public final class UtilsHolder {

    public static final UtilsHolder INSTANCE = new UtilsHolder();

    private UtilsHolder() {
    }
}
