package app.biometric;

import com.selrira.wrapper.ISynchronousEventHandler;
import com.selrira.wrapper.events.EventFrameworkEvent;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import logging.LogHelper;

/**
 * Takes the events the SDK sends and hands them on one at a time: a result goes to the Future of
 * the posted event it answers, every other event to the handler's executeEvent.
 */
public class WorkerThread extends Thread implements FrameworkEventListener {

    private final BlockingQueue<EventFrameworkEvent> events = new LinkedBlockingQueue<>();
    private final ISynchronousEventHandler handler;

    public WorkerThread(ISynchronousEventHandler handler) {
        super("WorkerThread");
        setDaemon(true);
        this.handler = handler;
    }

    @Override
    public void onFrameworkEvent(EventFrameworkEvent event) {
        events.add(event);
    }

    @Override
    public void run() {
        while (true) {
            EventFrameworkEvent event;
            try {
                event = events.take();
            } catch (InterruptedException e) {
                return;
            }
            try {
                EventFrameworkEvent request = event.getEventPointer();
                if (request == null || !request.setResult(event)) {
                    handler.executeEvent(event);
                }
            } catch (RuntimeException e) {
                LogHelper.error(getName(), String.valueOf(e));
            }
        }
    }
}
