/*
 * Stand-in for the vendor's native security SDK library behind com.selrira.wrapper.NativeInterface
 * (JNI in the product): the static API the wrapper calls, served by the JVM engine in
 * stubs/java/engine. Its state lives in the app's files folder.
 */
package com.selrira.wrapper;

import android.content.Context;
import android.util.Log;

import com.selrira.wrapper.events.EventFrameworkEvent;
import com.selrira.wrapper.events.StatusType;
import com.selrira.wrapper.logger.ILogger;

import java.io.File;

import engine.Engine;

public class NativeInterface extends AbstractNativeInterface {

    private static int severity = Log.VERBOSE;

    /** The system property engine.state may name the state file, e.g. one a command line also uses. */
    public static void initJniEnv(Context context) {
        Engine.init(new File(System.getProperty("engine.state", new File(context.getFilesDir(), Engine.STATE_FILE).getPath())));
    }

    public static void sendEvent(Object event) {
        Engine.handle((EventFrameworkEvent) event);
    }

    public static StatusType resume() {
        return Engine.resume();
    }

    public static void suspend() {
        Engine.suspend();
    }

    public static StatusType getStatus() {
        return Engine.status();
    }

    /** The stand-in is never a debug build. */
    public static boolean isDebug() {
        return false;
    }

    public static String getWrapperVersion() {
        return Engine.SDK_VERSION;
    }

    /** The stand-in writes no log file, so there is nothing to encrypt. */
    public static void startEncryption(String key) {
    }

    /** The stand-in logs through android.util.Log only. */
    public static void registerLogCallback(ILogger logger) {
    }

    public static void setSeverity(Integer severity) {
        NativeInterface.severity = severity;
    }

    public static void log(String tag, Integer severity, String message) {
        if (severity >= NativeInterface.severity) {
            Log.println(severity, tag, String.valueOf(message));
        }
    }
}
