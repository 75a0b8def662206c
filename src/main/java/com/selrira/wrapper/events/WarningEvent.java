package com.selrira.wrapper.events;

import app.biometric.FrameworkEventListener;
import app.biometric.ReflectionTarget;
import app.biometric.StartupTask;
import app.biometric.WorkerThread;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Debug;

import com.selrira.AndroidInterface.StrongBoxHandler;
import com.selrira.wrapper.AbstractNativeInterface;
import com.selrira.wrapper.NativeInterface;
import com.selrira.wrapper.biometric.BiometricHandler;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.concurrent.Executor;

import unnamed.CharAppender;

public class WarningEvent extends AbstractErrorEvent {

    public static String suffixText;

    public static String prefixText;

    // Both texts are stored XOR-encoded and decoded once when the class loads.
    static {
        String obfuscatedSuffix = "\uffa0";
        String keySuffix = "\ufffd\ufffd\ufffd";

        String suffix = "";
        for (int i = 0; i < obfuscatedSuffix.length(); i++) {
            suffix = CharAppender.append(suffix, (char) (obfuscatedSuffix.charAt(i) ^ keySuffix.charAt(i)));
        }
        suffixText = suffix;

        String prefixEnc = "UgKMO/!\u0016#hVjnzW)P=2Y2s/I|";
        float[] keyPrefix = new float[]{2.8303683f, 6.1539106f, 57.81728f, 35.63326f, 38.051136f, 65.31075f, 70.230515f, 83.9949f, 85.3606f, 13.575451f, 56.806015f, 30.095625f, 78.511696f, 33.937153f, 35.831234f, 70.69374f, 3.2961762f, 73.09662f, 64.4658f, 48.3488f, 92.34343f,
                20.00143f, 7.814917f, 96.05664f, 65.81421f};

        String prefix = "";
        for (int i = 0; i < prefixEnc.length(); i++) {
            // Only the integer part of each key counts, because the cast truncates toward zero:
            // 2.8303683f gives 2 and 57.81728f gives 57. The loop indexes keyPrefix by position in
            // prefixEnc, so the key array needs at least as many entries as prefixEnc has chars
            // (25 each here). A shorter array throws ArrayIndexOutOfBoundsException during static
            // init, and the class then fails with ExceptionInInitializerError.
            prefix = CharAppender.append(prefix, (char) ((int) keyPrefix[i] ^ prefixEnc.charAt(i)));
        }
        prefixText = prefix;
    }

    @Override
    public String toString() {
        // The decoded prefix and suffix always wrap the parent's text, even when that text is
        // empty.
        return prefixText + super.toString() + suffixText;
    }

    public WarningEvent(ErrorType errorType, String msg1, int reason, String msg2) {
        super(errorType, msg1, reason, msg2);
    }

    public WarningEvent(ErrorType errorType, String msg1, int reason) {
        super(errorType, msg1, reason);
    }

    // The static do...AndStuff methods dispatch on an operation code and perform the matching call.

    public static Object doReflectionAndDecode(Object[] args, int op) {
        try {
            if (93 == op) {
                return ((Method) args[0]).invoke(args[1], (Object[]) args[2]);
            }

            if (92 == op) {
                ((Method) args[0]).setAccessible((boolean) (Boolean) args[1]);
                return null;
            }

            if (91 == op) {
                return ((Class) args[0]).getMethod((String) args[1], (Class[]) args[2]);
            }

            if (90 == op) {
                return Class.forName((String) args[0]);
            }

            if (89 == op) {
                // The Integer is unboxed and boxed again, so a null argument throws
                // NullPointerException instead of returning null.
                return (int) (Integer) args[0];
            }

            if (88 == op) {
                return Debug.isDebuggerConnected();
            }

            if (87 == op) {
                return ((StringBuilder) args[0]).toString();
            }

            if (86 == op) {
                return CharAppender.transform((String) args[0], (Integer) args[1]);
            }
            return null;
        } catch (Throwable t) {
            // An InvocationTargetException from Method.invoke is rethrown as is, not unwrapped to
            // its cause. Bad casts and null unboxing also surface unchanged as ClassCastException
            // or NullPointerException.
            throw rethrow(t);
        }
    }

