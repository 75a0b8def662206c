package com.selrira.wrapper.events;

public class StartSetNewPinEvent extends EventFrameworkEvent {
}
