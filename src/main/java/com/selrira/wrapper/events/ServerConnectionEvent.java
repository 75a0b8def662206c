package com.selrira.wrapper.events;

public class ServerConnectionEvent extends EventFrameworkEvent {

    private ConnectionState connectionState;

    public ServerConnectionEvent(ConnectionState connectionState) {
        this.connectionState = connectionState;
    }

    /**
     * @return the connectionState
     */
    public ConnectionState getConnectionState() {
        return connectionState;
    }
}
