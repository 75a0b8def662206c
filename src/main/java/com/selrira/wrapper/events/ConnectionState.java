package com.selrira.wrapper.events;

public enum ConnectionState {
    CONNECTION_LOST,
    DISCONNECTED
}
