/*
 * Declares how to suspend and resume a master controller and how to run, forward or post an event.
 * Posting returns a Future.
 */
package com.selrira.wrapper;

import com.selrira.wrapper.events.EventFrameworkEvent;
import com.selrira.wrapper.events.StatusType;

public interface ISynchronousEventHandler {
    public StatusType resumeMasterController();
    public void suspendMasterController();
    public void forwardEvent(EventFrameworkEvent event);
    public void executeEvent(EventFrameworkEvent event);
    public Future postEvent(EventFrameworkEvent event);
}
