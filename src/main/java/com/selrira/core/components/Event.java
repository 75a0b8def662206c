package com.selrira.core.components;

public final class Event<T> {
    private final T content;
    private boolean hasBeenHandled;

    public Event(T t) {
        this.content = t;
    }

    // Returns the content only on the first call, null afterwards.
    public final T consumeContent() {
        if (!this.hasBeenHandled) {
            this.hasBeenHandled = true;
            return this.content;
        }
        return null;
    }
}
