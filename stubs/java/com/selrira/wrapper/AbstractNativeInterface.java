/*
 * Stand-in for the vendor's native security SDK behind com.selrira.wrapper.AbstractNativeInterface:
 * holds the wrapper's listener, to which the JVM engine in stubs/java/engine hands every event it
 * sends to the app.
 */
package com.selrira.wrapper;

import com.selrira.wrapper.events.EventFrameworkEvent;

import app.biometric.FrameworkEventListener;

public abstract class AbstractNativeInterface {

    private static FrameworkEventListener listener;

    public static void setListener(FrameworkEventListener listener) {
        AbstractNativeInterface.listener = listener;
    }

    /** The way back from the engine to the app. */
    public static void onEvent(EventFrameworkEvent event) {
        try {
            listener.onFrameworkEvent(event);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
