package com.selrira.wrapper.events;

public class SetPropertyResultEvent extends AbstractStatusEvent {

    public SetPropertyResultEvent(StatusType status) {
        super(status);
    }
}
