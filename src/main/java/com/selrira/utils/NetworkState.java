/*
 * An immutable snapshot of three connection flags, set once in the constructor and read through
 * getters.
 */
package com.selrira.utils;

public final class NetworkState {
    
    /**
     * Package-private with no getter; the flags keep their values whatever happens to it later.
     */
    final NetworkUtil networkUtil;
    private final boolean isConnected;
    private final boolean isSwitched;
    private final boolean isDisconnectedOnce;

    public NetworkState(NetworkUtil networkUtil, boolean isConnected, boolean isSwitched, boolean isDisconnectedOnce) {
        this.networkUtil = networkUtil;
        this.isConnected = isConnected;
        this.isSwitched = isSwitched;
        this.isDisconnectedOnce = isDisconnectedOnce;
    }

    public final boolean isConnected() {
        return this.isConnected;
    }

    public final boolean isDisconnectedOnce() {
        return this.isDisconnectedOnce;
    }

    public final boolean isSwitched() {
        return this.isSwitched;
    }
}
