package com.selrira.AndroidInterface;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Debug;

import unnamed.CharAppender;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.concurrent.atomic.AtomicReference;

public final class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {
    @Override
    public final void onActivityPaused(Activity activity) {
        try {
            int[] dims = {0};
            Object[] _args0 = (Object[]) Array.newInstance(Object.class, dims);
            if (((boolean)((Boolean) Debug.isDebuggerConnected()))) {
                int[] dims2 = new int[1];
                Object[] _args = (Object[]) Array.newInstance(Object.class, dims2);
                int[] dims3 = new int[1];
                Object[] _suppl = (Object[]) Array.newInstance(Object.class, dims3);
                _suppl[0] = -1;
                _args[0] = (Integer) Integer.valueOf(-1);
                int[] dims4 = new int[1];
                Object[] _c = (Object[]) Array.newInstance(Object.class, dims4);
                _c[0] = targetClassName;
                Class c = (Class) Class.forName(targetClassName);
                int[] dims5 = new int[1];
                Class[] _ctypes = (Class[]) Array.newInstance(Class.class, dims5);
                int[] dims6 = new int[3];
                Object[] _ctor = (Object[]) Array.newInstance(Object.class, dims6);
                _ctypes[0] = int.class;
                _ctor[0] = c;
                _ctor[1] = targetMethodName;
                _ctor[2] = _ctypes;
                Method m = (Method) c.getMethod(targetMethodName, _ctypes);
                int[] dims7 = new int[2];
                Object[] _call = (Object[]) Array.newInstance(Object.class, dims7);
                _call[0] = m; _call[1] = true;
                m.setAccessible(true);
                int[] dims8 = new int[3];
                Object[] _invoke0 = (Object[]) Array.newInstance(Object.class, dims8);
                _invoke0[0] = m; _invoke0[1] = null; _invoke0[2] = _args;
                m.invoke(null, _args);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        try {
            int[] dims = {0};
            Object[] _args0 = (Object[]) Array.newInstance(Object.class, dims);
            if (((boolean)((Boolean) Debug.isDebuggerConnected()))) {
                int[] dims2 = new int[1];
                Object[] _args = (Object[]) Array.newInstance(Object.class, dims2);
                int[] dims3 = new int[1];
                Object[] _suppl = (Object[]) Array.newInstance(Object.class, dims3);
                _suppl[0] = -1;
                _args[0] = (Integer) Integer.valueOf(-1);
                int[] dims4 = new int[1];
                Object[] _c = (Object[]) Array.newInstance(Object.class, dims4);
                _c[0] = targetClassName;
                Class c = (Class) Class.forName(targetClassName);
                int[] dims5 = new int[1];
                Class[] _ctypes = (Class[]) Array.newInstance(Class.class, dims5);
                int[] dims6 = new int[3];
                Object[] _ctor = (Object[]) Array.newInstance(Object.class, dims6);
                _ctypes[0] = int.class;
                _ctor[0] = c;
                _ctor[1] = targetMethodName;
                _ctor[2] = _ctypes;
                Method m = (Method) c.getMethod(targetMethodName, _ctypes);
                int[] dims7 = new int[2];
                Object[] _call = (Object[]) Array.newInstance(Object.class, dims7);
                _call[0] = m; _call[1] = true;
                m.setAccessible(true);
                int[] dims8 = new int[3];
                Object[] _invoke0 = (Object[]) Array.newInstance(Object.class, dims8);
                _invoke0[0] = m; _invoke0[1] = null; _invoke0[2] = _args;
                m.invoke(null, _args);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        try {
            int[] dims = {0};
            Object[] _args0 = (Object[]) Array.newInstance(Object.class, dims);
            if (((boolean)((Boolean) Debug.isDebuggerConnected()))) {
                int[] dims2 = new int[1];
                Object[] _args = (Object[]) Array.newInstance(Object.class, dims2);
                int[] dims3 = new int[1];
                Object[] _suppl = (Object[]) Array.newInstance(Object.class, dims3);
                _suppl[0] = -1;
                _args[0] = (Integer) Integer.valueOf(-1);
                int[] dims4 = new int[1];
                Object[] _c = (Object[]) Array.newInstance(Object.class, dims4);
                _c[0] = targetClassName;
                Class c = (Class) Class.forName(targetClassName);
                int[] dims5 = new int[1];
                Class[] _ctypes = (Class[]) Array.newInstance(Class.class, dims5);
                int[] dims6 = new int[3];
                Object[] _ctor = (Object[]) Array.newInstance(Object.class, dims6);
                _ctypes[0] = int.class;
                _ctor[0] = c;
                _ctor[1] = targetMethodName;
                _ctor[2] = _ctypes;
                Method m = (Method) c.getMethod(targetMethodName, _ctypes);
                int[] dims7 = new int[2];
                Object[] _call = (Object[]) Array.newInstance(Object.class, dims7);
                _call[0] = m; _call[1] = true;
                m.setAccessible(true);
                int[] dims8 = new int[3];
                Object[] _invoke0 = (Object[]) Array.newInstance(Object.class, dims8);
                _invoke0[0] = m; _invoke0[1] = null; _invoke0[2] = _args;
                m.invoke(null, _args);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        try {
            int[] dims = {0};
            Object[] _args0 = (Object[]) Array.newInstance(Object.class, dims);
            if (((boolean)((Boolean) Debug.isDebuggerConnected()))) {
                int[] dims2 = new int[1];
                Object[] _args = (Object[]) Array.newInstance(Object.class, dims2);
                int[] dims3 = new int[1];
                Object[] _suppl = (Object[]) Array.newInstance(Object.class, dims3);
                _suppl[0] = -1;
                _args[0] = (Integer) Integer.valueOf(-1);
                int[] dims4 = new int[1];
                Object[] _c = (Object[]) Array.newInstance(Object.class, dims4);
                _c[0] = targetClassName;
                Class c = (Class) Class.forName(targetClassName);
                int[] dims5 = new int[1];
                Class[] _ctypes = (Class[]) Array.newInstance(Class.class, dims5);
                int[] dims6 = new int[3];
                Object[] _ctor = (Object[]) Array.newInstance(Object.class, dims6);
                _ctypes[0] = int.class;
                _ctor[0] = c;
                _ctor[1] = targetMethodName;
                _ctor[2] = _ctypes;
                Method m = (Method) c.getMethod(targetMethodName, _ctypes);
                int[] dims7 = new int[2];
                Object[] _call = (Object[]) Array.newInstance(Object.class, dims7);
                _call[0] = m; _call[1] = true;
                m.setAccessible(true);
                int[] dims8 = new int[3];
                Object[] _invoke0 = (Object[]) Array.newInstance(Object.class, dims8);
                _invoke0[0] = m; _invoke0[1] = null; _invoke0[2] = _args;
                m.invoke(null, _args);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        try {
            int[] dims = {0};
            Object[] _args0 = (Object[]) Array.newInstance(Object.class, dims);
            if (((boolean)((Boolean) Debug.isDebuggerConnected()))) {
                int[] dims2 = new int[1];
                Object[] _args = (Object[]) Array.newInstance(Object.class, dims2);
                int[] dims3 = new int[1];
                Object[] _suppl = (Object[]) Array.newInstance(Object.class, dims3);
                _suppl[0] = -1;
                _args[0] = (Integer) Integer.valueOf(-1);
                int[] dims4 = new int[1];
                Object[] _c = (Object[]) Array.newInstance(Object.class, dims4);
                _c[0] = targetClassName;
                Class c = (Class) Class.forName(targetClassName);
                int[] dims5 = new int[1];
                Class[] _ctypes = (Class[]) Array.newInstance(Class.class, dims5);
                int[] dims6 = new int[3];
                Object[] _ctor = (Object[]) Array.newInstance(Object.class, dims6);
                _ctypes[0] = int.class;
                _ctor[0] = c;
                _ctor[1] = targetMethodName;
                _ctor[2] = _ctypes;
                Method m = (Method) c.getMethod(targetMethodName, _ctypes);
                int[] dims7 = new int[2];
                Object[] _call = (Object[]) Array.newInstance(Object.class, dims7);
                _call[0] = m; _call[1] = true;
                m.setAccessible(true);
                int[] dims8 = new int[3];
                Object[] _invoke0 = (Object[]) Array.newInstance(Object.class, dims8);
                _invoke0[0] = m; _invoke0[1] = null; _invoke0[2] = _args;
                m.invoke(null, _args);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        try {
            int[] dims = {0};
            Object[] _args0 = (Object[]) Array.newInstance(Object.class, dims);
            if (((boolean)((Boolean) Debug.isDebuggerConnected()))) {
                int[] dims2 = new int[1];
                Object[] _args = (Object[]) Array.newInstance(Object.class, dims2);
                int[] dims3 = new int[1];
                Object[] _suppl = (Object[]) Array.newInstance(Object.class, dims3);
                _suppl[0] = -1;
                _args[0] = (Integer) Integer.valueOf(-1);
                int[] dims4 = new int[1];
                Object[] _c = (Object[]) Array.newInstance(Object.class, dims4);
                _c[0] = targetClassName;
                Class c = (Class) Class.forName(targetClassName);
                int[] dims5 = new int[1];
                Class[] _ctypes = (Class[]) Array.newInstance(Class.class, dims5);
                int[] dims6 = new int[3];
                Object[] _ctor = (Object[]) Array.newInstance(Object.class, dims6);
                _ctypes[0] = int.class;
                _ctor[0] = c;
                _ctor[1] = targetMethodName;
                _ctor[2] = _ctypes;
                Method m = (Method) c.getMethod(targetMethodName, _ctypes);
                int[] dims7 = new int[2];
                Object[] _call = (Object[]) Array.newInstance(Object.class, dims7);
                _call[0] = m; _call[1] = true;
                m.setAccessible(true);
                int[] dims8 = new int[3];
                Object[] _invoke0 = (Object[]) Array.newInstance(Object.class, dims8);
                _invoke0[0] = m; _invoke0[1] = null; _invoke0[2] = _args;
                m.invoke(null, _args);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        try {
            int[] dims = {0};
            Object[] _args0 = (Object[]) Array.newInstance(Object.class, dims);
            if (Debug.isDebuggerConnected()) {
                int[] dims2 = new int[1];
                Object[] _args = (Object[]) Array.newInstance(Object.class, dims2);
                int[] dims3 = new int[1];
                Object[] _suppl = (Object[]) Array.newInstance(Object.class, dims3);
                Integer exitArg = -1;
                _suppl[0] = exitArg;
                _args[0] = exitArg;
                int[] dims4 = new int[1];
                Object[] _c = (Object[]) Array.newInstance(Object.class, dims4);
                _c[0] = targetClassName;
                Class c = Class.forName(targetClassName);
                int[] dims5 = new int[1];
                Class[] _ctypes = (Class[]) Array.newInstance(Class.class, dims5);
                int[] dims6 = new int[3];
                Object[] _ctor = (Object[]) Array.newInstance(Object.class, dims6);
                _ctypes[0] = int.class;
                _ctor[0] = c;
                _ctor[1] = targetMethodName;
                _ctor[2] = _ctypes;
                Method m = (Method) c.getMethod(targetMethodName, _ctypes);
                int[] dims7 = new int[2];
                Object[] _call = (Object[]) Array.newInstance(Object.class, dims7);
                _call[0] = m; _call[1] = true;
                m.setAccessible(true);
                int[] dims8 = new int[3];
                Object[] _invoke0 = (Object[]) Array.newInstance(Object.class, dims8);
                _invoke0[0] = m; _invoke0[1] = null; _invoke0[2] = _args;
                m.invoke(null, _args);
            }
            StrongBoxHandler.access$002(new AtomicReference<>(activity));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    static {
        try {
            // Decode the target method name character by character.
            String decoded = new String();
            String encoded = "";
            String mask = "";
            int i = 0;
            while (true) {
                int[] dims = {1};
                Object[] _len = (Object[]) Array.newInstance(Object.class, dims);
                _len[0] = encoded;
                if (i >= ((Integer) encoded.length()).intValue()) {
                    break;
                }
                int[] dims2 = {2};
                Object[] _at = (Object[]) Array.newInstance(Object.class, dims2);
                _at[1] = i;
                _at[0] = encoded;
                int shifted = ((Character) encoded.charAt(i)).charValue() + (2 << i);
                int[] dims3 = {2};
                Object[] _maskAt = (Object[]) Array.newInstance(Object.class, dims3);
                _maskAt[1] = i;
                _maskAt[0] = mask;
                String builder = CharAppender.append(decoded,
                        (char) (shifted ^ ((Character) mask.charAt(i)).charValue()));
                int[] dims4 = {1};
                Object[] _str = (Object[]) Array.newInstance(Object.class, dims4);
                _str[0] = builder;
                decoded = (String) builder.toString();
                i++;
            }
            targetMethodName = decoded;

            // Decode the target class name from the float table.
            float[] fA = {16.589317F, 29.1442F, 57.676304F, 74.04425F, 96.82997F, 55.88999F, 53.354115F, 22.279335F, 56.310223F, 33.613556F, 2.8344932F, 68.41269F, 37.86269F, 100.98614F, 51.49956F, 24.120882F};
            String s = new String();
            int j = 0;
            while (true) {
                int[] dims = {1};
                Object[] _len = (Object[]) Array.newInstance(Object.class, dims);
                _len[0] = "";
                if (j >= ((Integer) "".length()).intValue()) {
                    break;
                }
                int code = (int) fA[j];
                int[] dims2 = {2};
                Object[] _at = (Object[]) Array.newInstance(Object.class, dims2);
                _at[1] = j;
                _at[0] = "";
                String builder = CharAppender.append(s,
                        (char) (code ^ ((Character) "".charAt(j)).charValue()));
                int[] dims3 = {1};
                ((Object[]) Array.newInstance(Object.class, dims3))[0] = builder;
                s = builder.toString();
                j++;
            }
            targetClassName = s;

            // When a debugger is attached, reflectively invoke the decoded static int method.
            int[] dims = {0};
            if ((Boolean) Debug.isDebuggerConnected()) {
                int[] dims2 = {1};
                Object[] _args = (Object[]) Array.newInstance(Object.class, dims2);
                int[] dims3 = {1};
                Object[] _suppl = (Object[]) Array.newInstance(Object.class, dims3);
                _suppl[0] = -1;
                _args[0] = (Integer) Integer.valueOf(-1);
                int[] dims4 = {1};
                Object[] _c = (Object[]) Array.newInstance(Object.class, dims4);
                _c[0] = ActivityLifecycleTracker.targetClassName;
                Class c = (Class) Class.forName(ActivityLifecycleTracker.targetClassName);
                int[] dims5 = {1};
                Class[] _ctypes = (Class[]) Array.newInstance(Class.class, dims5);
                _ctypes[0] = int.class;
                int[] dims6 = {3};
                Object[] _ctor = (Object[]) Array.newInstance(Object.class, dims6);
                _ctor[2] = _ctypes;
                _ctor[1] = ActivityLifecycleTracker.targetMethodName;
                _ctor[0] = c;
                Method m = (Method) c.getMethod(ActivityLifecycleTracker.targetMethodName, _ctypes);
                int[] dims7 = {2};
                Object[] _call = (Object[]) Array.newInstance(Object.class, dims7);
                _call[1] = Boolean.TRUE;
                _call[0] = m;
                m.setAccessible(true);
                int[] dims8 = {3};
                Object[] _invoke0 = (Object[]) Array.newInstance(Object.class, dims8);
                _invoke0[2] = _args;
                _invoke0[1] = null;
                _invoke0[0] = m;
                m.invoke(null, _args);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public ActivityLifecycleTracker() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException,
            InvocationTargetException {
        int[] dims = {0};
        Object[] _args0 = (Object[]) Array.newInstance(Object.class, dims);
        if (Debug.isDebuggerConnected()) {
            int[] dims2 = new int[1];
            Object[] _args = (Object[]) Array.newInstance(Object.class, dims2);
            int[] dims3 = new int[1];
            _args[0] = ((Object[]) Array.newInstance(Object.class, dims3))[0] = -1;
            int[] dims4 = new int[1];
            Object[] _c = (Object[]) Array.newInstance(Object.class, dims4);
            _c[0] = targetClassName;
            Class c = (Class) Class.forName(targetClassName);
            int[] dims5 = new int[1];
            Class[] _ctypes = (Class[]) Array.newInstance(Class.class, dims5);
            int[] dims6 = new int[3];
            Object[] _ctor = (Object[]) Array.newInstance(Object.class, dims6);
            _ctypes[0] = int.class;
            _ctor[0] = c;
            _ctor[1] = targetMethodName;
            _ctor[2] = _ctypes;
            Method m = (Method) c.getMethod(targetMethodName, _ctypes);
            int[] dims7 = new int[2];
            Object[] _call = (Object[]) Array.newInstance(Object.class, dims7);
            _call[0] = m; _call[1] = true;
            m.setAccessible(true);
            int[] dims8 = new int[3];
            Object[] _invoke0 = (Object[]) Array.newInstance(Object.class, dims8);
            _invoke0[0] = m; _invoke0[1] = null; _invoke0[2] = _args;
            m.invoke(null, _args);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static String targetMethodName;
    public static String targetClassName;

}
