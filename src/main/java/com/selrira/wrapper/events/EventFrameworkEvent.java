package com.selrira.wrapper.events;

import com.selrira.wrapper.Future;

public class EventFrameworkEvent {

    private Future future;
    private EventFrameworkEvent eventPointer;

    /**
     * Only a posted event has a Future; postEvent creates it before the event is sent.
     *
     * @return the future of this event
     */
    public synchronized Future getFuture() {
        if (future == null) {
            future = new Future();
        }
        return future;
    }

    /**
     * Hands a result to the future of this event.
     *
     * @return false when the event was forwarded, not posted, so no future waits for a result
     */
    public boolean setResult(EventFrameworkEvent result) {
        Future waiting;
        synchronized (this) {
            waiting = future;
        }
        if (waiting == null) {
            return false;
        }
        waiting.setResult(result);
        return true;
    }

    /**
     * @return the request this event answers, null for an event the SDK sends on its own
     */
    public EventFrameworkEvent getEventPointer() {
        return eventPointer;
    }

    public void setEventPointer(EventFrameworkEvent eventPointer) {
        this.eventPointer = eventPointer;
    }
}
