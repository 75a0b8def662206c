package com.selrira.wrapper.events;

public class OpenInfoUrlEvent extends EventFrameworkEvent {
}
