package com.selrira.wrapper.events;

public class AddUserResultEvent extends AbstractStatusEvent {

    public AddUserResultEvent(StatusType status) {
        super(status);
    }
}
