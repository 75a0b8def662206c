package com.selrira.wrapper.events;

public class StartDisplayMessageEvent extends EventFrameworkEvent {
}
