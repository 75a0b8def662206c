package com.selrira.wrapper;

import android.content.Context;

import com.selrira.wrapper.events.EventFrameworkEvent;
import com.selrira.wrapper.events.StatusType;
import com.selrira.wrapper.events.WarningEvent;

import app.biometric.WorkerThread;

/**
 * Connects the app to the SDK: posted events get their one result through their Future, every
 * other event from the SDK goes to executeEvent, one at a time, on the worker thread.
 */
public abstract class SynchronousEventHandler implements ISynchronousEventHandler {

    public SynchronousEventHandler(Context context) {
        // NativeInterface.initJniEnv, StrongBoxHandler.init, BiometricHandler.init
        WarningEvent.doStartupAndStuff(new Object[]{context}, 15);
        WarningEvent.doStartupAndStuff(new Object[]{context}, 8);
        WarningEvent.doBiometricAndStuff(new Object[]{context}, 7);
        WorkerThread worker = new WorkerThread(this);
        // worker.start, AbstractNativeInterface.setListener(worker)
        WarningEvent.doBiometricAndStuff(new Object[]{worker}, 6);
        WarningEvent.doResumeAndStuff(new Object[]{worker}, 58);
        // debugger guard and, for a debug SDK, the StartupTask
        WarningEvent.doStartupAndStuff(new Object[]{null, context}, 16);
    }

    @Override
    public Future postEvent(EventFrameworkEvent event) {
        Future future = (Future) WarningEvent.doStartupAndStuff(new Object[]{event}, 23);
        WarningEvent.doStartupAndStuff(new Object[]{event}, 24);
        return future;
    }

    @Override
    public void forwardEvent(EventFrameworkEvent event) {
        try {
            WarningEvent.doSendEventAndStuff(new Object[]{event}, 31);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public StatusType resumeMasterController() {
        return (StatusType) WarningEvent.doResumeAndStuff(new Object[0], 51);
    }

    @Override
    public void suspendMasterController() {
        try {
            WarningEvent.doSuspendAndStuff(new Object[0], 44);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
