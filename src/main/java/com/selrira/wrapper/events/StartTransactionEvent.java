package com.selrira.wrapper.events;

public class StartTransactionEvent extends EventFrameworkEvent {
}
