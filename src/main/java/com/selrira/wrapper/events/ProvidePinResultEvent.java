package com.selrira.wrapper.events;

public class ProvidePinResultEvent extends AbstractStatusEvent {

    private int retryCounter;

    public ProvidePinResultEvent(StatusType status, int retryCounter) {
        super(status);
        this.retryCounter = retryCounter;
    }

    /**
     * @return the retryCounter
     */
    public int getRetryCounter() {
        return retryCounter;
    }
}
