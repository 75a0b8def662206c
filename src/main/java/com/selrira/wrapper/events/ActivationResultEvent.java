package com.selrira.wrapper.events;

public class ActivationResultEvent extends AbstractStatusEvent {

    public ActivationResultEvent(StatusType status) {
        super(status);
    }
}
