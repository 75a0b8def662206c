package com.selrira.wrapper;

import com.selrira.wrapper.events.EventFrameworkEvent;

public interface EventResultHandler {
    /**
     * Receives the result of a posted event.
     *
     * @param event the result event
     */
    void handle(EventFrameworkEvent event);
}
