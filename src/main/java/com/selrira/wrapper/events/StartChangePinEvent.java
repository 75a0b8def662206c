package com.selrira.wrapper.events;

public class StartChangePinEvent extends EventFrameworkEvent {
}
