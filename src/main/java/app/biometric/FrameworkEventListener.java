package app.biometric;

import com.selrira.wrapper.events.EventFrameworkEvent;

import java.lang.reflect.InvocationTargetException;

public interface FrameworkEventListener {

    /**
     * Receives EventFrameworkEvents.
     *
     * @param event the received event
     */
    void onFrameworkEvent(EventFrameworkEvent event) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException;
}
