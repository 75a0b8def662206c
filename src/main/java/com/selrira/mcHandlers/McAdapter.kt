package com.selrira.mcHandlers

import android.content.Context
import com.selrira.wrapper.SynchronousEventHandler
import com.selrira.wrapper.events.EventFrameworkEvent
import listener.EventListener
import logging.LoggerHolder
import java.util.concurrent.CopyOnWriteArrayList

/**
 * McAdapter.
 *
 * Implementation of a Synchronous Event Handler which dispatches incoming events to the registered listeners.
 *
 * @property listeners A thread-safe list of listeners
 *
 * @constructor Create  an adapter with specified context.
 *
 */
class McAdapter(context: Context) : SynchronousEventHandler(context) {

    /**
     * A thread-safe list of listeners
     */
    private var listeners: CopyOnWriteArrayList<EventListener> = CopyOnWriteArrayList()

    /**
     * Add a listener only when not present in an array list.
     *
     */
    fun addListener(listener: EventListener) {
        // Duplicates are skipped so a single listener is not handed the same event twice.
        if (!listeners.contains(listener))
            listeners.add(listener)
    }


    /**
     * Remove a listener.
     *
     */
    fun removeListener(listener: EventListener) {
        try {
            val iter = listeners.iterator()
            while (iter.hasNext()) {
                if (iter.next() == listener)
                    iter.remove()
            }
        } catch (e: Exception) {
            LoggerHolder.logger.e(e.message)
        }
    }


    /**
     * Execution of coming events
     *
     */
    @Synchronized
    override fun executeEvent(event: EventFrameworkEvent?) {
        // executeEvent is synchronized, so this adapter dispatches one event at a time.
        LoggerHolder.logger.d(event.toString())
        try {
            // Iteration runs over a snapshot of the list, so listeners added or removed during
            // dispatch do not affect this pass. An exception from one listener is logged and ends
            // the pass, and later listeners miss the event.
            for (listener in listeners) {
                listener.onEventReceived(event)
            }
        } catch (e: Exception) {
            LoggerHolder.logger.e(e.message)
        }
    }
}
