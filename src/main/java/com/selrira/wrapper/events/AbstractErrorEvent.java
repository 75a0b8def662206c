package com.selrira.wrapper.events;

public abstract class AbstractErrorEvent extends EventFrameworkEvent {

    private ErrorType errorType;
    private String message;
    private int errorCode;
    private String details;

    public AbstractErrorEvent(ErrorType errorType, String message, int errorCode, String details) {
        this.errorType = errorType;
        this.message = message;
        this.errorCode = errorCode;
        this.details = details;
    }

    public AbstractErrorEvent(ErrorType errorType, String message, int errorCode) {
        this(errorType, message, errorCode, null);
    }

    /**
     * @return the errorType
     */
    public ErrorType getErrorType() {
        return errorType;
    }

    /**
     * @return the errorCode
     */
    public int getErrorCode() {
        return errorCode;
    }
}
