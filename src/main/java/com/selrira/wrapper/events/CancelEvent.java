package com.selrira.wrapper.events;

public class CancelEvent extends EventFrameworkEvent {
}
