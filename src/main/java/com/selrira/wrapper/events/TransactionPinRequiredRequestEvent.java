package com.selrira.wrapper.events;

public class TransactionPinRequiredRequestEvent extends EventFrameworkEvent {
}
