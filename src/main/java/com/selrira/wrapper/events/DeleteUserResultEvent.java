package com.selrira.wrapper.events;

public class DeleteUserResultEvent extends AbstractStatusEvent {

    private int errorCode;

    public DeleteUserResultEvent(StatusType status, int errorCode) {
        super(status);
        this.errorCode = errorCode;
    }

    /**
     * @return the errorCode
     */
    public int getErrorCode() {
        return errorCode;
    }
}
