package com.selrira.wrapper.events;

public enum DataModelRequestStatus {
    SUCCESS,
    NOT_FOUND
}
