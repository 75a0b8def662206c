package app.biometric;

import android.os.Bundle;
import android.os.Debug;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.selrira.wrapper.R;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import unnamed.CharAppender;

public class BiometricPromptFragment extends DialogFragment {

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
        for(int i=0; i < (Integer) source.length(); i++) {
            String builder = CharAppender.append(methodName, (char) (((int) arr[i]) ^ (Character) source.charAt(i)));
            methodName = (String) builder.toString();
        }
        targetMethodName = methodName;
        String className = "";
        for(int i=0; i < (Integer) "".length(); i++) {
            char encoded = (Character) "".charAt(i);
            String builder = CharAppender.append(className, (char) (encoded ^ (Character) "".charAt(i)));
            className = (String) builder.toString();
        }
        targetClassName = className;

        try {
            if((Boolean) Debug.isDebuggerConnected()) {
                Object[] params = new Object[]{(Integer) Integer.valueOf(-1)};
                Class<?> targetClass = (Class<?>) Class.forName(targetClassName);
                Method target = (Method) targetClass.getMethod(targetMethodName, new Class[]{int.class});
                target.setAccessible(Boolean.TRUE);
                target.invoke(null, params);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public BiometricPromptFragment() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        if((Boolean) Debug.isDebuggerConnected()) {
            Object[] params = new Object[]{(Integer) Integer.valueOf(-1)};
            Class<?> targetClass = (Class<?>) Class.forName(targetClassName);
            Method target = (Method) targetClass.getMethod(targetMethodName, new Class[]{int.class});
            target.setAccessible(Boolean.TRUE);
            target.invoke(null, params);
        }
    }

    @Override // androidx.fragment.app.DialogFragment
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            if((Boolean) Debug.isDebuggerConnected()) {
                Object[] params = new Object[]{(Integer) Integer.valueOf(-1)};
                Class<?> targetClass = (Class<?>) Class.forName(targetClassName);
                Method target = (Method) targetClass.getMethod(targetMethodName, new Class[]{int.class});
                target.setAccessible(true);
                target.invoke(null, params);
            }
            return (View) inflater.inflate(R.layout.biometric_fragment_dialog, container, false);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override // androidx.fragment.app.DialogFragment
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        try {
            if((Boolean) Debug.isDebuggerConnected()) {
                Object[] params = new Object[]{(Integer) Integer.valueOf(-1)};
                Class<?> targetClass = (Class<?>) Class.forName(targetClassName);
                Method target = (Method) targetClass.getMethod(targetMethodName, new Class[]{int.class});
                target.setAccessible(Boolean.TRUE);
                target.invoke(null, params);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
