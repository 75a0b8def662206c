/*
 * Runs one of three deferred jobs chosen by kind, with its inputs passed as untyped fields and
 * cast back on run. Kinds 0 and 1 read a path and a name from Ref.ObjectRef holders and a value
 * from an array, then post them as a QrModel event to a QrScanViewModel. Any other kind looks up
 * the event's backend on a TransportRuntime, encodes the payload, schedules delivery inside the
 * runtime's critical section and reports the outcome to a callback.
 */
package com.selrira.viewmodels

import backend.EventEncoder
import com.google.firebase.messaging.DeliveryTask
import com.selrira.core.components.Event
import kotlin.jvm.internal.Ref
import app.activation.QrModel
import scheduler.TransportRuntime
import storage.EventStore
import app.work.CallbackAdapter
import transport.EventPayload
import transport.TransportEvent

class TaskRunnable(
    private val target: Any,
    val first: Any,
    val second: Any,
    val third: Any,
    val kind: Int
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val rawPath = (first as Ref.ObjectRef<*>).element as String
                // A root path becomes empty: "/" gives "" while "/a" stays "/a".
                val path = if (rawPath == "/") "" else rawPath
                val name = (second as Ref.ObjectRef<*>).element as String
                // Kind 0 takes the first array element and kind 1 the second. An array that is too
                // short throws outside any catch.
                val value = (third as Array<*>)[0] as String
                (target as QrScanViewModel).qrResultData.postValue(Event(QrModel(path, name, value)))
            }

            1 -> {
                val rawPath = (first as Ref.ObjectRef<*>).element as String
                val path = if (rawPath == "/") "" else rawPath
                val name = (second as Ref.ObjectRef<*>).element as String
                val value = (third as Array<*>)[1] as String
                (target as QrScanViewModel).qrResultData.postValue(Event(QrModel(path, name, value)))
            }

            else -> {
                val transportEvent = first as TransportEvent
                val callback = second as CallbackAdapter
                val eventPayload = third as EventPayload
                val runtime = target as TransportRuntime
                val log = TransportRuntime.LOGGER
                // Failures in lookup, encoding or scheduling are logged and handed to the callback,
                // as is success (null). The casts above run outside this try.
                try {
                    val transport = runtime.backends.get(transportEvent.backendName)
                    // An unregistered backend name logs a warning and is reported. The event is not
                    // encoded or scheduled.
                    if (transport == null) {
                        val message = "Transport backend '" + transportEvent.backendName + "' is not registered"
                        log.warning(message)
                        callback.onSchedule(IllegalArgumentException(message))
                    } else {
                        // The encoder's output is what gets scheduled, not the raw payload. The
                        // delivery task also carries the runtime and the event.
                        val payload = (transport as EventEncoder).encode(eventPayload)
                        (runtime.guard as EventStore).runCriticalSection(DeliveryTask(2, runtime, transportEvent, payload))
                        // A null argument signals success. It is reached only when encoding and
                        // the critical section return without throwing.
                        callback.onSchedule(null)
                    }
                } catch (e: Exception) {
                    log.warning("Error scheduling event " + e.message)
                    callback.onSchedule(e)
                }
            }
        }
    }
}
