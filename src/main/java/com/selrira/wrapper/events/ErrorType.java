package com.selrira.wrapper.events;

public enum ErrorType {
    GOT_ALERT_FROM_AST
}