    public static Object doBuilderAndDecode(Object[] args, int op) {
        if (83 == op) {
            return ((StringBuilder) args[0]).toString();
        }

        if (82 == op) {
            return CharAppender.transform((String) args[0], (Integer) args[1]);
        }
        return null;
    }

    public static Object doStartupAndStuff(Object[] args, int op) {
        try {
            if (24 == op) {
                NativeInterface.sendEvent(args[0]);
                return null;
            }

            if (23 == op) {
                // The cast fails with ClassCastException unless args[0] is an EventFrameworkEvent.
                return ((EventFrameworkEvent) args[0]).getFuture();
            }

            if (22 == op) {
                return ((Method) args[0]).invoke(args[1], (Object[]) args[2]);
            }

            if (21 == op) {
                ((Method) args[0]).setAccessible((boolean) (Boolean) args[1]);
                return null;
            }

            if (20 == op) {
                return ((Class) args[0]).getMethod((String) args[1], (Class[]) args[2]);
            }

            if (19 == op) {
                return Class.forName((String) args[0]);
            }

            if (18 == op) {
                return (int) (Integer) args[0];
            }

            if (17 == op) {
                return Debug.isDebuggerConnected();
            }

            if (16 == op) {
                // For this op the Context is read from args[1]; args[0] is not read here.
                Context context = (Context) args[1];

                // While a debugger is attached, the target method is called reflectively with -1.
                if ((Boolean) doStatusAndStuff(new Object[0], 73)) {
                    // This chain boxes -1 (op 74), loads the class by name (op 75) and looks up a
                    // public method taking one int (op 76). Getting the method with getMethod
                    // means it must be public. Because it is invoked with a null receiver (op 78),
                    // it must also be static, or invoke throws NullPointerException.
                    Object[] invokeArgs = new Object[1];
                    Object[] boxArgs = new Object[1];
                    boxArgs[0] = -1;
                    // Method.invoke unboxes this Integer to match the int parameter.
                    invokeArgs[0] = (Integer) doStatusAndStuff(boxArgs, 74);
                    Class targetClass = (Class) doStatusAndStuff(new Object[]{ReflectionTarget.className}, 75);
                    Method method = (Method) doStatusAndStuff(
                            new Object[]{targetClass, ReflectionTarget.methodName, new Class[]{int.class}}, 76);
                    doStatusAndStuff(new Object[]{method, Boolean.TRUE}, 77);
                    doTaskAndStuff(new Object[]{method, null, invokeArgs}, 78);
                }

                // This gate is separate from the check above. The debugger test inside it is made
                // again rather than reusing the earlier result. StartupTask runs whenever isDebug
                // is true, whether or not a debugger is attached.
                if ((Boolean) doTaskAndStuff(new Object[0], 79)) {
                    if (Debug.isDebuggerConnected()) {
                        Object[] invokeArgs = new Object[1];
                        invokeArgs[0] = -1;
                        Class taskClass = (Class) Class.forName(StartupTask.className);
                        Method method = (Method) taskClass.getMethod(StartupTask.methodName, new Class[]{int.class});
                        method.setAccessible(Boolean.TRUE);
                        method.invoke(null, invokeArgs);
                    }
                    StartupTask startupTask = new StartupTask();
                    // The task runs on the shared thread pool, so it can run in parallel with
                    // other AsyncTasks instead of waiting in the default serial queue.
                    Executor executor = AsyncTask.THREAD_POOL_EXECUTOR;
                    // This array becomes the task's varargs parameters, so the task receives
                    // exactly one Context.
                    Context[] contexts = {context};
                    doTaskAndStuff(new Object[]{startupTask, executor, contexts}, 80);
                }
                return null;
            }

            if (15 == op) {
                NativeInterface.initJniEnv((Context) args[0]);
                return null;
            }

            if (14 == op) {
                return ((Method) args[0]).invoke(args[1], (Object[]) args[2]);
            }

            if (13 == op) {
                ((Method) args[0]).setAccessible((boolean) (Boolean) args[1]);
                return null;
            }

            if (12 == op) {
                return ((Class) args[0]).getMethod((String) args[1], (Class[]) args[2]);
            }

            if (11 == op) {
                return Class.forName((String) args[0]);
            }

            if (10 == op) {
                return (int) (Integer) args[0];
            }

            if (9 == op) {
                return Debug.isDebuggerConnected();
            }

            if (8 == op) {
                // Op 8 has no return of its own and falls through to the common null return below.
                StrongBoxHandler.init((Context) args[0]);
            }
            return null;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public static Object doDecodeAndLength(Object[] args, int op) {
        if (85 == op) {
            return CharAppender.transform((String) args[0], (Integer) args[1]);
        }

        if (84 == op) {
            return ((String) args[0]).length();
        }
        return null;
    }

    public static Object doClassLookup(Object[] args, int op) {
        try {
            if (3 == op) {
                return ((Class) args[0]).getMethod((String) args[1], (Class[]) args[2]);
            }

            if (2 == op) {
                return Class.forName((String) args[0]);
            }
            return null;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public static Object doBiometricAndStuff(Object[] args, int op) {
        try {
            if (7 == op) {
                BiometricHandler.init((Context) args[0]);
                return null;
            }

            if (6 == op) {
                ((WorkerThread) args[0]).start();
                return null;
            }

            if (5 == op) {
                return ((Method) args[0]).invoke(args[1], (Object[]) args[2]);
            }

            if (4 == op) {
                ((Method) args[0]).setAccessible((boolean) (Boolean) args[1]);
            }
            return null;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * The methods without a try block declare their checked exceptions instead, so callers have to
     * handle reflective failures themselves.
     */
    public static Object doSuspendAndStuff(Object[] args, int op) throws ClassNotFoundException,
            IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        if (48 == op) {
            return ((Class) args[0]).getMethod((String) args[1], (Class[]) args[2]);
        }

        if (47 == op) {
            return Class.forName((String) args[0]);
        }

        if (46 == op) {
            return (int) (Integer) args[0];
        }

        if (45 == op) {
            return Debug.isDebuggerConnected();
        }

        if (44 == op) {
            NativeInterface.suspend();
            return null;
        }

        if (43 == op) {
            return ((Method) args[0]).invoke(args[1], (Object[]) args[2]);
        }

        if (42 == op) {
            ((Method) args[0]).setAccessible((boolean) (Boolean) args[1]);
            return null;
        }

        if (41 == op) {
            return ((Class) args[0]).getMethod((String) args[1], (Class[]) args[2]);
        }

        if (40 == op) {
            return Class.forName((String) args[0]);
        }

        if (39 == op) {
            return (int) (Integer) args[0];
        }

        if (38 == op) {
            return Debug.isDebuggerConnected();
        }

        if (37 == op) {
            return ((Method) args[0]).invoke(args[1], (Object[]) args[2]);
        }

        if (36 == op) {
            ((Method) args[0]).setAccessible((boolean) (Boolean) args[1]);
            return null;
        }

        if (35 == op) {
            return ((Class) args[0]).getMethod((String) args[1], (Class[]) args[2]);
        }

        if (34 == op) {
            return Class.forName((String) args[0]);
        }
        return null;
    }

    public static Object doStatusAndStuff(Object[] args, int op) throws ClassNotFoundException,
            IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        if (77 == op) {
            ((Method) args[0]).setAccessible((boolean) (Boolean) args[1]);
            return null;
        }

        if (76 == op) {
            return ((Class) args[0]).getMethod((String) args[1], (Class[]) args[2]);
        }

        if (75 == op) {
            return Class.forName((String) args[0]);
        }

        if (74 == op) {
            return (int) (Integer) args[0];
        }

        if (73 == op) {
            return Debug.isDebuggerConnected();
        }

        if (72 == op) {
            return NativeInterface.getStatus();
        }

        if (71 == op) {
            return ((Method) args[0]).invoke(args[1], (Object[]) args[2]);
        }
        return null;
    }

    public static Object doSendEventAndStuff(Object[] args, int op) throws IllegalAccessException,
            InvocationTargetException {
        if (32 == op) {
            return Debug.isDebuggerConnected();
        }

        if (31 == op) {
            NativeInterface.sendEvent(args[0]);
            return null;
        }

        if (30 == op) {
            return ((Method) args[0]).invoke(args[1], (Object[]) args[2]);
        }
        return null;
    }

    public static Object doIntUnbox(Object[] args, int op) {
        if (33 == op) {
            return (int) (Integer) args[0];
        }
        return null;
    }

    public static Object doDebugAndStuff(Object[] args, int op) throws ClassNotFoundException,
            NoSuchMethodException {
        if (29 == op) {
            ((Method) args[0]).setAccessible((boolean) (Boolean) args[1]);
            return null;
        }

        if (28 == op) {
            return ((Class) args[0]).getMethod((String) args[1], (Class[]) args[2]);
        }

        if (27 == op) {
            return Class.forName((String) args[0]);
        }

        if (26 == op) {
            return (int) (Integer) args[0];
        }

        if (25 == op) {
            return Debug.isDebuggerConnected();
        }
        return null;
    }

    public static Object doTaskAndStuff(Object[] args, int op) {
        try {
            if (81 == op) {
                return ((String) args[0]).length();
            }

            if (80 == op) {
                // An AsyncTask instance can be executed only once. Passing an already started task
                // here throws IllegalStateException.
                return ((AsyncTask) args[0]).executeOnExecutor((Executor) args[1], (Object[]) args[2]);
            }

            if (79 == op) {
                return NativeInterface.isDebug();
            }

            if (78 == op) {
                return ((Method) args[0]).invoke(args[1], (Object[]) args[2]);
            }
            return null;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public static Object doDebugAndInt(Object[] args, int op) {
        if (1 == op) {
            return (int) (Integer) args[0];
        }

        if (0 == op) {
            return Debug.isDebuggerConnected();
        }
        return null;
    }

    public static Object doResumeAndStuff(Object[] args, int op) {
        try {
            if (70 == op) {
                ((Method) args[0]).setAccessible((boolean) (Boolean) args[1]);
                return null;
            }

            if (69 == op) {
                return ((Class) args[0]).getMethod((String) args[1], (Class[]) args[2]);
            }

            if (68 == op) {
                return Class.forName((String) args[0]);
            }

            if (67 == op) {
                return (int) (Integer) args[0];
            }

            if (66 == op) {
                return Debug.isDebuggerConnected();
            }

            if (65 == op) {
                return NativeInterface.getWrapperVersion();
            }

            if (64 == op) {
                return ((Method) args[0]).invoke(args[1], (Object[]) args[2]);
            }

            if (63 == op) {
                ((Method) args[0]).setAccessible((boolean) (Boolean) args[1]);
                return null;
            }

            if (62 == op) {
                return ((Class) args[0]).getMethod((String) args[1], (Class[]) args[2]);
            }

            if (61 == op) {
                return Class.forName((String) args[0]);
            }

            if (60 == op) {
                return (int) (Integer) args[0];
            }

            if (59 == op) {
                return Debug.isDebuggerConnected();
            }

            if (58 == op) {
                AbstractNativeInterface.setListener((FrameworkEventListener) args[0]);
                return null;
            }

            if (57 == op) {
                return ((Method) args[0]).invoke(args[1], (Object[]) args[2]);
            }

            if (56 == op) {
                ((Method) args[0]).setAccessible((boolean) (Boolean) args[1]);
                return null;
            }

            if (55 == op) {
                return ((Class) args[0]).getMethod((String) args[1], (Class[]) args[2]);
            }

            if (54 == op) {
                return Class.forName((String) args[0]);
            }

            if (53 == op) {
                return (int) (Integer) args[0];
            }

            if (52 == op) {
                return Debug.isDebuggerConnected();
            }

            if (51 == op) {
                return NativeInterface.resume();
            }

            if (50 == op) {
                return ((Method) args[0]).invoke(args[1], (Object[]) args[2]);
            }

            if (49 == op) {
                ((Method) args[0]).setAccessible((boolean) (Boolean) args[1]);
            }
            return null;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    // Rethrows any throwable without having to declare checked exceptions.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
