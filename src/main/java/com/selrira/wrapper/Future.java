package com.selrira.wrapper;

import com.selrira.wrapper.events.EventFrameworkEvent;

/**
 * The one result of a posted event. The result may come before or after the handler is set; the
 * handler gets it either way, once.
 */
public class Future {

    private EventFrameworkEvent result;
    private EventResultHandler handler;

    public void then(EventResultHandler handler) {
        EventFrameworkEvent ready;
        synchronized (this) {
            ready = result;
            if (ready == null) {
                this.handler = handler;
            }
        }
        if (ready != null) {
            handler.handle(ready);
        }
    }

    public void setResult(EventFrameworkEvent result) {
        EventResultHandler waiting;
        synchronized (this) {
            this.result = result;
            waiting = handler;
        }
        if (waiting != null) {
            waiting.handle(result);
        }
    }
}
