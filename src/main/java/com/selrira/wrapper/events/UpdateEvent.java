package com.selrira.wrapper.events;

public class UpdateEvent extends EventFrameworkEvent {
}
