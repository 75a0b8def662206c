package com.selrira.wrapper.events;

public class SetPushTokenResultEvent extends AbstractStatusEvent {

    public SetPushTokenResultEvent(StatusType status) {
        super(status);
    }
}
