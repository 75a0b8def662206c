package com.selrira.wrapper.events;

public enum SdkState {
    ACTIVATION_REQUIRED,
    LOGIN_REQUIRED
}
