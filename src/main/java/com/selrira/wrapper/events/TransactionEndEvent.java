package com.selrira.wrapper.events;

public class TransactionEndEvent extends AbstractStatusEvent {

    public TransactionEndEvent(StatusType status) {
        super(status);
    }
}
