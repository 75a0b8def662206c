package app.biometric;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.r_2;

import com.selrira.wrapper.R;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import unnamed.CharAppender;

public class BiometricPromptFragment extends r_2 {

    public static final String targetMethodName;
    public static final String targetClassName;

    static {
        // Decode the names used for the reflective call below.
        float[] arr = new float[4];
        arr[0] = 72.66909f;
        arr[1] = 66.10284f;
        arr[2] = 53.875305f;
        arr[3] = 2.9368646f;
        String source = "";
        String methodName = "";
        for(int i=0; i < (Integer) android.support.v4.media.session.a_2.S0(25, new Object[]{source}); i++) {
            StringBuilder builder = CharAppender.append(methodName, (char) (((int) arr[i]) ^ (Character) android.support.v4.media.session.a_2.S0(26, new Object[]{source, i})));
            methodName = (String) android.support.v4.media.session.a_2.S0(27, new Object[]{builder});
        }
        targetMethodName = methodName;
        String className = "";
        for(int i=0; i < (Integer) android.support.v4.media.session.a_2.S0(28, new Object[]{""}); i++) {
            char encoded = (Character) android.support.v4.media.session.a_2.S0(29, new Object[]{"", i});
            StringBuilder builder = CharAppender.append(className, (char) (encoded ^ (Character) android.support.v4.media.session.a_2.S0(30, new Object[]{"", i})));
            className = (String) android.support.v4.media.session.a_2.S0(31, new Object[]{builder});
        }
        targetClassName = className;

        if((Boolean) android.support.v4.media.session.a_2.S0(32, new Object[]{})) {
            Object[] params = new Object[]{(Integer) android.support.v4.media.session.a_2.v(33, new Object[]{-1})};
            Class<?> targetClass = (Class<?>) android.support.v4.media.session.a_2.v(34, new Object[]{targetClassName});
            Method target = (Method) android.support.v4.media.session.a_2.v(35, new Object[]{targetClass, targetMethodName, new Class[]{int.class}});
            android.support.v4.media.session.a_2.v(36, new Object[]{target, Boolean.TRUE});
            android.support.v4.media.session.a_2.v(37, new Object[]{target, null, params});
        }
    }

    public BiometricPromptFragment() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        if((Boolean) android.support.v4.media.session.a_2.N0(0, new Object[]{})) {
            Object[] params = new Object[]{(Integer) android.support.v4.media.session.a_2.N0(1, new Object[]{-1})};
            Class<?> targetClass = (Class<?>) android.support.v4.media.session.a_2.N0(2, new Object[]{targetClassName});
            Method target = (Method) android.support.v4.media.session.a_2.N0(3, new Object[]{targetClass, targetMethodName, new Class[]{int.class}});
            android.support.v4.media.session.a_2.m(4, new Object[]{target, Boolean.TRUE});
            android.support.v4.media.session.a_2.m(5, new Object[]{target, null, params});
        }
    }

    @Override // androidx.fragment.app.r_2
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            if((Boolean) android.support.v4.media.session.a_2.E0(12, new Object[]{})) {
                Object[] params = new Object[]{(Integer) android.support.v4.media.session.a_2.E0(13, new Object[]{-1})};
                Class<?> targetClass = (Class<?>) android.support.v4.media.session.a_2.E0(14, new Object[]{targetClassName});
                Method target = (Method) android.support.v4.media.session.a_2.E0(15, new Object[]{targetClass, targetMethodName, new Class[]{int.class}});
                target.setAccessible(true);
                target.invoke(null, params);
            }
            return (View) android.support.v4.media.session.a_2.k0(18, new Object[]{inflater, R.layout.biometric_fragment_dialog, container});
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override // androidx.fragment.app.r_2
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        if((Boolean) android.support.v4.media.session.a_2.k0(19, new Object[]{})) {
            Object[] params = new Object[]{(Integer) android.support.v4.media.session.a_2.k0(20, new Object[]{-1})};
            Class<?> targetClass = (Class<?>) android.support.v4.media.session.a_2.k0(21, new Object[]{targetClassName});
            Method target = (Method) android.support.v4.media.session.a_2.S0(22, new Object[]{targetClass, targetMethodName, new Class[]{int.class}});
            android.support.v4.media.session.a_2.S0(23, new Object[]{target, Boolean.TRUE});
            android.support.v4.media.session.a_2.S0(24, new Object[]{target, null, params});
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
