/*
 * Holds the one shared PopUpAction instance; the private constructor blocks any other.
 */
package com.selrira.utils;

public final class NullResultState
extends PopUpAction {

    public static final NullResultState INSTANCE = new NullResultState();

    private NullResultState() {
        super();
    }
}
