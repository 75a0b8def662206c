package listener;

import com.selrira.wrapper.events.EventFrameworkEvent;

/**
 * Receives the events McAdapter dispatches.
 */
public interface EventListener {
    void onEventReceived(EventFrameworkEvent event);
}
