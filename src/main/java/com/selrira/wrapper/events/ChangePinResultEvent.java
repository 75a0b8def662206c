package com.selrira.wrapper.events;

public class ChangePinResultEvent extends AbstractStatusEvent {

    private int retryCounter;

    public ChangePinResultEvent(StatusType status, int retryCounter) {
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
