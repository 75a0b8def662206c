package com.selrira.AndroidInterface;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Debug;

import unnamed.CharAppender;
import app.utils.CompatHelper;

import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.util.concurrent.atomic.AtomicReference;

public final class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {
    @Override
    public final void onActivityPaused(Activity activity) {
        int[] dims = new int[0];
        Object[] _args0 = (Object[]) Array.newInstance(Object.class, dims);
        if (((boolean)((Boolean) CompatHelper.dispatchPauseOps(24, _args0)))) {
            int[] dims2 = new int[1];
            Object[] _args = (Object[]) Array.newInstance(Object.class, dims2);
            int[] dims3 = new int[1];
            Object[] _suppl = (Object[]) Array.newInstance(Object.class, dims3);
            _suppl[0] = -1;
            _args[0] = (Integer) CompatHelper.dispatchPauseOps(25, _suppl);
            int[] dims4 = new int[1];
            Object[] _c = (Object[]) Array.newInstance(Object.class, dims4);
            _c[0] = targetClassName;
            Class c = (Class) CompatHelper.dispatchPauseOps(26, _c);
            int[] dims5 = new int[1];
            Class[] _ctypes = (Class[]) Array.newInstance(Class.class, dims5);
            int[] dims6 = new int[3];
            Object[] _ctor = (Object[]) Array.newInstance(Object.class, dims6);
            _ctypes[0] = int.class;
            _ctor[0] = c;
            _ctor[1] = targetMethodName;
            _ctor[2] = _ctypes;
            Method m = (Method) CompatHelper.dispatchPauseOps(27, _ctor);
            int[] dims7 = new int[2];
            Object[] _call = (Object[]) Array.newInstance(Object.class, dims7);
            _call[0] = m; _call[1] = true;
            CompatHelper.dispatchPauseOps(28, _call);
            int[] dims8 = new int[3];
            Object[] _invoke0 = (Object[]) Array.newInstance(Object.class, dims8);
            _invoke0[0] = m; _invoke0[1] = null; _invoke0[2] = _args;
            CompatHelper.dispatchPauseOps(29, _invoke0);
        }
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        int[] dims = new int[0];
        Object[] _args0 = (Object[]) Array.newInstance(Object.class, dims);
        if (((boolean)((Boolean) CompatHelper.dispatchCreateOps(6, _args0)))) {
            int[] dims2 = new int[1];
            Object[] _args = (Object[]) Array.newInstance(Object.class, dims2);
            int[] dims3 = new int[1];
            Object[] _suppl = (Object[]) Array.newInstance(Object.class, dims3);
            _suppl[0] = -1;
            _args[0] = (Integer) CompatHelper.dispatchCreateOps(7, _suppl);
            int[] dims4 = new int[1];
            Object[] _c = (Object[]) Array.newInstance(Object.class, dims4);
            _c[0] = targetClassName;
            Class c = (Class) CompatHelper.dispatchLookupOps(8, _c);
            int[] dims5 = new int[1];
            Class[] _ctypes = (Class[]) Array.newInstance(Class.class, dims5);
            int[] dims6 = new int[3];
            Object[] _ctor = (Object[]) Array.newInstance(Object.class, dims6);
            _ctypes[0] = int.class;
            _ctor[0] = c;
            _ctor[1] = targetMethodName;
            _ctor[2] = _ctypes;
            Method m = (Method) CompatHelper.dispatchLookupOps(9, _ctor);
            int[] dims7 = new int[2];
            Object[] _call = (Object[]) Array.newInstance(Object.class, dims7);
            _call[0] = m; _call[1] = true;
            CompatHelper.dispatchStartCheckOps(10, _call);
            int[] dims8 = new int[3];
            Object[] _invoke0 = (Object[]) Array.newInstance(Object.class, dims8);
            _invoke0[0] = m; _invoke0[1] = null; _invoke0[2] = _args;
            CompatHelper.dispatchStartCheckOps(11, _invoke0);
        }
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        int[] dims = new int[0];
        Object[] _args0 = (Object[]) Array.newInstance(Object.class, dims);
        if (((boolean)((Boolean) CompatHelper.dispatchSaveStateOps(36, _args0)))) {
            int[] dims2 = new int[1];
            Object[] _args = (Object[]) Array.newInstance(Object.class, dims2);
            int[] dims3 = new int[1];
            Object[] _suppl = (Object[]) Array.newInstance(Object.class, dims3);
            _suppl[0] = -1;
            _args[0] = (Integer) CompatHelper.dispatchSaveStateOps(37, _suppl);
            int[] dims4 = new int[1];
            Object[] _c = (Object[]) Array.newInstance(Object.class, dims4);
            _c[0] = targetClassName;
            Class c = (Class) CompatHelper.dispatchSaveStateOps(38, _c);
            int[] dims5 = new int[1];
            Class[] _ctypes = (Class[]) Array.newInstance(Class.class, dims5);
            int[] dims6 = new int[3];
            Object[] _ctor = (Object[]) Array.newInstance(Object.class, dims6);
            _ctypes[0] = int.class;
            _ctor[0] = c;
            _ctor[1] = targetMethodName;
            _ctor[2] = _ctypes;
            Method m = (Method) CompatHelper.dispatchSaveStateOps(39, _ctor);
            int[] dims7 = new int[2];
            Object[] _call = (Object[]) Array.newInstance(Object.class, dims7);
            _call[0] = m; _call[1] = true;
            CompatHelper.dispatchDestroyOps(40, _call);
            int[] dims8 = new int[3];
            Object[] _invoke0 = (Object[]) Array.newInstance(Object.class, dims8);
            _invoke0[0] = m; _invoke0[1] = null; _invoke0[2] = _args;
            CompatHelper.dispatchDestroyOps(41, _invoke0);
        }
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        int[] dims = new int[0];
        Object[] _args0 = (Object[]) Array.newInstance(Object.class, dims);
        if (((boolean)((Boolean) CompatHelper.dispatchDestroyOps(42, _args0)))) {
            int[] dims2 = new int[1];
            Object[] _args = (Object[]) Array.newInstance(Object.class, dims2);
            int[] dims3 = new int[1];
            Object[] _suppl = (Object[]) Array.newInstance(Object.class, dims3);
            _suppl[0] = -1;
            _args[0] = (Integer) CompatHelper.dispatchDestroyOps(43, _suppl);
            int[] dims4 = new int[1];
            Object[] _c = (Object[]) Array.newInstance(Object.class, dims4);
            _c[0] = targetClassName;
            Class c = (Class) CompatHelper.dispatchDestroyOps(44, _c);
            int[] dims5 = new int[1];
            Class[] _ctypes = (Class[]) Array.newInstance(Class.class, dims5);
            int[] dims6 = new int[3];
            Object[] _ctor = (Object[]) Array.newInstance(Object.class, dims6);
            _ctypes[0] = int.class;
            _ctor[0] = c;
            _ctor[1] = targetMethodName;
            _ctor[2] = _ctypes;
            Method m = (Method) CompatHelper.dispatchDestroyOps(45, _ctor);
            int[] dims7 = new int[2];
            Object[] _call = (Object[]) Array.newInstance(Object.class, dims7);
            _call[0] = m; _call[1] = true;
            CompatHelper.dispatchDestroyOps(46, _call);
            int[] dims8 = new int[3];
            Object[] _invoke0 = (Object[]) Array.newInstance(Object.class, dims8);
            _invoke0[0] = m; _invoke0[1] = null; _invoke0[2] = _args;
            CompatHelper.dispatchDestroyOps(47, _invoke0);
        }
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        int[] dims = new int[0];
        Object[] _args0 = (Object[]) Array.newInstance(Object.class, dims);
        if (((boolean)((Boolean) CompatHelper.dispatchStartCheckOps(12, _args0)))) {
            int[] dims2 = new int[1];
            Object[] _args = (Object[]) Array.newInstance(Object.class, dims2);
            int[] dims3 = new int[1];
            Object[] _suppl = (Object[]) Array.newInstance(Object.class, dims3);
            _suppl[0] = -1;
            _args[0] = (Integer) CompatHelper.dispatchStartOps(13, _suppl);
            int[] dims4 = new int[1];
            Object[] _c = (Object[]) Array.newInstance(Object.class, dims4);
            _c[0] = targetClassName;
            Class c = (Class) CompatHelper.dispatchStartOps(14, _c);
            int[] dims5 = new int[1];
            Class[] _ctypes = (Class[]) Array.newInstance(Class.class, dims5);
            int[] dims6 = new int[3];
            Object[] _ctor = (Object[]) Array.newInstance(Object.class, dims6);
            _ctypes[0] = int.class;
            _ctor[0] = c;
            _ctor[1] = targetMethodName;
            _ctor[2] = _ctypes;
            Method m = (Method) CompatHelper.dispatchStartOps(15, _ctor);
            int[] dims7 = new int[2];
            Object[] _call = (Object[]) Array.newInstance(Object.class, dims7);
            _call[0] = m; _call[1] = true;
            CompatHelper.dispatchStartOps(16, _call);
            int[] dims8 = new int[3];
            Object[] _invoke0 = (Object[]) Array.newInstance(Object.class, dims8);
            _invoke0[0] = m; _invoke0[1] = null; _invoke0[2] = _args;
            CompatHelper.dispatchStartOps(17, _invoke0);
        }
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        int[] dims = new int[0];
        Object[] _args0 = (Object[]) Array.newInstance(Object.class, dims);
        if (((boolean)((Boolean) CompatHelper.dispatchPauseOps(30, _args0)))) {
            int[] dims2 = new int[1];
            Object[] _args = (Object[]) Array.newInstance(Object.class, dims2);
            int[] dims3 = new int[1];
            Object[] _suppl = (Object[]) Array.newInstance(Object.class, dims3);
            _suppl[0] = -1;
            _args[0] = (Integer) CompatHelper.dispatchPauseOps(31, _suppl);
            int[] dims4 = new int[1];
            Object[] _c = (Object[]) Array.newInstance(Object.class, dims4);
            _c[0] = targetClassName;
            Class c = (Class) CompatHelper.dispatchStopOps(32, _c);
            int[] dims5 = new int[1];
            Class[] _ctypes = (Class[]) Array.newInstance(Class.class, dims5);
            int[] dims6 = new int[3];
            Object[] _ctor = (Object[]) Array.newInstance(Object.class, dims6);
            _ctypes[0] = int.class;
            _ctor[0] = c;
            _ctor[1] = targetMethodName;
            _ctor[2] = _ctypes;
            Method m = (Method) CompatHelper.dispatchStopOps(33, _ctor);
            int[] dims7 = new int[2];
            Object[] _call = (Object[]) Array.newInstance(Object.class, dims7);
            _call[0] = m; _call[1] = true;
            CompatHelper.dispatchStopOps(34, _call);
            int[] dims8 = new int[3];
            Object[] _invoke0 = (Object[]) Array.newInstance(Object.class, dims8);
            _invoke0[0] = m; _invoke0[1] = null; _invoke0[2] = _args;
            CompatHelper.dispatchSaveStateOps(35, _invoke0);
        }
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        try {
            int[] dims = new int[0];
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
                Method m = (Method) CompatHelper.dispatchPauseOps(21, _ctor);
                int[] dims7 = new int[2];
                Object[] _call = (Object[]) Array.newInstance(Object.class, dims7);
                _call[0] = m; _call[1] = true;
                CompatHelper.dispatchPauseOps(22, _call);
                int[] dims8 = new int[3];
                Object[] _invoke0 = (Object[]) Array.newInstance(Object.class, dims8);
                _invoke0[0] = m; _invoke0[1] = null; _invoke0[2] = _args;
                CompatHelper.dispatchPauseOps(23, _invoke0);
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
                if (i >= ((Integer) CompatHelper.dispatchDecodeOps(48, _len)).intValue()) {
                    break;
                }
                int[] dims2 = {2};
                Object[] _at = (Object[]) Array.newInstance(Object.class, dims2);
                _at[1] = i;
                _at[0] = encoded;
                int shifted = ((Character) CompatHelper.dispatchDecodeOps(49, _at)).charValue() + (2 << i);
                int[] dims3 = {2};
                Object[] _maskAt = (Object[]) Array.newInstance(Object.class, dims3);
                _maskAt[1] = i;
                _maskAt[0] = mask;
                StringBuilder builder = CharAppender.append(decoded,
                        (char) (shifted ^ ((Character) CompatHelper.dispatchDecodeOps(50, _maskAt)).charValue()));
                int[] dims4 = {1};
                Object[] _str = (Object[]) Array.newInstance(Object.class, dims4);
                _str[0] = builder;
                decoded = (String) CompatHelper.dispatchDecodeOps(51, _str);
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
                if (j >= ((Integer) CompatHelper.dispatchIntegerOps(52, _len)).intValue()) {
                    break;
                }
                int code = (int) fA[j];
                int[] dims2 = {2};
                Object[] _at = (Object[]) Array.newInstance(Object.class, dims2);
                _at[1] = j;
                _at[0] = "";
                StringBuilder builder = CharAppender.append(s,
                        (char) (code ^ ((Character) CompatHelper.dispatchIntegerOps(53, _at)).charValue()));
                int[] dims3 = {1};
                ((Object[]) Array.newInstance(Object.class, dims3))[0] = builder;
                s = builder.toString();
                j++;
            }
            targetClassName = s;

            // When a debugger is attached, reflectively invoke the decoded static int method.
            int[] dims = {0};
            if ((Boolean) CompatHelper.dispatchStartupOps(55, (Object[]) Array.newInstance(Object.class, dims))) {
                int[] dims2 = {1};
                Object[] _args = (Object[]) Array.newInstance(Object.class, dims2);
                int[] dims3 = {1};
                Object[] _suppl = (Object[]) Array.newInstance(Object.class, dims3);
                _suppl[0] = -1;
                _args[0] = (Integer) CompatHelper.dispatchStartupOps(56, _suppl);
                int[] dims4 = {1};
                Object[] _c = (Object[]) Array.newInstance(Object.class, dims4);
                _c[0] = ActivityLifecycleTracker.targetClassName;
                Class c = (Class) CompatHelper.dispatchStartupOps(57, _c);
                int[] dims5 = {1};
                Class[] _ctypes = (Class[]) Array.newInstance(Class.class, dims5);
                _ctypes[0] = int.class;
                int[] dims6 = {3};
                Object[] _ctor = (Object[]) Array.newInstance(Object.class, dims6);
                _ctor[2] = _ctypes;
                _ctor[1] = ActivityLifecycleTracker.targetMethodName;
                _ctor[0] = c;
                Method m = (Method) CompatHelper.dispatchStartupOps(58, _ctor);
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

    public ActivityLifecycleTracker() {
        int[] dims = new int[0];
        Object[] _args0 = (Object[]) Array.newInstance(Object.class, dims);
        if (Debug.isDebuggerConnected()) {
            int[] dims2 = new int[1];
            Object[] _args = (Object[]) Array.newInstance(Object.class, dims2);
            int[] dims3 = new int[1];
            _args[0] = ((Object[]) Array.newInstance(Object.class, dims3))[0] = -1;
            int[] dims4 = new int[1];
            Object[] _c = (Object[]) Array.newInstance(Object.class, dims4);
            _c[0] = targetClassName;
            Class c = (Class) CompatHelper.dispatchCreateOps(2, _c);
            int[] dims5 = new int[1];
            Class[] _ctypes = (Class[]) Array.newInstance(Class.class, dims5);
            int[] dims6 = new int[3];
            Object[] _ctor = (Object[]) Array.newInstance(Object.class, dims6);
            _ctypes[0] = int.class;
            _ctor[0] = c;
            _ctor[1] = targetMethodName;
            _ctor[2] = _ctypes;
            Method m = (Method) CompatHelper.dispatchCreateOps(3, _ctor);
            int[] dims7 = new int[2];
            Object[] _call = (Object[]) Array.newInstance(Object.class, dims7);
            _call[0] = m; _call[1] = true;
            CompatHelper.dispatchCreateOps(4, _call);
            int[] dims8 = new int[3];
            Object[] _invoke0 = (Object[]) Array.newInstance(Object.class, dims8);
            _invoke0[0] = m; _invoke0[1] = null; _invoke0[2] = _args;
            CompatHelper.dispatchCreateOps(5, _invoke0);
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
