package com.selrira.wrapper.events;

public class RuntimeErrorEvent extends AbstractErrorEvent {

    public RuntimeErrorEvent(ErrorType errorType, String message, int errorCode, String details) {
        super(errorType, message, errorCode, details);
    }
}
