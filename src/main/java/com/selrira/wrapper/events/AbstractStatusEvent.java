package com.selrira.wrapper.events;

public abstract class AbstractStatusEvent extends EventFrameworkEvent {

    private StatusType status;

    public AbstractStatusEvent(StatusType status) {
        this.status = status;
    }

    /**
     * @return the status
     */
    public StatusType getStatus() {
        return status;
    }
}
