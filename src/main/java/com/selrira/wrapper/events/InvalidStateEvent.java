package com.selrira.wrapper.events;

public class InvalidStateEvent extends EventFrameworkEvent {
}
