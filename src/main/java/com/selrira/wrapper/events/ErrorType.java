package com.selrira.wrapper.events;

/**
 * Smallest copy for the shared layer (sdk-boundary.md 1b); the wrapper keeps the fuller one.
 */
public enum ErrorType {
    GOT_ALERT_FROM_AST
}
