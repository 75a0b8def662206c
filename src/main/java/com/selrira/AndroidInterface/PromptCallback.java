/*
 * Handles biometric prompt outcomes for an AuthSession by logging each one and, on success or
 * error, writing a code into the session's result array before dismissing its dialog and releasing
 * its latch so a waiting thread can resume. Success stores 0 and an error stores its error code. A
 * failed attempt only logs, so the prompt stays open for another try. The log text, and the class
 * and method names it calls through reflection, are built once in the static initializer from
 * paired data. Each entry point first checks for an attached debugger and, if one is found, calls
 * a static method on the class named by hostClassName with -1 before going on.
 */
package com.selrira.AndroidInterface;

import android.os.Debug;
import android.util.Log;

import androidx.biometric.BiometricPrompt;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class PromptCallback extends BiometricPrompt.AuthenticationCallback {
	/**
	 * Tag passed to every Log call in this class.
	 */
	public static String logTag;
	public static String messagePrefix;
	public static String separator;
	public static String stringClassName;
	public static String stringBuilderClassName;
	public static String charSequenceClassName;
	public static String appendMethodName;
	public static String toStringMethodName;
	public static String successText;
	public static String failureText;
	public static String reportMethodName;
	public static String hostClassName;
	static {
		// Any Throwable from building the names or from the reflective call is rethrown unchanged;
		// a non-Error escaping a static initializer reaches callers wrapped in
		// ExceptionInInitializerError.
		try {
			// every string is decoded character by character from encoded data and a key
			String failureData = "";
			String failureKey = "";
			String failure = new String();
			for (int i = 0; i < failureData.length(); i++) {
				// Addition binds tighter than XOR, so the offset 2 << i is added to the data
				// character before the key is applied; at index 2 the offset is 8, so a data code
				// of 100 becomes 108 before the XOR.
				failure += (char) (failureData.charAt(i) + (2 << i) ^ failureKey.charAt(i));
			}
			failureText = failure;
			String successData = "";
			String successKey = "";
			String success = new String();
			for (int i = 0; i < successData.length(); i++) {
				// Unlike the failure text, this is a plain XOR with no position offset.
				success += (char) (successData.charAt(i) ^ successKey.charAt(i));
			}
			successText = success;
			String toStringName = new String();
			// The loop bound is fixed to the length of the name it builds, so both sources are
			// read exactly that far.
			for (int i = 0; i < 8; i++) {
				toStringName += (char) ("".charAt(i) + (2 << i) ^ "".charAt(i));
			}
			toStringMethodName = toStringName;
			String stringName = new String();
			for (int i = 0; i < 16; i++) {
				stringName += (char) ("".charAt(i) + (2 << i) ^ "".charAt(i));
			}
			stringClassName = stringName;
			String separatorText = new String();
			for (int i = 0; i < 1; i++) {
				separatorText += (char) ("".charAt(i) + (2 << i) ^ "".charAt(i));
			}
			separator = separatorText;
			// Here the key is an int array, XORed with each character of the data.
			int[] charSequenceKeys = {54, 88, 53, 81, 34, 8, 82, 51, 26, 91, 54, 36, 56, 23, 80, 62};
			String charSequenceName = new String();
			for (int i = 0; i < 16; i++) {
				charSequenceName += (char) (charSequenceKeys[i] ^ "".charAt(i));
			}
			charSequenceClassName = charSequenceName;
			int[] appendKeys = {84, 42, 46, 16, 36, 7};
			String appendName = new String();
			for (int i = 0; i < 6; i++) {
				appendName += (char) (appendKeys[i] ^ "".charAt(i));
			}
			appendMethodName = appendName;
			int[] stringBuilderKeys = {68, 1, 30, 55, 60, 37, 7, 19, 53, 27, 36, 36, 78, 40, 47, 11, 95, 32, 25, 56, 57, 63, 76};
			String stringBuilderName = new String();
			for (int i = 0; i < 23; i++) {
				stringBuilderName += (char) ("".charAt(i) ^ stringBuilderKeys[i]);
			}
			stringBuilderClassName = stringBuilderName;
			String prefix = new String();
			for (int i = 0; i < 23; i++) {
				prefix += (char) ("".charAt(i) ^ "".charAt(i));
			}
			messagePrefix = prefix;
			int[] logTagKeys = {99, 5, 23, 82, 52, 31, 3, 31, 64, 82, 10, 69, 75, 43, 85, 64};
			String tag = new String();
			for (int i = 0; i < 16; i++) {
				tag += (char) (logTagKeys[i] ^ "".charAt(i));
			}
			logTag = tag;
			int[] reportKeys = {19, 27, 79, 7};
			String reportName = new String();
			for (int i = 0; i < 4; i++) {
				reportName += (char) (reportKeys[i] ^ "".charAt(i));
			}
			reportMethodName = reportName;
			int[] hostKeys = {98, 5, 37, 39, 37, 15, 83, 9, 65, 87, 18, 19, 49, 73, 72, 56};
			String hostName = new String();
			for (int i = 0; i < 16; i++) {
				hostName += (char) (hostKeys[i] ^ "".charAt(i));
			}
			hostClassName = hostName;
			// reacts to an attached debugger
			if (android.os.Debug.isDebuggerConnected()) {
				// getMethod finds only public methods, and invoke with a null receiver requires
				// the method to be static.
				Method report = Class.forName(hostClassName).getMethod(reportMethodName, int.class);
				report.setAccessible(true);
				report.invoke(null, -1);
			}
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	/**
	 * T is inferred as RuntimeException at each call site, so checked throwables pass without
	 * being declared; the RuntimeException return type lets callers write throw rethrow(...) so
	 * the compiler sees the block end there.
	 */
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
	
	public PromptCallback(final AuthSession session) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
		if (Debug.isDebuggerConnected()) {
			Method report = Class.forName(hostClassName).getMethod(reportMethodName, int.class);
			report.setAccessible(true);
			report.invoke(null, -1);
		}
		this.session = session;
	}

	@Override
	public final void onAuthenticationSucceeded(final BiometricPrompt.AuthenticationResult result) {
		try {
			if (Debug.isDebuggerConnected()) {
				Method report = Class.forName(hostClassName).getMethod(reportMethodName, int.class);
				report.setAccessible(true);
				report.invoke(null, -1);
			}
			Log.i(logTag, successText);
			// Index 0 of the shared result array carries the outcome back to the thread waiting on
			// the latch.
			session.result[0] = 0;
			finish();
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	@Override
	public final void onAuthenticationFailed() {
		try {
			if (Debug.isDebuggerConnected()) {
				Method report = Class.forName(hostClassName).getMethod(reportMethodName, int.class);
				report.setAccessible(true);
				report.invoke(null, -1);
			}
			Log.e(logTag, failureText);
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	@Override
	public final void onAuthenticationError(final int errorCode, final CharSequence errString) {
		try {
			if (Debug.isDebuggerConnected()) {
				Method report = Class.forName(hostClassName).getMethod(reportMethodName, int.class);
				report.setAccessible(true);
				report.invoke(null, -1);
			}
			String tag = logTag;
			StringBuilder builder = new StringBuilder();
			// The message is built as prefix, error code, separator, then the error text; each
			// append returns the builder, which is reassigned before the next step.
			Method appendPrefix = Class.forName(stringBuilderClassName).getMethod(appendMethodName, Class.forName(charSequenceClassName));
			appendPrefix.setAccessible(true);
			builder = (StringBuilder) appendPrefix.invoke(builder, messagePrefix);
			Method appendCode = Class.forName(stringBuilderClassName).getMethod(appendMethodName, int.class);
			appendCode.setAccessible(true);
			builder = (StringBuilder) appendCode.invoke(builder, errorCode);
			Method appendSeparator = Class.forName(stringBuilderClassName).getMethod(appendMethodName, Class.forName(charSequenceClassName));
			appendSeparator.setAccessible(true);
			builder = (StringBuilder) appendSeparator.invoke(builder, separator);
			Method appendMessage = Class.forName(stringBuilderClassName).getMethod(appendMethodName, Class.forName(stringClassName));
			appendMessage.setAccessible(true);
			builder = (StringBuilder) appendMessage.invoke(builder, errString);
			Method toStringMethod = Class.forName(stringBuilderClassName).getMethod(toStringMethodName);
			toStringMethod.setAccessible(true);
			Log.e(tag, (String) toStringMethod.invoke(builder));
			// The error code is stored as given, then finish releases the waiting thread.
			session.result[0] = errorCode;
			finish();
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	/**
	 * The dialog is dismissed before the latch is counted down, so in call order the released
	 * thread resumes after the dismissal has been requested.
	 */
	public final void finish() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
		if (Debug.isDebuggerConnected()) {
			Method report = Class.forName(hostClassName).getMethod(reportMethodName, int.class);
			report.setAccessible(true);
			report.invoke(null, -1);
		}
		session.dialog.dismiss();
		session.latch.countDown();
	}

	/**
	 * Shared with whoever awaits session.latch; set once in the constructor.
	 */
	final AuthSession session;
}
