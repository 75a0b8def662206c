package com.selrira.wrapper.events;

public class GetUpdateInformationEvent extends EventFrameworkEvent {
}
