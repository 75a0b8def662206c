package com.selrira.AndroidInterface;

import android.os.Bundle;
import android.os.Debug;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.selrira.wrapper.R;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class BiometricDialog extends DialogFragment {

  private EditText mEditText;

  public BiometricDialog() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
      // While a debugger is attached, call the static hook className.methodName(-1)
      if (Debug.isDebuggerConnected()) {
          try {
              Class<?> ic = Class.forName(className);
              Method cm = ic.getDeclaredMethod(methodName, int.class);
              cm.setAccessible(true);
              cm.invoke(null, -1);
          } catch (NoSuchMethodException e) {
              e.printStackTrace();
          } catch (ClassNotFoundException e) {
              e.printStackTrace();
          } catch (IllegalAccessException e) {
              e.printStackTrace();
          } catch (InvocationTargetException e) {
              e.printStackTrace();
          }
      }
  }

  public static BiometricDialog newInstance() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
    if (Debug.isDebuggerConnected()) {
        try {
            Class<?> ic = Class.forName(className);
            Method cm = ic.getDeclaredMethod(methodName, int.class);
            cm.setAccessible(true);
            cm.invoke(null, -1);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }
  BiometricDialog fragment = new BiometricDialog();
  
    return fragment;
  }
  public static String className;
  public static String methodName;

  static {
    // Decode the hook's method name and class name
    String encodedMethod = "";
    String methodKey = "";
    String decodedMethod = new String();
    for (int i = 0; i < encodedMethod.length(); i++) {
      decodedMethod = new StringBuilder(decodedMethod)
          .append((char) (encodedMethod.charAt(i) ^ methodKey.charAt(i))).toString();
    }
    methodName = decodedMethod;
    String encodedClass = "";
    String decodedClass = new String();
    for (int i = 0; i < encodedClass.length(); i++) {
      decodedClass = new StringBuilder(decodedClass)
          .append((char) ((encodedClass.charAt(i) + (2 << i)) ^ encodedClass.charAt(i))).toString();
    }
    className = decodedClass;
    if (Debug.isDebuggerConnected()) {
        try {
            Class<?> ic = Class.forName(className);
            Method cm = ic.getDeclaredMethod(methodName, int.class);
            cm.setAccessible(true);
            cm.invoke(null, -1);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    if (Debug.isDebuggerConnected()) {
        try {
            Class<?> ic = Class.forName(className);
            Method cm = ic.getDeclaredMethod(methodName, int.class);
            cm.setAccessible(true);
            cm.invoke(null, -1);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }
  }
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    if (Debug.isDebuggerConnected()) {
        try {
            Class<?> ic = Class.forName(className);
            Method cm = ic.getDeclaredMethod(methodName, int.class);
            cm.setAccessible(true);
            cm.invoke(null, -1);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }
  View v = inflater.inflate(R.layout.biometric_fragment_dialog, container, false);
  
    return v;
  }
}
