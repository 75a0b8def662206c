/*
 * Shows an androidx BiometricPrompt for a caller's Cipher and reports the outcome. The flow runs
 * like this: init registers an ActivityLifecycleTracker on the Application; setTopActivity stores
 * the activity reference that every prompt path reads back through a reflective getter; the
 * getPromptInfo overloads build a PromptInfo from that activity's string resources; and showPrompt
 * posts an AuthCallback to the activity's UI thread, then blocks on a CountDownLatch until it is
 * released. State shared across calls is sTopActivity, the error code stored by
 * setBiometryErrorCode and reset by showPrompt, and the text fields the static initializer fills
 * once, used as log lines and as class and method names for reflection. Every entry point except
 * the two setters, and the static initializer too, first checks Debug.isDebuggerConnected and, if
 * it is true, reflectively invokes a static one-int method with -1.
 */
package com.selrira.wrapper.biometric;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Debug;

import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.selrira.wrapper.R;

import java.lang.ref.WeakReference;
import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.concurrent.CountDownLatch;

import javax.crypto.Cipher;

import logging.Logger;
import app.biometric.BiometricPromptFragment;
import com.selrira.AndroidInterface.ActivityLifecycleTracker;
import runtime.Invoker;
import unnamed.Strings;

/**
 * Holds only static state, so all instances share it. Constructing an instance does nothing beyond
 * the debugger check, and every real operation is a static method.
 */
public class BiometricHandler {
    /**
     * Prefix of the debug line that showPrompt logs after the latch opens. The succeeded flag is
     * appended to it through a reflective append(boolean) call.
     */
    public static String successMessage;
    /**
     * Name of the no-argument method that showPrompt looks up on the class named by
     * exceptionClassName. It is invoked on the caught InterruptedException to get the text
     * appended after errorPrefix, and its result is cast to String.
     */
    public static String messageMethodName;
    /**
     * Class loaded with Class.forName in showPrompt's interrupt handler. Because getMethod sees
     * only public members, messageMethodName must be a public no-argument method of this class.
     * Otherwise the lookup throws NoSuchMethodException out of showPrompt instead of the method
     * returning null.
     */
    public static String exceptionClassName;
    /**
     * First part of the error line logged when latch.await is interrupted. The exception's own
     * text is appended to it.
     */
    public static String errorPrefix;
    /**
     * Logged at debug level after the AuthCallback has been handed to runOnUiThread and before the
     * calling thread blocks on the latch.
     */
    public static String awaitMessage;
    /**
     * Logged at debug level just before the AuthCallback is constructed and posted. It appears in
     * the log only when a FragmentActivity was found.
     */
    public static String startMessage;
    /**
     * Error text for a top activity that is not a FragmentActivity. A null activity from the
     * second getter call also ends here, because null instanceof is false. showPrompt then returns
     * null.
     */
    public static String notSupportedMessage;
    /**
     * Error text for the case where sTopActivity is null or the first reflective getter call
     * returns null. showPrompt then returns null without posting anything.
     */
    public static String noActivityMessage;
    /**
     * Name of the no-argument method looked up on the class named by stringBuilderClassName. It
     * turns each reflectively built log line into the String handed to Logger.
     */
    public static String toStringMethodName;
    public static String sessionTag;
    /**
     * Class name used as the single parameter type in the first append lookup. getMethod matches
     * declared parameter types exactly, so this must name the exact parameter class of an existing
     * public overload.
     */
    public static String charSequenceClassName;
    /**
     * Method name shared by both reflective append lookups. One lookup uses the parameter type
     * from charSequenceClassName; the other uses the primitive boolean.
     */
    public static String appendMethodName;
    /**
     * Class loaded for every reflective append and toString lookup in showPrompt. The append
     * results are cast to StringBuilder, so the resolved method must return a StringBuilder or
     * that cast throws ClassCastException.
     */
    public static String stringBuilderClassName;
    public static String cancelMessage;
    /**
     * First debug line showPrompt logs, written right after biometryErrorCode is reset and before
     * any activity lookup.
     */
    public static String showMessage;
    /**
     * Logged as an error by getPromptInfo(boolean) when canAuthenticate returns anything other
     * than 0. The method returns null right after.
     */
    public static String unavailableMessage;
    /**
     * Debug text for the device-credential branch, taken when strongBiometric is false.
     */
    public static String deviceCredentialMessage;
    /**
     * Debug text for the strong-biometric branch, taken when strongBiometric is true.
     */
    public static String strongBiometricMessage;
    /**
     * Name of the no-argument method invoked with sTopActivity as receiver whenever code here
     * needs the current activity. Its result is always cast to Activity, so anything else throws
     * ClassCastException.
     */
    public static String getActivityMethodName;
    /**
     * Class on which getActivityMethodName is looked up for every activity fetch. Method.invoke
     * rejects a non-null receiver that is not an instance of this class with
     * IllegalArgumentException.
     */
    public static String referenceClassName;
    /**
     * Debug text logged at the start of both getPromptInfo overloads, before any activity access.
     */
    public static String buildPromptMessage;
    /**
     * Error logged by init when the application context is not an Application. In that case no
     * lifecycle tracker is registered and init still returns normally.
     */
    public static String notApplicationMessage;
    /**
     * Tag passed to Logger with every message this class writes, both debug and error.
     */
    public static String logTag;
    /**
     * Name of the public static method with one int parameter that the debugger check invokes with
     * -1.
     */
    public static String guardMethodName;
    /**
     * Class loaded with Class.forName by every debugger check. It is used only while a debugger is
     * attached, so a name that fails to resolve shows up only in that situation, as
     * ClassNotFoundException.
     */
    public static String guardClassName;
    /**
     * Volatile, so a reference stored by setTopActivity on one thread is seen by prompt calls on
     * another. The WeakReference lets its referent be cleared once the activity is otherwise
     * unreachable, which is why showPrompt checks the getter's result for null.
     */
    private static volatile WeakReference<Activity> sTopActivity;
    /**
     * Code last stored by setBiometryErrorCode. showPrompt sets it back to 0 before every prompt,
     * and getBiometryErrorCode returns whatever value it holds at that moment.
     */
    private static int biometryErrorCode;

    // Decodes the string constants when the class is loaded.
    static {
        // These locals belong to the outermost loop, which builds showMessage. State 0 runs every
        // earlier decode once and then seeds showKey, showText, showIndex and showSource. State 5
        // appends one decoded character per pass.
        Object[] showCharArgs = null;
        String showCharSource = null;
        String showText = null;
        String showSource = null;
        float[] showKey = null;
        int state = 0;
        int showKeyValue = 0;
        int showIndex = 0;
        // Each pass ends with the bounds check on showIndex. Once showSource is used up, the loop
        // breaks and showText becomes showMessage.
        while (true) {
            if (state != 5) {
                String errorText = null;
                String errorSource = null;
                String errorMask = null;
                int errorState = 0;
                char nextChar = '\0';
                int errorIndex = 0;
                // Middle loop that decodes errorPrefix. In errorState 0 it first runs the success
                // loop, which also fills successMessage, messageMethodName and exceptionClassName
                // and then seeds errorText, errorSource and errorMask. In errorState 4 it appends
                // nextChar and advances errorIndex.
                while (true) {
                    if (errorState != 4) {
                        String successText = null;
                        String successSource = null;
                        String successMask = null;
                        int successState = 0;
                        int successIndex = 0;
                        // Labelled so that the end of the exceptionClassName decode can leave both
                        // inner loops at once with break successLoop and fall back into the
                        // errorPrefix loop.
                        successLoop: while (true) {
                            // phase and step route the inner loop. Step 1 with phase 0 seeds the
                            // strings, step 0 moves phase to 2, and step 1 with phase 2 either
                            // decodes one character or finishes. phase is reset to 0 here on every
                            // pass, so each path goes through 0 then 2 before successIndex is
                            // tested.
                            int phase = 0;
                            int step;
                            // successState 3 means a character was just appended, so the index
                            // advances. Any other value starts the decode from index 0 with fresh
                            // strings.
                            if (successState != 3) {
                                successText = null;
                                successSource = null;
                                successMask = null;
                                phase = 0;
                                successIndex = 0;
                                step = 1;
                            } else {
                                successIndex++;
                                step = 0;
                            }
                            while (true) {
                                if (step != 0) {
                                    // Seeding branch: sets successText, successSource and
                                    // successMask and resets the index, then continues with step 0
                                    // so the next round switches phase to 2.
                                    if (phase != 2) {
                                        successText = new String();
                                        successSource = "";
                                        successMask = "";
                                        successIndex = 0;
                                        step = 0;
                                        continue;
                                    }
                                    int[] successLenDims = {1};
                                    Object[] successLenArgs = (Object[]) Array.newInstance(Object.class, successLenDims);
                                    successLenArgs[0] = successSource;
                                    // Bound check. Once successIndex reaches the source length,
                                    // successMessage is complete and the other decodes in this
                                    // branch follow.
                                    if (successIndex < ((Integer) successSource.length()).intValue()) {
                                        int[] charDims = {2};
                                        Object[] charArgs = (Object[]) Array.newInstance(Object.class, charDims);
                                        charArgs[1] = successIndex;
                                        charArgs[0] = successSource;
                                        // Adds 2 << successIndex to the source char before the
                                        // mask is applied. For example, index 1 adds 4, so a
                                        // source char of 65 becomes 69, and XOR with a mask char
                                        // of 66 gives 7. Java uses only the low five bits of an
                                        // int shift distance, so index 32 adds 2 again. From index
                                        // 15 on, the added value has no bits in the low sixteen,
                                        // so the char cast drops it.
                                        int shifted = ((Character) successSource.charAt(successIndex)).charValue() + (2 << successIndex);
                                        int[] maskDims = {2};
                                        Object[] maskArgs = (Object[]) Array.newInstance(Object.class, maskDims);
                                        maskArgs[1] = successIndex;
                                        maskArgs[0] = successMask;
                                        // The StringBuilder returned by Strings.appendChar is
                                        // turned back into a String that replaces successText.
                                        // Every character therefore creates a new String.
                                        StringBuilder builder = Strings.appendChar(successText,
                                                (char) (shifted ^ ((Character) successMask.charAt(successIndex)).charValue()));
                                        int[] textDims = {1};
                                        Object[] textArgs = (Object[]) Array.newInstance(Object.class, textDims);
                                        textArgs[0] = builder;
                                        successText = (String) builder.toString();
                                        // Breaks only the innermost loop. successLoop then sees
                                        // state 3, increments the index and comes back to the
                                        // bound check.
                                        successState = 3;
                                        break;
                                    }
                                    // Reached once successIndex passes the end of the source. The
                                    // fields below are decoded one after another before control
                                    // returns to the errorPrefix loop.
                                    successMessage = successText;
                                    String messageText = new String();
                                    int messageIndex = 0;
                                    // Unshifted scheme: each output char is the source char XOR
                                    // the mask char at the same index. The mask must be at least
                                    // as long as the source, or charAt throws
                                    // StringIndexOutOfBoundsException.
                                    while (true) {
                                        int[] lenDims = {1};
                                        Object[] lenArgs = (Object[]) Array.newInstance(Object.class, lenDims);
                                        lenArgs[0] = "";
                                        if (messageIndex >= ((Integer) "".length()).intValue()) {
                                            break;
                                        }
                                        int[] charDims = {2};
                                        Object[] charArgs = (Object[]) Array.newInstance(Object.class, charDims);
                                        charArgs[1] = messageIndex;
                                        charArgs[0] = "";
                                        char sourceChar = (Character) "".charAt(messageIndex);
                                        int[] maskDims = {2};
                                        Object[] maskArgs = (Object[]) Array.newInstance(Object.class, maskDims);
                                        maskArgs[1] = messageIndex;
                                        maskArgs[0] = "";
                                        StringBuilder builder = Strings.appendChar(messageText,
                                                (char) (sourceChar ^ ((Character) "".charAt(messageIndex)).charValue()));
                                        int[] textDims = {1};
                                        Object[] textArgs = (Object[]) Array.newInstance(Object.class, textDims);
                                        textArgs[0] = builder;
                                        messageText = (String) builder.toString();
                                        messageIndex++;
                                    }
                                    messageMethodName = messageText;
                                    // Key table for exceptionClassName, with 30 entries. At use,
                                    // each entry is truncated toward zero by the int cast, so an
                                    // entry of 58.9 contributes 58. The source may be at most 30
                                    // chars long, or the key lookup throws
                                    // ArrayIndexOutOfBoundsException.
                                    int[] exceptionKeyDims = {30};
                                    float[] exceptionKey = (float[]) Array.newInstance(float.class, exceptionKeyDims);
                                    exceptionKey[0] = 34.136333F;
                                    exceptionKey[1] = 58.24872F;
                                    exceptionKey[2] = 58.503807F;
                                    exceptionKey[3] = 73.22978F;
                                    exceptionKey[4] = 84.72854F;
                                    exceptionKey[5] = 9.692043F;
                                    exceptionKey[6] = 30.573692F;
                                    exceptionKey[7] = 8.365772F;
                                    exceptionKey[8] = 47.17121F;
                                    exceptionKey[9] = 3.5144784F;
                                    exceptionKey[10] = 74.223F;
                                    exceptionKey[11] = 15.274953F;
                                    exceptionKey[12] = 32.412247F;
                                    exceptionKey[13] = 91.13085F;
                                    exceptionKey[14] = 6.443568F;
                                    exceptionKey[15] = 78.85104F;
                                    exceptionKey[16] = 43.937195F;
                                    exceptionKey[17] = 21.937647F;
                                    exceptionKey[18] = 55.125134F;
                                    exceptionKey[19] = 76.23049F;
                                    exceptionKey[20] = 39.4057F;
                                    exceptionKey[21] = 65.46607F;
                                    exceptionKey[22] = 14.765811F;
                                    exceptionKey[23] = 35.90222F;
                                    exceptionKey[24] = 68.85071F;
                                    exceptionKey[25] = 37.083836F;
                                    exceptionKey[26] = 77.96002F;
                                    exceptionKey[27] = 5.3312125F;
                                    exceptionKey[28] = 4.4533234F;
                                    exceptionKey[29] = 97.49763F;
                                    String exceptionText = new String();
                                    int exceptionIndex = 0;
                                    while (true) {
                                        int[] lenDims = {1};
                                        Object[] lenArgs = (Object[]) Array.newInstance(Object.class, lenDims);
                                        lenArgs[0] = "";
                                        // The bound here comes from Invoker.lengthQuery, applied
                                        // to an argument array holding the source, rather than
                                        // from a direct length call.
                                        if (exceptionIndex >= Invoker.lengthQuery(lenArgs).intValue()) {
                                            break;
                                        }
                                        // Key-table scheme: each output char is the truncated key
                                        // value XOR the source char at the same index. For
                                        // example, 70 ^ 3 gives 69.
                                        int keyValue = (int) exceptionKey[exceptionIndex];
                                        int[] maskDims = {2};
                                        Object[] maskArgs = (Object[]) Array.newInstance(Object.class, maskDims);
                                        maskArgs[1] = exceptionIndex;
                                        maskArgs[0] = "";
                                        StringBuilder builder = Strings.appendChar(exceptionText,
                                                (char) (keyValue ^ ((Character) "".charAt(exceptionIndex)).charValue()));
                                        int[] textDims = {1};
                                        Object[] textArgs = (Object[]) Array.newInstance(Object.class, textDims);
                                        textArgs[0] = builder;
                                        exceptionText = (String) builder.toString();
                                        exceptionIndex++;
                                    }
                                    exceptionClassName = exceptionText;
                                    // Seeds the errorPrefix decode for the middle loop, with
                                    // errorIndex at 0, before break successLoop leaves both inner
                                    // loops.
                                    errorText = new String();
                                    errorSource = "";
                                    errorMask = "";
                                    errorIndex = 0;
                                    break successLoop;
                                }
                                phase = 2;
                                step = 1;
                            }
                        }
                    } else {
                        // errorState 4: the char computed at the end of the previous pass is
                        // appended now, and the index then advances before the next bound check.
                        StringBuilder builder = Strings.appendChar(errorText, nextChar);
                        int[] textDims = {1};
                        Object[] textArgs = (Object[]) Array.newInstance(Object.class, textDims);
                        textArgs[0] = builder;
                        errorText = (String) builder.toString();
                        errorIndex++;
                    }
                    int[] lenDims = {1};
                    Object[] lenArgs = (Object[]) Array.newInstance(Object.class, lenDims);
                    lenArgs[0] = errorSource;
                    // When errorIndex reaches the source length, the middle loop ends and
                    // errorText becomes errorPrefix.
                    if (errorIndex >= ((Integer) errorSource.length()).intValue()) {
                        break;
                    }
                    int[] charDims = {2};
                    Object[] charArgs = (Object[]) Array.newInstance(Object.class, charDims);
                    charArgs[1] = errorIndex;
                    charArgs[0] = errorSource;
                    char sourceChar = (Character) errorSource.charAt(errorIndex);
                    int[] maskDims = {2};
                    Object[] maskArgs = (Object[]) Array.newInstance(Object.class, maskDims);
                    maskArgs[1] = errorIndex;
                    maskArgs[0] = errorMask;
                    // Plain XOR of source char and mask char, for example 72 ^ 1 gives 73. The
                    // result waits in nextChar until the next pass appends it.
                    nextChar = (char) (sourceChar ^ ((Character) errorMask.charAt(errorIndex)).charValue());
                    errorState = 4;
                }
                errorPrefix = errorText;
                // awaitMessage uses the shifted scheme, (source char + (2 << index)) XOR mask
                // char, with the same ordering rules as the successMessage decode.
                String awaitText = new String();
                int awaitIndex = 0;
                while (true) {
                    int[] lenDims = {1};
                    Object[] lenArgs = (Object[]) Array.newInstance(Object.class, lenDims);
                    lenArgs[0] = "";
                    if (awaitIndex >= ((Integer) "".length()).intValue()) {
                        break;
                    }
                    int[] charDims = {2};
                    Object[] charArgs = (Object[]) Array.newInstance(Object.class, charDims);
                    charArgs[1] = awaitIndex;
                    charArgs[0] = "";
                    // Thanks to the shift, a source char equal to its mask char does not cancel to
                    // 0 at indexes below 15: at index 0 the sum is 2 higher than the char, so the
                    // XOR is non-zero.
                    int shifted = ((Character) "".charAt(awaitIndex)).charValue() + (2 << awaitIndex);
                    int[] maskDims = {2};
                    Object[] maskArgs = (Object[]) Array.newInstance(Object.class, maskDims);
                    maskArgs[1] = awaitIndex;
                    maskArgs[0] = "";
                    StringBuilder builder = Strings.appendChar(awaitText,
                            (char) (shifted ^ ((Character) "".charAt(awaitIndex)).charValue()));
                    int[] textDims = {1};
                    Object[] textArgs = (Object[]) Array.newInstance(Object.class, textDims);
                    textArgs[0] = builder;
                    awaitText = (String) builder.toString();
                    awaitIndex++;
                }
                awaitMessage = awaitText;
                // startMessage is decoded the same shifted way. Its loop bound is the source
                // length, checked before every character.
                String startText = new String();
                int startIndex = 0;
                while (true) {
                    int[] lenDims = {1};
                    Object[] lenArgs = (Object[]) Array.newInstance(Object.class, lenDims);
                    lenArgs[0] = "";
                    if (startIndex >= ((Integer) "".length()).intValue()) {
                        break;
                    }
                    int[] charDims = {2};
                    Object[] charArgs = (Object[]) Array.newInstance(Object.class, charDims);
                    charArgs[1] = startIndex;
                    charArgs[0] = "";
                    int shifted = ((Character) "".charAt(startIndex)).charValue() + (2 << startIndex);
                    int[] maskDims = {2};
                    Object[] maskArgs = (Object[]) Array.newInstance(Object.class, maskDims);
                    maskArgs[1] = startIndex;
                    maskArgs[0] = "";
                    StringBuilder builder = Strings.appendChar(startText,
                            (char) (shifted ^ ((Character) "".charAt(startIndex)).charValue()));
                    int[] textDims = {1};
                    Object[] textArgs = (Object[]) Array.newInstance(Object.class, textDims);
                    textArgs[0] = builder;
                    startText = (String) builder.toString();
                    startIndex++;
                }
                startMessage = startText;
                // Key table for notSupportedMessage, with 28 entries, so its source may be at most
                // 28 chars long.
                int[] notSupportedKeyDims = {28};
                float[] notSupportedKey = (float[]) Array.newInstance(float.class, notSupportedKeyDims);
                notSupportedKey[0] = 27.549948F;
                notSupportedKey[1] = 33.730812F;
                notSupportedKey[2] = 83.87101F;
                notSupportedKey[3] = 57.96285F;
                notSupportedKey[4] = 88.33501F;
                notSupportedKey[5] = 22.935205F;
                notSupportedKey[6] = 56.624912F;
                notSupportedKey[7] = 92.250175F;
                notSupportedKey[8] = 8.399852F;
                notSupportedKey[9] = 78.82817F;
                notSupportedKey[10] = 82.10001F;
                notSupportedKey[11] = 50.39519F;
                notSupportedKey[12] = 33.961395F;
                notSupportedKey[13] = 18.332697F;
                notSupportedKey[14] = 8.04177F;
                notSupportedKey[15] = 46.339603F;
                notSupportedKey[16] = 74.47558F;
                notSupportedKey[17] = 0.7673201F;
                notSupportedKey[18] = 56.184475F;
                notSupportedKey[19] = 69.64794F;
                notSupportedKey[20] = 15.520132F;
                notSupportedKey[21] = 37.20696F;
                notSupportedKey[22] = 94.09325F;
                notSupportedKey[23] = 72.900635F;
                notSupportedKey[24] = 15.398338F;
                notSupportedKey[25] = 7.8371987F;
                notSupportedKey[26] = 44.217976F;
                notSupportedKey[27] = 96.77387F;
                String notSupportedText = new String();
                int notSupportedIndex = 0;
                while (true) {
                    int[] lenDims = {1};
                    Object[] lenArgs = (Object[]) Array.newInstance(Object.class, lenDims);
                    lenArgs[0] = "";
                    if (notSupportedIndex >= ((Integer) "".length()).intValue()) {
                        break;
                    }
                    // The float entry is cast to int before the XOR, so only its whole part
                    // matters.
                    int keyValue = (int) notSupportedKey[notSupportedIndex];
                    int[] maskDims = {2};
                    Object[] maskArgs = (Object[]) Array.newInstance(Object.class, maskDims);
                    maskArgs[1] = notSupportedIndex;
                    maskArgs[0] = "";
                    StringBuilder builder = Strings.appendChar(notSupportedText,
                            (char) (keyValue ^ ((Character) "".charAt(notSupportedIndex)).charValue()));
                    int[] textDims = {1};
                    Object[] textArgs = (Object[]) Array.newInstance(Object.class, textDims);
                    textArgs[0] = builder;
                    notSupportedText = (String) builder.toString();
                    notSupportedIndex++;
                }
                notSupportedMessage = notSupportedText;
                // Key table for noActivityMessage, with 54 entries, which caps its source at 54
                // chars.
                int[] noActivityKeyDims = {54};
                float[] noActivityKey = (float[]) Array.newInstance(float.class, noActivityKeyDims);
                noActivityKey[0] = 12.077607F;
                noActivityKey[1] = 47.15141F;
                noActivityKey[2] = 87.482124F;
                noActivityKey[3] = 22.176497F;
                noActivityKey[4] = 82.90807F;
                noActivityKey[5] = 1.8028677F;
                noActivityKey[6] = 58.38032F;
                noActivityKey[7] = 26.079805F;
                noActivityKey[8] = 66.704254F;
                noActivityKey[9] = 11.240828F;
                noActivityKey[10] = 70.24583F;
                noActivityKey[11] = 95.845795F;
                noActivityKey[12] = 1.4077059F;
                noActivityKey[13] = 97.46629F;
                noActivityKey[14] = 25.331095F;
                noActivityKey[15] = 37.75313F;
                noActivityKey[16] = 47.10188F;
                noActivityKey[17] = 8.812235F;
                noActivityKey[18] = 30.207544F;
                noActivityKey[19] = 73.35864F;
                noActivityKey[20] = 37.521694F;
                noActivityKey[21] = 80.38981F;
                noActivityKey[22] = 97.39269F;
                noActivityKey[23] = 80.41788F;
                noActivityKey[24] = 51.27807F;
                noActivityKey[25] = 77.37537F;
                noActivityKey[26] = 69.5075F;
                noActivityKey[27] = 98.2874F;
                noActivityKey[28] = 60.62343F;
                noActivityKey[29] = 30.41354F;
                noActivityKey[30] = 83.05308F;
                noActivityKey[31] = 85.058876F;
                noActivityKey[32] = 36.711388F;
                noActivityKey[33] = 67.8433F;
                noActivityKey[34] = 2.637599F;
                noActivityKey[35] = 0.68299055F;
                noActivityKey[36] = 68.68457F;
                noActivityKey[37] = 69.5631F;
                noActivityKey[38] = 74.2286F;
                noActivityKey[39] = 16.5772F;
                noActivityKey[40] = 51.65814F;
                noActivityKey[41] = 82.539055F;
                noActivityKey[42] = 38.153908F;
                noActivityKey[43] = 62.67545F;
                noActivityKey[44] = 13.053426F;
                noActivityKey[45] = 59.025604F;
                noActivityKey[46] = 87.32512F;
                noActivityKey[47] = 35.570396F;
                noActivityKey[48] = 31.875978F;
                noActivityKey[49] = 72.112206F;
                noActivityKey[50] = 36.61156F;
                noActivityKey[51] = 46.018997F;
                noActivityKey[52] = 24.42546F;
                noActivityKey[53] = 42.831238F;
                String noActivityText = new String();
                int noActivityIndex = 0;
                while (true) {
                    int[] lenDims = {1};
                    Object[] lenArgs = (Object[]) Array.newInstance(Object.class, lenDims);
                    lenArgs[0] = "";
                    if (noActivityIndex >= ((Integer) "".length()).intValue()) {
                        break;
                    }
                    int keyValue = (int) noActivityKey[noActivityIndex];
                    int[] maskDims = {2};
                    Object[] maskArgs = (Object[]) Array.newInstance(Object.class, maskDims);
                    maskArgs[1] = noActivityIndex;
                    maskArgs[0] = "";
                    StringBuilder builder = Strings.appendChar(noActivityText,
                            (char) (keyValue ^ ((Character) "".charAt(noActivityIndex)).charValue()));
                    int[] textDims = {1};
                    Object[] textArgs = (Object[]) Array.newInstance(Object.class, textDims);
                    textArgs[0] = builder;
                    noActivityText = (String) builder.toString();
                    noActivityIndex++;
                }
                noActivityMessage = noActivityText;
                // toStringMethodName is decoded with the shifted scheme. Its value later drives a
                // reflective lookup, so every character matters.
                String toStringText = new String();
                int toStringIndex = 0;
                while (true) {
                    int[] lenDims = {1};
                    Object[] lenArgs = (Object[]) Array.newInstance(Object.class, lenDims);
                    lenArgs[0] = "";
                    if (toStringIndex >= ((Integer) "".length()).intValue()) {
                        break;
                    }
                    int[] charDims = {2};
                    Object[] charArgs = (Object[]) Array.newInstance(Object.class, charDims);
                    charArgs[1] = toStringIndex;
                    charArgs[0] = "";
                    int shifted = ((Character) "".charAt(toStringIndex)).charValue() + (2 << toStringIndex);
                    int[] maskDims = {2};
                    Object[] maskArgs = (Object[]) Array.newInstance(Object.class, maskDims);
                    maskArgs[1] = toStringIndex;
                    maskArgs[0] = "";
                    StringBuilder builder = Strings.appendChar(toStringText,
                            (char) (shifted ^ ((Character) "".charAt(toStringIndex)).charValue()));
                    int[] textDims = {1};
                    Object[] textArgs = (Object[]) Array.newInstance(Object.class, textDims);
                    textArgs[0] = builder;
                    toStringText = (String) builder.toString();
                    toStringIndex++;
                }
                toStringMethodName = toStringText;
                // Key table for sessionTag, with only three entries, so its source may be at most
                // three chars long.
                int[] sessionKeyDims = {3};
                float[] sessionKey = (float[]) Array.newInstance(float.class, sessionKeyDims);
                sessionKey[0] = 57.789677F;
                sessionKey[1] = 35.26999F;
                sessionKey[2] = 69.22629F;
                String sessionText = new String();
                int sessionIndex = 0;
                while (true) {
                    int[] lenDims = {1};
                    Object[] lenArgs = (Object[]) Array.newInstance(Object.class, lenDims);
                    lenArgs[0] = "";
                    if (sessionIndex >= ((Integer) "".length()).intValue()) {
                        break;
                    }
                    int keyValue = (int) sessionKey[sessionIndex];
                    int[] maskDims = {2};
                    Object[] maskArgs = (Object[]) Array.newInstance(Object.class, maskDims);
                    maskArgs[1] = sessionIndex;
                    maskArgs[0] = "";
                    StringBuilder builder = Strings.appendChar(sessionText,
                            (char) (keyValue ^ ((Character) "".charAt(sessionIndex)).charValue()));
                    int[] textDims = {1};
                    Object[] textArgs = (Object[]) Array.newInstance(Object.class, textDims);
                    textArgs[0] = builder;
                    sessionText = (String) builder.toString();
                    sessionIndex++;
                }
                sessionTag = sessionText;
                // charSequenceClassName is decoded with the shifted scheme. The result must be a
                // loadable class name for Class.forName in showPrompt.
                String charSequenceText = new String();
                int charSequenceIndex = 0;
                while (true) {
                    int[] lenDims = {1};
                    Object[] lenArgs = (Object[]) Array.newInstance(Object.class, lenDims);
                    lenArgs[0] = "";
                    if (charSequenceIndex >= ((Integer) "".length()).intValue()) {
                        break;
                    }
                    int[] charDims = {2};
                    Object[] charArgs = (Object[]) Array.newInstance(Object.class, charDims);
                    charArgs[1] = charSequenceIndex;
                    charArgs[0] = "";
                    int shifted = ((Character) "".charAt(charSequenceIndex)).charValue() + (2 << charSequenceIndex);
                    int[] maskDims = {2};
                    Object[] maskArgs = (Object[]) Array.newInstance(Object.class, maskDims);
                    maskArgs[1] = charSequenceIndex;
                    maskArgs[0] = "";
                    StringBuilder builder = Strings.appendChar(charSequenceText,
                            (char) (shifted ^ ((Character) "".charAt(charSequenceIndex)).charValue()));
                    int[] textDims = {1};
                    Object[] textArgs = (Object[]) Array.newInstance(Object.class, textDims);
                    textArgs[0] = builder;
                    charSequenceText = (String) builder.toString();
                    charSequenceIndex++;
                }
                charSequenceClassName = charSequenceText;
                // Key table for appendMethodName, with six entries.
                int[] appendKeyDims = {6};
                float[] appendKey = (float[]) Array.newInstance(float.class, appendKeyDims);
                appendKey[0] = 76.49226F;
                appendKey[1] = 100.913795F;
                appendKey[2] = 98.06883F;
                appendKey[3] = 14.1498995F;
                appendKey[4] = 34.872387F;
                appendKey[5] = 7.367144F;
                String appendText = new String();
                int appendIndex = 0;
                while (true) {
                    int[] lenDims = {1};
                    Object[] lenArgs = (Object[]) Array.newInstance(Object.class, lenDims);
                    lenArgs[0] = "";
                    if (appendIndex >= ((Integer) "".length()).intValue()) {
                        break;
                    }
                    int keyValue = (int) appendKey[appendIndex];
                    int[] maskDims = {2};
                    Object[] maskArgs = (Object[]) Array.newInstance(Object.class, maskDims);
                    maskArgs[1] = appendIndex;
                    maskArgs[0] = "";
                    StringBuilder builder = Strings.appendChar(appendText,
                            (char) (keyValue ^ ((Character) "".charAt(appendIndex)).charValue()));
                    int[] textDims = {1};
                    Object[] textArgs = (Object[]) Array.newInstance(Object.class, textDims);
                    textArgs[0] = builder;
                    appendText = (String) builder.toString();
                    appendIndex++;
                }
                appendMethodName = appendText;
                // Key table for stringBuilderClassName, with 23 entries. The name it yields is
                // loaded with Class.forName on every log line showPrompt builds.
                int[] stringBuilderKeyDims = {23};
                float[] stringBuilderKey = (float[]) Array.newInstance(float.class, stringBuilderKeyDims);
                stringBuilderKey[0] = 3.5788348F;
                stringBuilderKey[1] = 77.66703F;
                stringBuilderKey[2] = 89.572624F;
                stringBuilderKey[3] = 23.449787F;
                stringBuilderKey[4] = 23.69296F;
                stringBuilderKey[5] = 71.504135F;
                stringBuilderKey[6] = 18.635015F;
                stringBuilderKey[7] = 59.211456F;
                stringBuilderKey[8] = 35.028343F;
                stringBuilderKey[9] = 49.19537F;
                stringBuilderKey[10] = 51.778004F;
                stringBuilderKey[11] = 55.61824F;
                stringBuilderKey[12] = 21.40172F;
                stringBuilderKey[13] = 59.787357F;
                stringBuilderKey[14] = 19.586403F;
                stringBuilderKey[15] = 38.076958F;
                stringBuilderKey[16] = 29.811127F;
                stringBuilderKey[17] = 1.2742965F;
                stringBuilderKey[18] = 63.849987F;
                stringBuilderKey[19] = 3.6771019F;
                stringBuilderKey[20] = 96.49528F;
                stringBuilderKey[21] = 49.052998F;
                stringBuilderKey[22] = 48.911427F;
                String stringBuilderText = new String();
                int stringBuilderIndex = 0;
                while (true) {
                    int[] lenDims = {1};
                    Object[] lenArgs = (Object[]) Array.newInstance(Object.class, lenDims);
                    lenArgs[0] = "";
                    if (stringBuilderIndex >= ((Integer) "".length()).intValue()) {
                        break;
                    }
                    int keyValue = (int) stringBuilderKey[stringBuilderIndex];
                    int[] maskDims = {2};
                    Object[] maskArgs = (Object[]) Array.newInstance(Object.class, maskDims);
                    maskArgs[1] = stringBuilderIndex;
                    maskArgs[0] = "";
                    StringBuilder builder = Strings.appendChar(stringBuilderText,
                            (char) (keyValue ^ ((Character) "".charAt(stringBuilderIndex)).charValue()));
                    int[] textDims = {1};
                    Object[] textArgs = (Object[]) Array.newInstance(Object.class, textDims);
                    textArgs[0] = builder;
                    stringBuilderText = (String) builder.toString();
                    stringBuilderIndex++;
                }
                stringBuilderClassName = stringBuilderText;
                // Key table for cancelMessage, with 60 entries.
                int[] cancelKeyDims = {60};
                float[] cancelKey = (float[]) Array.newInstance(float.class, cancelKeyDims);
                cancelKey[0] = 63.71218F;
                cancelKey[1] = 86.839745F;
                cancelKey[2] = 40.46631F;
                cancelKey[3] = 24.284899F;
                cancelKey[4] = 0.81595564F;
                cancelKey[5] = 86.747635F;
                cancelKey[6] = 33.31686F;
                cancelKey[7] = 34.98693F;
                cancelKey[8] = 7.8584204F;
                cancelKey[9] = 29.16515F;
                cancelKey[10] = 43.404057F;
                cancelKey[11] = 47.67147F;
                cancelKey[12] = 21.396887F;
                cancelKey[13] = 80.87442F;
                cancelKey[14] = 31.995132F;
                cancelKey[15] = 73.850876F;
                cancelKey[16] = 11.79721F;
                cancelKey[17] = 94.72027F;
                cancelKey[18] = 21.801846F;
                cancelKey[19] = 40.453876F;
                cancelKey[20] = 96.544685F;
                cancelKey[21] = 12.004327F;
                cancelKey[22] = 80.59528F;
                cancelKey[23] = 33.76247F;
                cancelKey[24] = 98.361046F;
                cancelKey[25] = 68.849724F;
                cancelKey[26] = 43.866608F;
                cancelKey[27] = 99.8746F;
                cancelKey[28] = 94.98472F;
                cancelKey[29] = 3.4532583F;
                cancelKey[30] = 59.930805F;
                cancelKey[31] = 5.1230946F;
                cancelKey[32] = 96.6772F;
                cancelKey[33] = 3.7764645F;
                cancelKey[34] = 22.640211F;
                cancelKey[35] = 28.442625F;
                cancelKey[36] = 37.477005F;
                cancelKey[37] = 19.839502F;
                cancelKey[38] = 55.24731F;
                cancelKey[39] = 64.56557F;
                cancelKey[40] = 81.53451F;
                cancelKey[41] = 85.77268F;
                cancelKey[42] = 87.13221F;
                cancelKey[43] = 87.24477F;
                cancelKey[44] = 64.3259F;
                cancelKey[45] = 54.34911F;
                cancelKey[46] = 64.38917F;
                cancelKey[47] = 74.54684F;
                cancelKey[48] = 48.862583F;
                cancelKey[49] = 96.569016F;
                cancelKey[50] = 35.948658F;
                cancelKey[51] = 96.53306F;
                cancelKey[52] = 77.48355F;
                cancelKey[53] = 41.29142F;
                cancelKey[54] = 37.296825F;
                cancelKey[55] = 7.6465163F;
                cancelKey[56] = 63.74247F;
                cancelKey[57] = 49.11195F;
                cancelKey[58] = 24.242373F;
                cancelKey[59] = 33.954113F;
                String cancelText = new String();
                int cancelIndex = 0;
                while (true) {
                    int[] lenDims = {1};
                    Object[] lenArgs = (Object[]) Array.newInstance(Object.class, lenDims);
                    lenArgs[0] = "";
                    if (cancelIndex >= ((Integer) "".length()).intValue()) {
                        break;
                    }
                    int keyValue = (int) cancelKey[cancelIndex];
                    int[] maskDims = {2};
                    Object[] maskArgs = (Object[]) Array.newInstance(Object.class, maskDims);
                    maskArgs[1] = cancelIndex;
                    maskArgs[0] = "";
                    StringBuilder builder = Strings.appendChar(cancelText,
                            (char) (keyValue ^ ((Character) "".charAt(cancelIndex)).charValue()));
                    int[] textDims = {1};
                    Object[] textArgs = (Object[]) Array.newInstance(Object.class, textDims);
                    textArgs[0] = builder;
                    cancelText = (String) builder.toString();
                    cancelIndex++;
                }
                cancelMessage = cancelText;
                // Key table for showMessage, with twelve entries. It is held in the outermost
                // loop's variables because the outer state 5 drives the show decode.
                int[] showKeyDims = {12};
                showKey = (float[]) Array.newInstance(float.class, showKeyDims);
                showKey[0] = 54.097046F;
                showKey[1] = 12.637138F;
                showKey[2] = 76.16862F;
                showKey[3] = 75.73557F;
                showKey[4] = 70.872154F;
                showKey[5] = 31.360575F;
                showKey[6] = 7.7794886F;
                showKey[7] = 0.24175385F;
                showKey[8] = 12.188686F;
                showKey[9] = 38.837906F;
                showKey[10] = 3.0301213F;
                showKey[11] = 23.760372F;
                // Seeding showIndex to 0 and showSource here lets the bound check after this
                // branch decide whether any show character is decoded at all.
                showText = new String();
                showIndex = 0;
                showSource = "";
            } else {
                // State 5: the key value and argument array were prepared at the end of the
                // previous pass. The new char is the source char XOR that key value.
                showCharArgs[0] = showCharSource;
                StringBuilder builder = Strings.appendChar(showText,
                        (char) (((Character) showCharSource.charAt(showIndex)).charValue() ^ showKeyValue));
                int[] textDims = {1};
                Object[] textArgs = (Object[]) Array.newInstance(Object.class, textDims);
                textArgs[0] = builder;
                // The next showText comes from Invoker.textQuery, applied to an array holding the
                // builder, rather than from a direct toString call.
                showText = Invoker.textQuery(textArgs);
                showIndex++;
            }
            int[] lenDims = {1};
            Object[] lenArgs = (Object[]) Array.newInstance(Object.class, lenDims);
            lenArgs[0] = showSource;
            // Exit of the outermost loop. Every field decoded before showMessage has already been
            // assigned by this point.
            if (showIndex >= ((Integer) showSource.length()).intValue()) {
                break;
            }
            // The key for the next char is read before switching to state 5, so showIndex must
            // stay below twelve or this throws ArrayIndexOutOfBoundsException.
            showKeyValue = (int) showKey[showIndex];
            int[] showCharDims = {2};
            showCharArgs = (Object[]) Array.newInstance(Object.class, showCharDims);
            showCharArgs[1] = showIndex;
            state = 5;
            showCharSource = showSource;
        }
        // The remaining fields are decoded one after another in straight-line loops, outside the
        // state machine.
        showMessage = showText;
        // Key table for unavailableMessage, with 70 entries, the longest one used here.
        int[] unavailableKeyDims = {70};
        float[] unavailableKey = (float[]) Array.newInstance(float.class, unavailableKeyDims);
        unavailableKey[0] = 98.81051F;
        unavailableKey[1] = 11.656237F;
        unavailableKey[2] = 94.11623F;
        unavailableKey[3] = 55.126102F;
        unavailableKey[4] = 2.164801F;
        unavailableKey[5] = 20.13306F;
        unavailableKey[6] = 45.505486F;
        unavailableKey[7] = 77.83005F;
        unavailableKey[8] = 58.47383F;
        unavailableKey[9] = 75.20056F;
        unavailableKey[10] = 12.406615F;
        unavailableKey[11] = 57.861515F;
        unavailableKey[12] = 11.210523F;
        unavailableKey[13] = 3.194743F;
        unavailableKey[14] = 92.06414F;
        unavailableKey[15] = 54.806953F;
        unavailableKey[16] = 8.226101F;
        unavailableKey[17] = 23.036612F;
        unavailableKey[18] = 92.91908F;
        unavailableKey[19] = 49.121338F;
        unavailableKey[20] = 58.029694F;
        unavailableKey[21] = 68.871124F;
        unavailableKey[22] = 42.16633F;
        unavailableKey[23] = 36.973682F;
        unavailableKey[24] = 7.0241675F;
        unavailableKey[25] = 86.078026F;
        unavailableKey[26] = 86.02994F;
        unavailableKey[27] = 53.451424F;
        unavailableKey[28] = 0.45497346F;
        unavailableKey[29] = 21.400387F;
        unavailableKey[30] = 82.158516F;
        unavailableKey[31] = 12.757409F;
        unavailableKey[32] = 71.132835F;
        unavailableKey[33] = 66.30712F;
        unavailableKey[34] = 48.385902F;
        unavailableKey[35] = 9.305159F;
        unavailableKey[36] = 69.09818F;
        unavailableKey[37] = 98.40407F;
        unavailableKey[38] = 69.4985F;
        unavailableKey[39] = 85.66821F;
        unavailableKey[40] = 34.805485F;
        unavailableKey[41] = 68.9351F;
        unavailableKey[42] = 42.900093F;
        unavailableKey[43] = 92.56757F;
        unavailableKey[44] = 61.419075F;
        unavailableKey[45] = 13.369462F;
        unavailableKey[46] = 13.867223F;
        unavailableKey[47] = 97.48761F;
        unavailableKey[48] = 9.1285095F;
        unavailableKey[49] = 11.254356F;
        unavailableKey[50] = 4.2438984F;
        unavailableKey[51] = 43.89519F;
        unavailableKey[52] = 99.01117F;
        unavailableKey[53] = 30.622877F;
        unavailableKey[54] = 27.133057F;
        unavailableKey[55] = 76.39963F;
        unavailableKey[56] = 96.19248F;
        unavailableKey[57] = 87.38665F;
        unavailableKey[58] = 47.70401F;
        unavailableKey[59] = 38.53137F;
        unavailableKey[60] = 3.480206F;
        unavailableKey[61] = 8.809676F;
        unavailableKey[62] = 32.650078F;
        unavailableKey[63] = 25.336636F;
        unavailableKey[64] = 58.97794F;
        unavailableKey[65] = 54.65536F;
        unavailableKey[66] = 10.998639F;
        unavailableKey[67] = 12.081882F;
        unavailableKey[68] = 21.91548F;
        unavailableKey[69] = 42.522243F;
        String unavailableText = new String();
        int unavailableIndex = 0;
        while (true) {
            int[] lenDims = {1};
            Object[] lenArgs = (Object[]) Array.newInstance(Object.class, lenDims);
            lenArgs[0] = "";
            if (unavailableIndex >= ((Integer) "".length()).intValue()) {
                break;
            }
            int keyValue = (int) unavailableKey[unavailableIndex];
            int[] maskDims = {2};
            Object[] maskArgs = (Object[]) Array.newInstance(Object.class, maskDims);
            maskArgs[1] = unavailableIndex;
            maskArgs[0] = "";
            StringBuilder builder = Strings.appendChar(unavailableText, (char) (keyValue ^ ((Character) "".charAt(unavailableIndex)).charValue()));
            int[] textDims = {1};
            Object[] textArgs = (Object[]) Array.newInstance(Object.class, textDims);
            textArgs[0] = builder;
            unavailableText = (String) builder.toString();
            unavailableIndex++;
        }
        unavailableMessage = unavailableText;
        // deviceCredentialMessage is decoded with the shifted scheme.
        String deviceCredentialText = new String();
        int deviceCredentialIndex = 0;
        while (true) {
            int[] lenDims = {1};
            Object[] lenArgs = (Object[]) Array.newInstance(Object.class, lenDims);
            lenArgs[0] = "";
            if (deviceCredentialIndex >= ((Integer) "".length()).intValue()) {
                break;
            }
            int[] charDims = {2};
            Object[] charArgs = (Object[]) Array.newInstance(Object.class, charDims);
            charArgs[1] = deviceCredentialIndex;
            charArgs[0] = "";
            int shifted = ((Character) "".charAt(deviceCredentialIndex)).charValue() + (2 << deviceCredentialIndex);
            int[] maskDims = {2};
            Object[] maskArgs = (Object[]) Array.newInstance(Object.class, maskDims);
            maskArgs[1] = deviceCredentialIndex;
            maskArgs[0] = "";
            StringBuilder builder = Strings.appendChar(deviceCredentialText, (char) (shifted ^ ((Character) "".charAt(deviceCredentialIndex)).charValue()));
            int[] textDims = {1};
            Object[] textArgs = (Object[]) Array.newInstance(Object.class, textDims);
            textArgs[0] = builder;
            deviceCredentialText = (String) builder.toString();
            deviceCredentialIndex++;
        }
        deviceCredentialMessage = deviceCredentialText;
        // Key table for strongBiometricMessage, with 36 entries.
        int[] strongBiometricKeyDims = {36};
        float[] strongBiometricKey = (float[]) Array.newInstance(float.class, strongBiometricKeyDims);
        strongBiometricKey[0] = 35.072937F;
        strongBiometricKey[1] = 3.2243333F;
        strongBiometricKey[2] = 45.674366F;
        strongBiometricKey[3] = 66.63235F;
        strongBiometricKey[4] = 68.712265F;
        strongBiometricKey[5] = 34.00357F;
        strongBiometricKey[6] = 2.9286678F;
        strongBiometricKey[7] = 72.09891F;
        strongBiometricKey[8] = 87.00347F;
        strongBiometricKey[9] = 21.705173F;
        strongBiometricKey[10] = 60.738518F;
        strongBiometricKey[11] = 34.93964F;
        strongBiometricKey[12] = 75.359825F;
        strongBiometricKey[13] = 58.083076F;
        strongBiometricKey[14] = 75.9783F;
        strongBiometricKey[15] = 26.02816F;
        strongBiometricKey[16] = 90.67693F;
        strongBiometricKey[17] = 99.46589F;
        strongBiometricKey[18] = 5.199865F;
        strongBiometricKey[19] = 35.562614F;
        strongBiometricKey[20] = 53.74793F;
        strongBiometricKey[21] = 7.012602F;
        strongBiometricKey[22] = 99.716354F;
        strongBiometricKey[23] = 53.595028F;
        strongBiometricKey[24] = 16.788431F;
        strongBiometricKey[25] = 64.65611F;
        strongBiometricKey[26] = 74.256996F;
        strongBiometricKey[27] = 15.164181F;
        strongBiometricKey[28] = 14.232532F;
        strongBiometricKey[29] = 7.2121387F;
        strongBiometricKey[30] = 97.79788F;
        strongBiometricKey[31] = 32.233627F;
        strongBiometricKey[32] = 32.637066F;
        strongBiometricKey[33] = 58.74867F;
        strongBiometricKey[34] = 26.839108F;
        strongBiometricKey[35] = 18.305294F;
        String strongBiometricText = new String();
        int strongBiometricIndex = 0;
        while (true) {
            int[] lenDims = {1};
            Object[] lenArgs = (Object[]) Array.newInstance(Object.class, lenDims);
            lenArgs[0] = "";
            if (strongBiometricIndex >= ((Integer) "".length()).intValue()) {
                break;
            }
            int keyValue = (int) strongBiometricKey[strongBiometricIndex];
            int[] maskDims = {2};
            Object[] maskArgs = (Object[]) Array.newInstance(Object.class, maskDims);
            maskArgs[1] = strongBiometricIndex;
            maskArgs[0] = "";
            StringBuilder builder = Strings.appendChar(strongBiometricText, (char) (keyValue ^ ((Character) "".charAt(strongBiometricIndex)).charValue()));
            int[] textDims = {1};
            Object[] textArgs = (Object[]) Array.newInstance(Object.class, textDims);
            textArgs[0] = builder;
            strongBiometricText = (String) builder.toString();
            strongBiometricIndex++;
        }
        strongBiometricMessage = strongBiometricText;
        // Key table for getActivityMethodName, with three entries. The resulting name is used on
        // every activity fetch.
        int[] getActivityKeyDims = {3};
        float[] getActivityKey = (float[]) Array.newInstance(float.class, getActivityKeyDims);
        getActivityKey[0] = 29.331678F;
        getActivityKey[1] = 20.17243F;
        getActivityKey[2] = 3.05425F;
        String getActivityText = new String();
        int getActivityIndex = 0;
        while (true) {
            int[] lenDims = {1};
            Object[] lenArgs = (Object[]) Array.newInstance(Object.class, lenDims);
            lenArgs[0] = "";
            if (getActivityIndex >= ((Integer) "".length()).intValue()) {
                break;
            }
            int keyValue = (int) getActivityKey[getActivityIndex];
            int[] maskDims = {2};
            Object[] maskArgs = (Object[]) Array.newInstance(Object.class, maskDims);
            maskArgs[1] = getActivityIndex;
            maskArgs[0] = "";
            StringBuilder builder = Strings.appendChar(getActivityText, (char) (keyValue ^ ((Character) "".charAt(getActivityIndex)).charValue()));
            int[] textDims = {1};
            Object[] textArgs = (Object[]) Array.newInstance(Object.class, textDims);
            textArgs[0] = builder;
            getActivityText = (String) builder.toString();
            getActivityIndex++;
        }
        getActivityMethodName = getActivityText;
        // referenceClassName is decoded with the shifted scheme. Class.forName loads it on each
        // activity fetch.
        String referenceText = new String();
        int referenceIndex = 0;
        while (true) {
            int[] lenDims = {1};
            Object[] lenArgs = (Object[]) Array.newInstance(Object.class, lenDims);
            lenArgs[0] = "";
            if (referenceIndex >= ((Integer) "".length()).intValue()) {
                break;
            }
            int[] charDims = {2};
            Object[] charArgs = (Object[]) Array.newInstance(Object.class, charDims);
            charArgs[1] = referenceIndex;
            charArgs[0] = "";
            int shifted = ((Character) "".charAt(referenceIndex)).charValue() + (2 << referenceIndex);
            int[] maskDims = {2};
            Object[] maskArgs = (Object[]) Array.newInstance(Object.class, maskDims);
            maskArgs[1] = referenceIndex;
            maskArgs[0] = "";
            StringBuilder builder = Strings.appendChar(referenceText, (char) (shifted ^ ((Character) "".charAt(referenceIndex)).charValue()));
            int[] textDims = {1};
            Object[] textArgs = (Object[]) Array.newInstance(Object.class, textDims);
            textArgs[0] = builder;
            referenceText = (String) builder.toString();
            referenceIndex++;
        }
        referenceClassName = referenceText;
        // buildPromptMessage is decoded with the shifted scheme.
        String buildPromptText = new String();
        int buildPromptIndex = 0;
        while (true) {
            int[] lenDims = {1};
            Object[] lenArgs = (Object[]) Array.newInstance(Object.class, lenDims);
            lenArgs[0] = "";
            if (buildPromptIndex >= ((Integer) "".length()).intValue()) {
                break;
            }
            int[] charDims = {2};
            Object[] charArgs = (Object[]) Array.newInstance(Object.class, charDims);
            charArgs[1] = buildPromptIndex;
            charArgs[0] = "";
            int shifted = ((Character) "".charAt(buildPromptIndex)).charValue() + (2 << buildPromptIndex);
            int[] maskDims = {2};
            Object[] maskArgs = (Object[]) Array.newInstance(Object.class, maskDims);
            maskArgs[1] = buildPromptIndex;
            maskArgs[0] = "";
            StringBuilder builder = Strings.appendChar(buildPromptText, (char) (shifted ^ ((Character) "".charAt(buildPromptIndex)).charValue()));
            int[] textDims = {1};
            Object[] textArgs = (Object[]) Array.newInstance(Object.class, textDims);
            textArgs[0] = builder;
            buildPromptText = (String) builder.toString();
            buildPromptIndex++;
        }
        buildPromptMessage = buildPromptText;
        String notApplicationText = new String();
        int notApplicationIndex = 0;
        while (true) {
            int[] lenDims = {1};
            Object[] lenArgs = (Object[]) Array.newInstance(Object.class, lenDims);
            lenArgs[0] = "";
            if (notApplicationIndex >= ((Integer) "".length()).intValue()) {
                break;
            }
            int[] charDims = {2};
            Object[] charArgs = (Object[]) Array.newInstance(Object.class, charDims);
            charArgs[1] = notApplicationIndex;
            charArgs[0] = "";
            // Unlike the other shifted decodes, the source char here comes from Invoker.charQuery,
            // given an argument array holding the source and the index.
            int shifted = Invoker.charQuery(charArgs).charValue() + (2 << notApplicationIndex);
            int[] maskDims = {2};
            Object[] maskArgs = (Object[]) Array.newInstance(Object.class, maskDims);
            maskArgs[1] = notApplicationIndex;
            maskArgs[0] = "";
            StringBuilder builder = Strings.appendChar(notApplicationText, (char) (shifted ^ ((Character) "".charAt(notApplicationIndex)).charValue()));
            int[] textDims = {1};
            Object[] textArgs = (Object[]) Array.newInstance(Object.class, textDims);
            textArgs[0] = builder;
            notApplicationText = (String) builder.toString();
            notApplicationIndex++;
        }
        notApplicationMessage = notApplicationText;
        // Key table for logTag, with sixteen entries.
        int[] logTagKeyDims = {16};
        float[] logTagKey = (float[]) Array.newInstance(float.class, logTagKeyDims);
        logTagKey[0] = 86.911606F;
        logTagKey[1] = 10.938977F;
        logTagKey[2] = 49.400486F;
        logTagKey[3] = 36.47518F;
        logTagKey[4] = 91.45566F;
        logTagKey[5] = 42.605698F;
        logTagKey[6] = 20.43244F;
        logTagKey[7] = 26.051641F;
        logTagKey[8] = 1.3217467F;
        logTagKey[9] = 25.202396F;
        logTagKey[10] = 44.537426F;
        logTagKey[11] = 39.64515F;
        logTagKey[12] = 42.423126F;
        logTagKey[13] = 54.027496F;
        logTagKey[14] = 60.024593F;
        logTagKey[15] = 94.6603F;
        String logTagText = new String();
        int logTagIndex = 0;
        while (true) {
            int[] lenDims = {1};
            Object[] lenArgs = (Object[]) Array.newInstance(Object.class, lenDims);
            lenArgs[0] = "";
            if (logTagIndex >= ((Integer) "".length()).intValue()) {
                break;
            }
            int keyValue = (int) logTagKey[logTagIndex];
            int[] maskDims = {2};
            Object[] maskArgs = (Object[]) Array.newInstance(Object.class, maskDims);
            maskArgs[1] = logTagIndex;
            maskArgs[0] = "";
            StringBuilder builder = Strings.appendChar(logTagText, (char) (keyValue ^ ((Character) "".charAt(logTagIndex)).charValue()));
            int[] textDims = {1};
            Object[] textArgs = (Object[]) Array.newInstance(Object.class, textDims);
            textArgs[0] = builder;
            logTagText = (String) builder.toString();
            logTagIndex++;
        }
        logTag = logTagText;
        // Key table for guardMethodName, with four entries.
        int[] guardMethodKeyDims = {4};
        float[] guardMethodKey = (float[]) Array.newInstance(float.class, guardMethodKeyDims);
        guardMethodKey[0] = 18.198027F;
        guardMethodKey[1] = 81.07272F;
        guardMethodKey[2] = 16.553892F;
        guardMethodKey[3] = 3.7318552F;
        String guardMethodText = new String();
        int guardMethodIndex = 0;
        while (true) {
            int[] lenDims = {1};
            Object[] lenArgs = (Object[]) Array.newInstance(Object.class, lenDims);
            lenArgs[0] = "";
            if (guardMethodIndex >= ((Integer) "".length()).intValue()) {
                break;
            }
            int keyValue = (int) guardMethodKey[guardMethodIndex];
            int[] maskDims = {2};
            Object[] maskArgs = (Object[]) Array.newInstance(Object.class, maskDims);
            maskArgs[1] = guardMethodIndex;
            maskArgs[0] = "";
            StringBuilder builder = Strings.appendChar(guardMethodText, (char) (keyValue ^ ((Character) "".charAt(guardMethodIndex)).charValue()));
            int[] textDims = {1};
            Object[] textArgs = (Object[]) Array.newInstance(Object.class, textDims);
            textArgs[0] = builder;
            guardMethodText = (String) builder.toString();
            guardMethodIndex++;
        }
        guardMethodName = guardMethodText;
        // Key table for guardClassName, with sixteen entries. It is decoded last because the check
        // below needs it.
        int[] guardClassKeyDims = {16};
        float[] guardClassKey = (float[]) Array.newInstance(float.class, guardClassKeyDims);
        guardClassKey[0] = 42.568226F;
        guardClassKey[1] = 42.88453F;
        guardClassKey[2] = 50.235317F;
        guardClassKey[3] = 29.14876F;
        guardClassKey[4] = 43.74973F;
        guardClassKey[5] = 53.545998F;
        guardClassKey[6] = 39.42229F;
        guardClassKey[7] = 78.0951F;
        guardClassKey[8] = 61.587643F;
        guardClassKey[9] = 4.2592053F;
        guardClassKey[10] = 52.835754F;
        guardClassKey[11] = 24.510284F;
        guardClassKey[12] = 21.173353F;
        guardClassKey[13] = 61.112797F;
        guardClassKey[14] = 6.654452F;
        guardClassKey[15] = 48.46773F;
        String guardClassText = new String();
        int guardClassIndex = 0;
        while (true) {
            int[] lenDims = {1};
            Object[] lenArgs = (Object[]) Array.newInstance(Object.class, lenDims);
            lenArgs[0] = "";
            if (guardClassIndex >= ((Integer) "".length()).intValue()) {
                break;
            }
            int keyValue = (int) guardClassKey[guardClassIndex];
            int[] maskDims = {2};
            Object[] maskArgs = (Object[]) Array.newInstance(Object.class, maskDims);
            maskArgs[1] = guardClassIndex;
            maskArgs[0] = "";
            StringBuilder builder = Strings.appendChar(guardClassText, (char) (keyValue ^ ((Character) "".charAt(guardClassIndex)).charValue()));
            int[] textDims = {1};
            Object[] textArgs = (Object[]) Array.newInstance(Object.class, textDims);
            textArgs[0] = builder;
            guardClassText = (String) builder.toString();
            guardClassIndex++;
        }
        guardClassName = guardClassText;
        // The debugger check already runs during class loading, after both guard names are
        // assigned. A ReflectiveOperationException becomes an IllegalStateException, which the JVM
        // reports to the first user of the class as ExceptionInInitializerError; later uses then
        // get NoClassDefFoundError.
        int[] checkDims = {0};
        try {
            if ((Boolean) Debug.isDebuggerConnected()) {
                int[] guardArgsDims = {1};
                Object[] guardArgs = (Object[]) Array.newInstance(Object.class, guardArgsDims);
                int[] codeDims = {1};
                Object[] codeArgs = (Object[]) Array.newInstance(Object.class, codeDims);
                codeArgs[0] = -1;
                guardArgs[0] = (Integer) Integer.valueOf(-1);
                String className = guardClassName;
                int[] classDims = {1};
                Object[] classArgs = (Object[]) Array.newInstance(Object.class, classDims);
                classArgs[0] = className;
                // The class is loaded by name each time. The method must be public, since
                // getMethod sees only public members, and static, since it is invoked with a null
                // receiver.
                Class guardClass = (Class) Class.forName(className);
                String methodName = guardMethodName;
                int[] paramDims = {1};
                Class[] paramTypes = (Class[]) Array.newInstance(Class.class, paramDims);
                paramTypes[0] = int.class;
                int[] lookupDims = {3};
                Object[] lookupArgs = (Object[]) Array.newInstance(Object.class, lookupDims);
                lookupArgs[2] = paramTypes;
                lookupArgs[1] = methodName;
                lookupArgs[0] = guardClass;
                Method method = (Method) guardClass.getMethod(methodName, paramTypes);
                int[] accessDims = {2};
                Object[] accessArgs = (Object[]) Array.newInstance(Object.class, accessDims);
                accessArgs[1] = Boolean.TRUE;
                accessArgs[0] = method;
                method.setAccessible(Boolean.TRUE);
                int[] invokeDims = {3};
                Object[] invokeArgs = (Object[]) Array.newInstance(Object.class, invokeDims);
                invokeArgs[2] = guardArgs;
                invokeArgs[1] = null;
                invokeArgs[0] = method;
                // Any exception thrown by the invoked method arrives wrapped in
                // InvocationTargetException, which is a ReflectiveOperationException, so the catch
                // below rethrows it too.
                method.invoke(null, guardArgs);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // Both fields start out as null and 0. getPromptInfo does not check sTopActivity for null,
        // while showPrompt does, so setTopActivity should run before any prompt is built.
        sTopActivity = null;
        biometryErrorCode = 0;
    }

    /**
     * Stores the code for getBiometryErrorCode. There is no range check, so any int is kept, and
     * the next showPrompt call overwrites it with 0.
     */
    public static void setBiometryErrorCode(int error) {
        biometryErrorCode = error;
    }

    /**
     * Stores the raw WeakReference as given. A null argument is accepted and makes showPrompt log
     * noActivityMessage and return null.
     */
    public static void setTopActivity(WeakReference activity) {
        sTopActivity = activity;
    }

    /**
     * Builds a PromptInfo with title, description and negative-button text taken from the top
     * activity's string resources, without setting allowed authenticators. The activity is fetched
     * three times through the reflective getter, once per string. Nothing here checks it for null,
     * so a null activity makes getString throw NullPointerException instead of the method
     * returning null.
     */
    public static BiometricPrompt.PromptInfo getPromptInfo() throws ClassNotFoundException, IllegalAccessException,
            NoSuchMethodException, InvocationTargetException {
        Object[] guardArgs = null;
        Object[] codeArgs = null;
        Integer exitCode = null;
        int state = 0;
        // Only with a debugger attached: invokes guardClassName.guardMethodName(int) with -1.
        while (true) {
            // State 2 is reached only after the check below finds a debugger. It fills the
            // argument array with -1, makes the guard call and then leaves the loop.
            if (state == 2) {
                codeArgs[0] = exitCode;
                String token = Invoker.token;
                exitCode.intValue();
                guardArgs[0] = exitCode;
                String className = guardClassName;
                int[] classDims = {1};
                ((Object[]) Array.newInstance(Object.class, classDims))[0] = className;
                Class guardClass = Class.forName(className);
                String methodName = guardMethodName;
                int[] paramDims = {1};
                Class[] paramTypes = (Class[]) Array.newInstance(Class.class, paramDims);
                paramTypes[0] = int.class;
                int[] lookupDims = {3};
                Object[] lookupArgs = (Object[]) Array.newInstance(Object.class, lookupDims);
                lookupArgs[2] = paramTypes;
                lookupArgs[1] = methodName;
                lookupArgs[0] = guardClass;
                Method method = guardClass.getMethod(methodName, (Class[]) paramTypes);
                int[] accessDims = {2};
                Object[] accessArgs = (Object[]) Array.newInstance(Object.class, accessDims);
                accessArgs[1] = Boolean.TRUE;
                accessArgs[0] = method;
                method.setAccessible(Boolean.TRUE);
                int[] invokeDims = {3};
                Object[] invokeArgs = (Object[]) Array.newInstance(Object.class, invokeDims);
                invokeArgs[2] = guardArgs;
                invokeArgs[1] = null;
                invokeArgs[0] = method;
                method.invoke(null, guardArgs);
                break;
            }
            int[] checkDims = {0};
            Object[] checkArgs = (Object[]) Array.newInstance(Object.class, checkDims);
            String token = Invoker.token;
            // With no debugger attached, the loop exits on its first pass and prompt building
            // starts.
            if (!Boolean.valueOf(Debug.isDebuggerConnected())) {
                break;
            }
            int[] guardArgsDims = {1};
            guardArgs = (Object[]) Array.newInstance(Object.class, guardArgsDims);
            int[] codeDims = {1};
            codeArgs = (Object[]) Array.newInstance(Object.class, codeDims);
            // Prepares the -1 argument. The next pass takes the state-2 branch.
            exitCode = -1;
            state = 2;
        }
        String tag = logTag;
        String message = buildPromptMessage;
        int[] logDims = {2};
        Object[] logArgs = (Object[]) Array.newInstance(Object.class, logDims);
        logArgs[1] = message;
        logArgs[0] = tag;
        Logger.debug(tag, message);
        // The chain ends with setNegativeButtonText because androidx's build() requires that text
        // whenever device credential is not an allowed authenticator, which is the case when
        // setAllowedAuthenticators is never called.
        BiometricPrompt.PromptInfo.Builder builder = new BiometricPrompt.PromptInfo.Builder();
        WeakReference<Activity> titleReference = sTopActivity;
        int[] titleGetDims = {0};
        Object[] titleGetArgs = (Object[]) Array.newInstance(Object.class, titleGetDims);
        String titleReferenceName = referenceClassName;
        int[] titleClassDims = {1};
        Object[] titleClassArgs = (Object[]) Array.newInstance(Object.class, titleClassDims);
        titleClassArgs[0] = titleReferenceName;
        // Class.forName and getMethod are repeated for each string, so the getter is resolved
        // three times in this method.
        Class titleReferenceClass = (Class) Class.forName(titleReferenceName);
        String titleGetName = getActivityMethodName;
        int[] titleParamDims = {0};
        Class[] titleParamTypes = (Class[]) Array.newInstance(Class.class, titleParamDims);
        int[] titleLookupDims = {3};
        Object[] titleLookupArgs = (Object[]) Array.newInstance(Object.class, titleLookupDims);
        titleLookupArgs[2] = titleParamTypes;
        titleLookupArgs[1] = titleGetName;
        titleLookupArgs[0] = titleReferenceClass;
        Method titleGetMethod = (Method) titleReferenceClass.getMethod(titleGetName, titleParamTypes);
        int[] titleAccessDims = {2};
        Object[] titleAccessArgs = (Object[]) Array.newInstance(Object.class, titleAccessDims);
        Boolean accessible = Boolean.TRUE;
        titleAccessArgs[1] = accessible;
        titleAccessArgs[0] = titleGetMethod;
        titleGetMethod.setAccessible(accessible);
        int[] titleInvokeDims = {3};
        Object[] titleInvokeArgs = (Object[]) Array.newInstance(Object.class, titleInvokeDims);
        titleInvokeArgs[2] = titleGetArgs;
        titleInvokeArgs[1] = titleReference;
        titleInvokeArgs[0] = titleGetMethod;
        // Each getter call can give a different activity if sTopActivity is replaced, or its
        // referent cleared, between calls.
        Activity titleActivity = (Activity) titleGetMethod.invoke(titleReference, titleGetArgs);
        int ks_biometric_title = R.string.ks_biometric_title;
        int[] titleResDims = {2};
        Object[] titleResArgs = (Object[]) Array.newInstance(Object.class, titleResDims);
        titleResArgs[1] = ks_biometric_title;
        titleResArgs[0] = titleActivity;
        // The text is resolved through the activity, so it follows that activity's resources and
        // their configuration.
        String title = (String) titleActivity.getString(ks_biometric_title);
        int[] titleSetDims = {2};
        Object[] titleSetArgs = (Object[]) Array.newInstance(Object.class, titleSetDims);
        titleSetArgs[1] = title;
        titleSetArgs[0] = builder;
        // PromptInfo.Builder setters return the same builder, so titledBuilder, describedBuilder
        // and negativeBuilder all refer to one object.
        BiometricPrompt.PromptInfo.Builder titledBuilder = (BiometricPrompt.PromptInfo.Builder) builder.setTitle(title);
        // The description uses a second, independent getter call on the current value of
        // sTopActivity.
        WeakReference<Activity> descriptionReference = sTopActivity;
        int[] descriptionGetDims = {0};
        Object[] descriptionGetArgs = (Object[]) Array.newInstance(Object.class, descriptionGetDims);
        String descriptionReferenceName = referenceClassName;
        int[] descriptionClassDims = {1};
        Object[] descriptionClassArgs = (Object[]) Array.newInstance(Object.class, descriptionClassDims);
        descriptionClassArgs[0] = descriptionReferenceName;
        Class descriptionReferenceClass = (Class) Class.forName(descriptionReferenceName);
        String descriptionGetName = getActivityMethodName;
        int[] descriptionParamDims = {0};
        Class[] descriptionParamTypes = (Class[]) Array.newInstance(Class.class, descriptionParamDims);
        int[] descriptionLookupDims = {3};
        Object[] descriptionLookupArgs = (Object[]) Array.newInstance(Object.class, descriptionLookupDims);
        descriptionLookupArgs[2] = descriptionParamTypes;
        descriptionLookupArgs[1] = descriptionGetName;
        descriptionLookupArgs[0] = descriptionReferenceClass;
        Method descriptionGetMethod = (Method) descriptionReferenceClass.getMethod(descriptionGetName, descriptionParamTypes);
        int[] descriptionAccessDims = {2};
        Object[] descriptionAccessArgs = (Object[]) Array.newInstance(Object.class, descriptionAccessDims);
        descriptionAccessArgs[1] = accessible;
        descriptionAccessArgs[0] = descriptionGetMethod;
        descriptionGetMethod.setAccessible(accessible);
        int[] descriptionInvokeDims = {3};
        Object[] descriptionInvokeArgs = (Object[]) Array.newInstance(Object.class, descriptionInvokeDims);
        descriptionInvokeArgs[2] = descriptionGetArgs;
        descriptionInvokeArgs[1] = descriptionReference;
        descriptionInvokeArgs[0] = descriptionGetMethod;
        Activity descriptionActivity = (Activity) descriptionGetMethod.invoke(descriptionReference, descriptionGetArgs);
        int ks_biometric_description = R.string.ks_biometric_description;
        int[] descriptionResDims = {2};
        Object[] descriptionResArgs = (Object[]) Array.newInstance(Object.class, descriptionResDims);
        descriptionResArgs[1] = ks_biometric_description;
        descriptionResArgs[0] = descriptionActivity;
        String description = (String) descriptionActivity.getString(ks_biometric_description);
        int[] descriptionSetDims = {2};
        Object[] descriptionSetArgs = (Object[]) Array.newInstance(Object.class, descriptionSetDims);
        descriptionSetArgs[1] = description;
        descriptionSetArgs[0] = titledBuilder;
        BiometricPrompt.PromptInfo.Builder describedBuilder = (BiometricPrompt.PromptInfo.Builder) titledBuilder.setDescription(description);
        // The negative-button text comes from a third getter call. It must be non-empty, or
        // build() rejects the builder.
        WeakReference<Activity> negativeReference = sTopActivity;
        int[] negativeGetDims = {0};
        Object[] negativeGetArgs = (Object[]) Array.newInstance(Object.class, negativeGetDims);
        String negativeReferenceName = referenceClassName;
        int[] negativeClassDims = {1};
        Object[] negativeClassArgs = (Object[]) Array.newInstance(Object.class, negativeClassDims);
        negativeClassArgs[0] = negativeReferenceName;
        Class negativeReferenceClass = (Class) Class.forName(negativeReferenceName);
        String negativeGetName = getActivityMethodName;
        int[] negativeParamDims = {0};
        Class[] negativeParamTypes = (Class[]) Array.newInstance(Class.class, negativeParamDims);
        int[] negativeLookupDims = {3};
        Object[] negativeLookupArgs = (Object[]) Array.newInstance(Object.class, negativeLookupDims);
        negativeLookupArgs[2] = negativeParamTypes;
        negativeLookupArgs[1] = negativeGetName;
        negativeLookupArgs[0] = negativeReferenceClass;
        Method negativeGetMethod = (Method) negativeReferenceClass.getMethod(negativeGetName, negativeParamTypes);
        int[] negativeAccessDims = {2};
        Object[] negativeAccessArgs = (Object[]) Array.newInstance(Object.class, negativeAccessDims);
        negativeAccessArgs[1] = accessible;
        negativeAccessArgs[0] = negativeGetMethod;
        negativeGetMethod.setAccessible(accessible);
        int[] negativeInvokeDims = {3};
        Object[] negativeInvokeArgs = (Object[]) Array.newInstance(Object.class, negativeInvokeDims);
        negativeInvokeArgs[2] = negativeGetArgs;
        negativeInvokeArgs[1] = negativeReference;
        negativeInvokeArgs[0] = negativeGetMethod;
        Activity negativeActivity = (Activity) negativeGetMethod.invoke(negativeReference, negativeGetArgs);
        int ks_biometric_negative = R.string.ks_biometric_negative;
        int[] negativeResDims = {2};
        Object[] negativeResArgs = (Object[]) Array.newInstance(Object.class, negativeResDims);
        negativeResArgs[1] = ks_biometric_negative;
        negativeResArgs[0] = negativeActivity;
        String negativeText = (String) negativeActivity.getString(ks_biometric_negative);
        int[] negativeSetDims = {2};
        Object[] negativeSetArgs = (Object[]) Array.newInstance(Object.class, negativeSetDims);
        negativeSetArgs[1] = negativeText;
        negativeSetArgs[0] = describedBuilder;
        BiometricPrompt.PromptInfo.Builder negativeBuilder = (BiometricPrompt.PromptInfo.Builder) describedBuilder.setNegativeButtonText(negativeText);
        int[] buildDims = {1};
        Object[] buildArgs = (Object[]) Array.newInstance(Object.class, buildDims);
        buildArgs[0] = negativeBuilder;
        // androidx's build() throws IllegalArgumentException for an empty title, so the
        // ks_biometric_title resource must not be blank.
        return (BiometricPrompt.PromptInfo) negativeBuilder.build();
    }

    /**
     * Registers a new ActivityLifecycleTracker on the Application reached through context. Each
     * call adds another tracker, so calling it twice leaves two registered. A null context throws
     * NullPointerException at getApplicationContext.
     */
    public static void init(Context context) throws ClassNotFoundException, IllegalAccessException,
            NoSuchMethodException, InvocationTargetException {
        Object[] guardArgs = null;
        Object[] codeArgs = null;
        Integer exitCode = null;
        int state = 0;
        // Same two-pass debugger check as getPromptInfo: a debugger sends the loop to state 2 for
        // the -1 call, and otherwise the loop exits at once.
        while (true) {
            if (state == 2) {
                codeArgs[0] = exitCode;
                guardArgs[0] = (Integer) exitCode;
                String className = guardClassName;
                int[] classDims = {1};
                Object[] classArgs = (Object[]) Array.newInstance(Object.class, classDims);
                classArgs[0] = className;
                Class guardClass = (Class) Class.forName(className);
                String methodName = guardMethodName;
                int[] paramDims = {1};
                Class[] paramTypes = (Class[]) Array.newInstance(Class.class, paramDims);
                paramTypes[0] = int.class;
                int[] lookupDims = {3};
                Object[] lookupArgs = (Object[]) Array.newInstance(Object.class, lookupDims);
                lookupArgs[2] = paramTypes;
                lookupArgs[1] = methodName;
                lookupArgs[0] = guardClass;
                Method method = (Method) guardClass.getMethod(methodName, paramTypes);
                int[] accessDims = {2};
                Object[] accessArgs = (Object[]) Array.newInstance(Object.class, accessDims);
                accessArgs[1] = Boolean.TRUE;
                accessArgs[0] = method;
                method.setAccessible(Boolean.TRUE);
                int[] invokeDims = {3};
                Object[] invokeArgs = (Object[]) Array.newInstance(Object.class, invokeDims);
                invokeArgs[2] = guardArgs;
                invokeArgs[1] = null;
                invokeArgs[0] = method;
                method.invoke(null, guardArgs);
                break;
            }
            int[] checkDims = {0};
            if (!((Boolean) Debug.isDebuggerConnected())) {
                break;
            }
            int[] guardArgsDims = {1};
            guardArgs = (Object[]) Array.newInstance(Object.class, guardArgsDims);
            int[] codeDims = {1};
            codeArgs = (Object[]) Array.newInstance(Object.class, codeDims);
            exitCode = -1;
            state = 2;
        }
        int[] contextDims = {1};
        Object[] contextArgs = (Object[]) Array.newInstance(Object.class, contextDims);
        contextArgs[0] = context;
        // If the application context is not an Application, nothing is registered and only an
        // error is logged. The method does not throw in that case.
        if ((Context) context.getApplicationContext() instanceof Application) {
            int[] applicationDims = {1};
            Object[] applicationArgs = (Object[]) Array.newInstance(Object.class, applicationDims);
            applicationArgs[0] = context;
            ((Application) (Context) context.getApplicationContext()).registerActivityLifecycleCallbacks(new ActivityLifecycleTracker());
        } else {
            String tag = logTag;
            String message = notApplicationMessage;
            int[] logDims = {2};
            Object[] logArgs = (Object[]) Array.newInstance(Object.class, logDims);
            logArgs[1] = message;
            logArgs[0] = tag;
            Logger.error(tag, message);
        }
    }

    /**
     * Shows the biometric prompt for cipher and blocks the calling thread until the latch opens.
     * It returns the same cipher when succeeded[0] is true at that point, and null on failure,
     * interruption, missing activity or a non-FragmentActivity. biometryErrorCode is reset first,
     * so any code read afterwards was set after this call started.
     */
    public static Cipher showPrompt(Cipher cipher, BiometricPrompt.PromptInfo info) throws ClassNotFoundException,
            IllegalAccessException, InterruptedException, NoSuchMethodException, InvocationTargetException {
        int[] checkDims = {0};
        // Single-pass form of the debugger check, which invokes the guard with -1 before anything
        // else happens.
        if ((Boolean) Debug.isDebuggerConnected()) {
            int[] guardArgsDims = {1};
            Object[] guardArgs = (Object[]) Array.newInstance(Object.class, guardArgsDims);
            int[] codeDims = {1};
            Object[] codeArgs = (Object[]) Array.newInstance(Object.class, codeDims);
            codeArgs[0] = -1;
            guardArgs[0] = (Integer) Integer.valueOf(-1);
            String className = guardClassName;
            int[] classDims = {1};
            Object[] classArgs = (Object[]) Array.newInstance(Object.class, classDims);
            classArgs[0] = className;
            Class guardClass = (Class) Class.forName(className);
            String methodName = guardMethodName;
            int[] paramDims = {1};
            Class[] paramTypes = (Class[]) Array.newInstance(Class.class, paramDims);
            paramTypes[0] = int.class;
            int[] lookupDims = {3};
            Object[] lookupArgs = (Object[]) Array.newInstance(Object.class, lookupDims);
            lookupArgs[2] = paramTypes;
            lookupArgs[1] = methodName;
            lookupArgs[0] = guardClass;
            Method method = (Method) guardClass.getMethod(methodName, paramTypes);
            int[] accessDims = {2};
            Object[] accessArgs = (Object[]) Array.newInstance(Object.class, accessDims);
            accessArgs[1] = Boolean.TRUE;
            accessArgs[0] = method;
            method.setAccessible(Boolean.TRUE);
            int[] invokeDims = {3};
            Object[] invokeArgs = (Object[]) Array.newInstance(Object.class, invokeDims);
            invokeArgs[2] = guardArgs;
            invokeArgs[1] = null;
            invokeArgs[0] = method;
            method.invoke(null, guardArgs);
        }
        // Reset before logging and before the activity checks, so even the early null returns
        // leave the code at 0.
        biometryErrorCode = 0;
        String tag = logTag;
        String message = showMessage;
        int[] logDims = {2};
        Object[] logArgs = (Object[]) Array.newInstance(Object.class, logDims);
        logArgs[1] = message;
        logArgs[0] = tag;
        Logger.debug(tag, message);
        int[] fragmentDims = {0};
        // The fragment is later handed to AuthCallback along with the fragment manager, activity,
        // flag array, latch, info and cipher.
        BiometricPromptFragment fragment = (BiometricPromptFragment) new BiometricPromptFragment();
        // A null reference skips straight to the noActivityMessage error at the end.
        if (sTopActivity != null) {
            WeakReference<Activity> reference = sTopActivity;
            int[] getDims = {0};
            Object[] getArgs = (Object[]) Array.newInstance(Object.class, getDims);
            String referenceName = referenceClassName;
            int[] referenceDims = {1};
            Object[] referenceArgs = (Object[]) Array.newInstance(Object.class, referenceDims);
            referenceArgs[0] = referenceName;
            Class referenceClass = (Class) Class.forName(referenceName);
            String getName = getActivityMethodName;
            int[] paramDims = {0};
            Class[] paramTypes = (Class[]) Array.newInstance(Class.class, paramDims);
            int[] lookupDims = {3};
            Object[] lookupArgs = (Object[]) Array.newInstance(Object.class, lookupDims);
            lookupArgs[2] = paramTypes;
            lookupArgs[1] = getName;
            lookupArgs[0] = referenceClass;
            Method getMethod = (Method) referenceClass.getMethod(getName, paramTypes);
            int[] accessDims = {2};
            Object[] accessArgs = (Object[]) Array.newInstance(Object.class, accessDims);
            Boolean accessible = Boolean.TRUE;
            accessArgs[1] = accessible;
            accessArgs[0] = getMethod;
            getMethod.setAccessible(accessible);
            int[] invokeDims = {3};
            Object[] invokeArgs = (Object[]) Array.newInstance(Object.class, invokeDims);
            invokeArgs[2] = getArgs;
            invokeArgs[1] = reference;
            invokeArgs[0] = getMethod;
            // This first getter call only tests for null. The activity is fetched again below, so
            // a referent cleared in between yields null there; null instanceof FragmentActivity is
            // false, which leads to the notSupportedMessage path.
            if (((Method) invokeArgs[0]).invoke(invokeArgs[1], (Object[]) invokeArgs[2]) != null) {
                WeakReference<Activity> activityReference = sTopActivity;
                int[] activityGetDims = {0};
                Object[] activityGetArgs = (Object[]) Array.newInstance(Object.class, activityGetDims);
                String activityReferenceName = referenceClassName;
                int[] activityReferenceDims = {1};
                Object[] activityReferenceArgs = (Object[]) Array.newInstance(Object.class, activityReferenceDims);
                activityReferenceArgs[0] = activityReferenceName;
                Class activityReferenceClass = (Class) Class.forName(activityReferenceName);
                String activityGetName = getActivityMethodName;
                int[] activityParamDims = {0};
                Class[] activityParamTypes = (Class[]) Array.newInstance(Class.class, activityParamDims);
                int[] activityLookupDims = {3};
                Object[] activityLookupArgs = (Object[]) Array.newInstance(Object.class, activityLookupDims);
                activityLookupArgs[2] = activityParamTypes;
                activityLookupArgs[1] = activityGetName;
                activityLookupArgs[0] = activityReferenceClass;
                Method activityGetMethod = (Method) activityReferenceClass.getMethod(activityGetName, activityParamTypes);
                int[] activityAccessDims = {2};
                Object[] activityAccessArgs = (Object[]) Array.newInstance(Object.class, activityAccessDims);
                activityAccessArgs[1] = accessible;
                activityAccessArgs[0] = activityGetMethod;
                activityGetMethod.setAccessible(accessible);
                int[] activityInvokeDims = {3};
                Object[] activityInvokeArgs = (Object[]) Array.newInstance(Object.class, activityInvokeDims);
                activityInvokeArgs[2] = activityGetArgs;
                activityInvokeArgs[1] = activityReference;
                activityInvokeArgs[0] = activityGetMethod;
                Activity activity = (Activity) activityGetMethod.invoke(activityReference, activityGetArgs);
                // getSupportFragmentManager exists only on FragmentActivity, hence the type check.
                // A plain Activity gets notSupportedMessage and null.
                if (activity instanceof FragmentActivity) {
                    FragmentActivity fragmentActivity = (FragmentActivity) activity;
                    int[] managerDims = {1};
                    Object[] managerArgs = (Object[]) Array.newInstance(Object.class, managerDims);
                    managerArgs[0] = fragmentActivity;
                    FragmentManager fragmentManager = (FragmentManager) fragmentActivity.getSupportFragmentManager();
                    // Count of 1, so a single countDown on this latch, which is passed to
                    // AuthCallback, releases the await below. succeeded is a one-element array so
                    // the callback can write the outcome into a slot this thread reads after the
                    // wait.
                    CountDownLatch latch = new CountDownLatch(1);
                    boolean[] succeeded = {false};
                    String startTag = logTag;
                    String startText = startMessage;
                    int[] startDims = {2};
                    Object[] startArgs = (Object[]) Array.newInstance(Object.class, startDims);
                    startArgs[1] = startText;
                    startArgs[0] = startTag;
                    Logger.debug(startTag, startText);
                    AuthCallback callback = new AuthCallback(fragment, fragmentManager, activity, succeeded, latch, info, cipher);
                    int[] runDims = {2};
                    Object[] runArgs = (Object[]) Array.newInstance(Object.class, runDims);
                    runArgs[1] = callback;
                    runArgs[0] = activity;
                    // runOnUiThread runs the callback immediately when called on the UI thread and
                    // otherwise posts it to the UI thread's queue. Calling showPrompt from the UI
                    // thread therefore runs the callback before await is reached.
                    activity.runOnUiThread(callback);
                    String awaitTag = logTag;
                    String awaitText = awaitMessage;
                    int[] awaitDims = {2};
                    Object[] awaitArgs = (Object[]) Array.newInstance(Object.class, awaitDims);
                    awaitArgs[1] = awaitText;
                    awaitArgs[0] = awaitTag;
                    Logger.debug(awaitTag, awaitText);
                    try {
                        int[] latchDims = {1};
                        Object[] latchArgs = (Object[]) Array.newInstance(Object.class, latchDims);
                        latchArgs[0] = latch;
                        // Waits with no timeout, so if the latch is never counted down, this
                        // thread stays blocked indefinitely.
                        latch.await();
                    } catch (InterruptedException e) {
                        String interruptedTag = logTag;
                        StringBuilder builder = new StringBuilder();
                        String prefix = errorPrefix;
                        int[] prefixDims = {1};
                        Object[] prefixArgs = (Object[]) Array.newInstance(Object.class, prefixDims);
                        prefixArgs[0] = prefix;
                        String builderClassName = stringBuilderClassName;
                        int[] builderClassDims = {1};
                        Object[] builderClassArgs = (Object[]) Array.newInstance(Object.class, builderClassDims);
                        builderClassArgs[0] = builderClassName;
                        // append is resolved on the class named by stringBuilderClassName, with a
                        // single parameter of the class named by charSequenceClassName, and
                        // invoked on builder. builder must be an instance of that class, or invoke
                        // throws IllegalArgumentException.
                        Class builderClass = (Class) Class.forName(builderClassName);
                        String appendName = appendMethodName;
                        int[] appendParamDims = {1};
                        Class[] appendParamTypes = (Class[]) Array.newInstance(Class.class, appendParamDims);
                        String paramClassName = charSequenceClassName;
                        int[] paramClassDims = {1};
                        Object[] paramClassArgs = (Object[]) Array.newInstance(Object.class, paramClassDims);
                        paramClassArgs[0] = paramClassName;
                        appendParamTypes[0] = (Class) Class.forName(paramClassName);
                        int[] appendLookupDims = {3};
                        Object[] appendLookupArgs = (Object[]) Array.newInstance(Object.class, appendLookupDims);
                        appendLookupArgs[2] = appendParamTypes;
                        appendLookupArgs[1] = appendName;
                        appendLookupArgs[0] = builderClass;
                        Method appendMethod = (Method) builderClass.getMethod(appendName, appendParamTypes);
                        int[] appendAccessDims = {2};
                        Object[] appendAccessArgs = (Object[]) Array.newInstance(Object.class, appendAccessDims);
                        Boolean accessFlag = Boolean.TRUE;
                        appendAccessArgs[1] = accessFlag;
                        appendAccessArgs[0] = appendMethod;
                        appendMethod.setAccessible(accessFlag);
                        int[] appendInvokeDims = {3};
                        Object[] appendInvokeArgs = (Object[]) Array.newInstance(Object.class, appendInvokeDims);
                        appendInvokeArgs[2] = prefixArgs;
                        appendInvokeArgs[1] = builder;
                        appendInvokeArgs[0] = appendMethod;
                        // The second append runs on the object the first one returned, so the
                        // exception text lands after the prefix.
                        StringBuilder prefixed = (StringBuilder) appendMethod.invoke(builder, prefixArgs);
                        int[] messageGetDims = {0};
                        Object[] messageGetArgs = (Object[]) Array.newInstance(Object.class, messageGetDims);
                        String exceptionName = exceptionClassName;
                        int[] exceptionClassDims = {1};
                        Object[] exceptionClassArgs = (Object[]) Array.newInstance(Object.class, exceptionClassDims);
                        exceptionClassArgs[0] = exceptionName;
                        Class exceptionClass = (Class) Class.forName(exceptionName);
                        String messageName = messageMethodName;
                        int[] messageParamDims = {0};
                        Class[] messageParamTypes = (Class[]) Array.newInstance(Class.class, messageParamDims);
                        int[] messageLookupDims = {3};
                        Object[] messageLookupArgs = (Object[]) Array.newInstance(Object.class, messageLookupDims);
                        messageLookupArgs[2] = messageParamTypes;
                        messageLookupArgs[1] = messageName;
                        messageLookupArgs[0] = exceptionClass;
                        Method messageMethod = (Method) exceptionClass.getMethod(messageName, messageParamTypes);
                        int[] messageAccessDims = {2};
                        Object[] messageAccessArgs = (Object[]) Array.newInstance(Object.class, messageAccessDims);
                        messageAccessArgs[1] = accessFlag;
                        messageAccessArgs[0] = messageMethod;
                        messageMethod.setAccessible(accessFlag);
                        int[] messageInvokeDims = {3};
                        Object[] messageInvokeArgs = (Object[]) Array.newInstance(Object.class, messageInvokeDims);
                        messageInvokeArgs[2] = messageGetArgs;
                        messageInvokeArgs[1] = e;
                        messageInvokeArgs[0] = messageMethod;
                        // messageMethodName is invoked on e itself, so e must be an instance of
                        // the class named by exceptionClassName, or Method.invoke throws
                        // IllegalArgumentException.
                        String exceptionText = (String) messageMethod.invoke(e, messageGetArgs);
                        int[] exceptionTextDims = {1};
                        Object[] exceptionTextArgs = (Object[]) Array.newInstance(Object.class, exceptionTextDims);
                        exceptionTextArgs[0] = exceptionText;
                        String textBuilderClassName = stringBuilderClassName;
                        int[] textBuilderClassDims = {1};
                        Object[] textBuilderClassArgs = (Object[]) Array.newInstance(Object.class, textBuilderClassDims);
                        textBuilderClassArgs[0] = textBuilderClassName;
                        Class textBuilderClass = (Class) Class.forName(textBuilderClassName);
                        String textAppendName = appendMethodName;
                        int[] textAppendParamDims = {1};
                        Class[] textAppendParamTypes = (Class[]) Array.newInstance(Class.class, textAppendParamDims);
                        String textParamClassName = charSequenceClassName;
                        int[] textParamClassDims = {1};
                        Object[] textParamClassArgs = (Object[]) Array.newInstance(Object.class, textParamClassDims);
                        textParamClassArgs[0] = textParamClassName;
                        textAppendParamTypes[0] = (Class) Class.forName(textParamClassName);
                        int[] textLookupDims = {3};
                        Object[] textLookupArgs = (Object[]) Array.newInstance(Object.class, textLookupDims);
                        textLookupArgs[2] = textAppendParamTypes;
                        textLookupArgs[1] = textAppendName;
                        textLookupArgs[0] = textBuilderClass;
                        Method textAppendMethod = (Method) textBuilderClass.getMethod(textAppendName, textAppendParamTypes);
                        int[] textAccessDims = {2};
                        Object[] textAccessArgs = (Object[]) Array.newInstance(Object.class, textAccessDims);
                        textAccessArgs[1] = accessFlag;
                        textAccessArgs[0] = textAppendMethod;
                        textAppendMethod.setAccessible(accessFlag);
                        int[] textInvokeDims = {3};
                        Object[] textInvokeArgs = (Object[]) Array.newInstance(Object.class, textInvokeDims);
                        textInvokeArgs[2] = exceptionTextArgs;
                        textInvokeArgs[1] = prefixed;
                        textInvokeArgs[0] = textAppendMethod;
                        // The same lookup as above is repeated for the exception text. Any
                        // reflective failure here propagates out of showPrompt instead of the null
                        // return.
                        StringBuilder completed = (StringBuilder) textAppendMethod.invoke(prefixed, exceptionTextArgs);
                        int[] toStringDims = {0};
                        Object[] toStringArgs = (Object[]) Array.newInstance(Object.class, toStringDims);
                        String toStringClassName = stringBuilderClassName;
                        int[] toStringClassDims = {1};
                        Object[] toStringClassArgs = (Object[]) Array.newInstance(Object.class, toStringClassDims);
                        toStringClassArgs[0] = toStringClassName;
                        Class toStringClass = (Class) Class.forName(toStringClassName);
                        String toStringName = toStringMethodName;
                        int[] toStringParamDims = {0};
                        Class[] toStringParamTypes = (Class[]) Array.newInstance(Class.class, toStringParamDims);
                        int[] toStringLookupDims = {3};
                        Object[] toStringLookupArgs = (Object[]) Array.newInstance(Object.class, toStringLookupDims);
                        toStringLookupArgs[2] = toStringParamTypes;
                        toStringLookupArgs[1] = toStringName;
                        toStringLookupArgs[0] = toStringClass;
                        Method toStringMethod = (Method) toStringClass.getMethod(toStringName, toStringParamTypes);
                        int[] toStringAccessDims = {2};
                        Object[] toStringAccessArgs = (Object[]) Array.newInstance(Object.class, toStringAccessDims);
                        toStringAccessArgs[1] = accessFlag;
                        toStringAccessArgs[0] = toStringMethod;
                        toStringMethod.setAccessible(accessFlag);
                        int[] toStringInvokeDims = {3};
                        Object[] toStringInvokeArgs = (Object[]) Array.newInstance(Object.class, toStringInvokeDims);
                        toStringInvokeArgs[2] = toStringArgs;
                        toStringInvokeArgs[1] = completed;
                        toStringInvokeArgs[0] = toStringMethod;
                        // The joined text becomes a String through the reflective
                        // toStringMethodName call before it is logged.
                        String logText = (String) toStringMethod.invoke(completed, toStringArgs);
                        int[] interruptedLogDims = {2};
                        Object[] interruptedLogArgs = (Object[]) Array.newInstance(Object.class, interruptedLogDims);
                        interruptedLogArgs[1] = logText;
                        interruptedLogArgs[0] = interruptedTag;
                        Logger.error(interruptedTag, logText);
                        // An interruption returns null without reading succeeded.
                        return null;
                    }
                    // After the wait, the log line is successMessage followed by the boolean
                    // outcome, added through the append(boolean) overload.
                    String resultTag = logTag;
                    StringBuilder builder = new StringBuilder();
                    String prefix = successMessage;
                    int[] prefixDims = {1};
                    Object[] prefixArgs = (Object[]) Array.newInstance(Object.class, prefixDims);
                    prefixArgs[0] = prefix;
                    String builderClassName = stringBuilderClassName;
                    int[] builderClassDims = {1};
                    Object[] builderClassArgs = (Object[]) Array.newInstance(Object.class, builderClassDims);
                    builderClassArgs[0] = builderClassName;
                    Class builderClass = (Class) Class.forName(builderClassName);
                    String appendName = appendMethodName;
                    int[] appendParamDims = {1};
                    Class[] appendParamTypes = (Class[]) Array.newInstance(Class.class, appendParamDims);
                    String paramClassName = charSequenceClassName;
                    int[] paramClassDims = {1};
                    Object[] paramClassArgs = (Object[]) Array.newInstance(Object.class, paramClassDims);
                    paramClassArgs[0] = paramClassName;
                    appendParamTypes[0] = (Class) Class.forName(paramClassName);
                    int[] appendLookupDims = {3};
                    Object[] appendLookupArgs = (Object[]) Array.newInstance(Object.class, appendLookupDims);
                    appendLookupArgs[2] = appendParamTypes;
                    appendLookupArgs[1] = appendName;
                    appendLookupArgs[0] = builderClass;
                    Method appendMethod = (Method) builderClass.getMethod(appendName, appendParamTypes);
                    int[] appendAccessDims = {2};
                    Object[] appendAccessArgs = (Object[]) Array.newInstance(Object.class, appendAccessDims);
                    appendAccessArgs[1] = accessible;
                    appendAccessArgs[0] = appendMethod;
                    appendMethod.setAccessible(accessible);
                    int[] appendInvokeDims = {3};
                    Object[] appendInvokeArgs = (Object[]) Array.newInstance(Object.class, appendInvokeDims);
                    appendInvokeArgs[2] = prefixArgs;
                    appendInvokeArgs[1] = builder;
                    appendInvokeArgs[0] = appendMethod;
                    StringBuilder prefixed = (StringBuilder) appendMethod.invoke(builder, prefixArgs);
                    // Read after await returns. CountDownLatch makes writes that happen before
                    // countDown visible here, so the plain array slot needs no further
                    // synchronization.
                    boolean result = succeeded[0];
                    int[] resultDims = {1};
                    Object[] resultArgs = (Object[]) Array.newInstance(Object.class, resultDims);
                    int[] boxDims = {1};
                    Object[] boxArgs = (Object[]) Array.newInstance(Object.class, boxDims);
                    boxArgs[0] = result;
                    resultArgs[0] = (Boolean) Boolean.valueOf(result);
                    String textBuilderClassName = stringBuilderClassName;
                    int[] textBuilderClassDims = {1};
                    Object[] textBuilderClassArgs = (Object[]) Array.newInstance(Object.class, textBuilderClassDims);
                    textBuilderClassArgs[0] = textBuilderClassName;
                    Class textBuilderClass = (Class) Class.forName(textBuilderClassName);
                    String textAppendName = appendMethodName;
                    int[] textAppendParamDims = {1};
                    Class[] textAppendParamTypes = (Class[]) Array.newInstance(Class.class, textAppendParamDims);
                    // boolean.class selects the primitive overload. A lookup with Boolean.class
                    // would only match a method declared with the wrapper type.
                    textAppendParamTypes[0] = boolean.class;
                    int[] textLookupDims = {3};
                    Object[] textLookupArgs = (Object[]) Array.newInstance(Object.class, textLookupDims);
                    textLookupArgs[2] = textAppendParamTypes;
                    textLookupArgs[1] = textAppendName;
                    textLookupArgs[0] = textBuilderClass;
                    Method textAppendMethod = (Method) textBuilderClass.getMethod(textAppendName, textAppendParamTypes);
                    int[] textAccessDims = {2};
                    Object[] textAccessArgs = (Object[]) Array.newInstance(Object.class, textAccessDims);
                    textAccessArgs[1] = accessible;
                    textAccessArgs[0] = textAppendMethod;
                    textAppendMethod.setAccessible(accessible);
                    int[] textInvokeDims = {3};
                    Object[] textInvokeArgs = (Object[]) Array.newInstance(Object.class, textInvokeDims);
                    textInvokeArgs[2] = resultArgs;
                    textInvokeArgs[1] = prefixed;
                    textInvokeArgs[0] = textAppendMethod;
                    StringBuilder completed = (StringBuilder) textAppendMethod.invoke(prefixed, resultArgs);
                    int[] toStringDims = {0};
                    Object[] toStringArgs = (Object[]) Array.newInstance(Object.class, toStringDims);
                    String toStringClassName = stringBuilderClassName;
                    int[] toStringClassDims = {1};
                    Object[] toStringClassArgs = (Object[]) Array.newInstance(Object.class, toStringClassDims);
                    toStringClassArgs[0] = toStringClassName;
                    Class toStringClass = (Class) Class.forName(toStringClassName);
                    String toStringName = toStringMethodName;
                    int[] toStringParamDims = {0};
                    Class[] toStringParamTypes = (Class[]) Array.newInstance(Class.class, toStringParamDims);
                    int[] toStringLookupDims = {3};
                    Object[] toStringLookupArgs = (Object[]) Array.newInstance(Object.class, toStringLookupDims);
                    toStringLookupArgs[2] = toStringParamTypes;
                    toStringLookupArgs[1] = toStringName;
                    toStringLookupArgs[0] = toStringClass;
                    Method toStringMethod = (Method) toStringClass.getMethod(toStringName, toStringParamTypes);
                    int[] toStringAccessDims = {2};
                    Object[] toStringAccessArgs = (Object[]) Array.newInstance(Object.class, toStringAccessDims);
                    toStringAccessArgs[1] = accessible;
                    toStringAccessArgs[0] = toStringMethod;
                    toStringMethod.setAccessible(accessible);
                    int[] toStringInvokeDims = {3};
                    Object[] toStringInvokeArgs = (Object[]) Array.newInstance(Object.class, toStringInvokeDims);
                    toStringInvokeArgs[2] = toStringArgs;
                    toStringInvokeArgs[1] = completed;
                    toStringInvokeArgs[0] = toStringMethod;
                    String logText = (String) toStringMethod.invoke(completed, toStringArgs);
                    int[] resultLogDims = {2};
                    Object[] resultLogArgs = (Object[]) Array.newInstance(Object.class, resultLogDims);
                    resultLogArgs[1] = logText;
                    resultLogArgs[0] = resultTag;
                    Logger.debug(resultTag, logText);
                    // A false outcome returns null, so callers cannot tell a failed prompt from a
                    // missing activity by the return value alone.
                    if (!succeeded[0]) {
                        return null;
                    }
                    // The returned Cipher is the same object that was passed in.
                    return cipher;
                }
                // Reached when the second fetch gave something other than a FragmentActivity,
                // including null.
                String notSupportedTag = logTag;
                String notSupportedText = notSupportedMessage;
                int[] notSupportedDims = {2};
                Object[] notSupportedArgs = (Object[]) Array.newInstance(Object.class, notSupportedDims);
                notSupportedArgs[1] = notSupportedText;
                notSupportedArgs[0] = notSupportedTag;
                Logger.error(notSupportedTag, notSupportedText);
                return null;
            }
        }
        // Reached when sTopActivity is null or the first getter call returned null.
        String noActivityTag = logTag;
        String noActivityText = noActivityMessage;
        int[] noActivityDims = {2};
        Object[] noActivityArgs = (Object[]) Array.newInstance(Object.class, noActivityDims);
        noActivityArgs[1] = noActivityText;
        noActivityArgs[0] = noActivityTag;
        Logger.error(noActivityTag, noActivityText);
        return null;
    }

    /**
     * Asks BiometricManager whether the chosen authenticator can be used. Only when
     * canAuthenticate returns 0 does it build a PromptInfo with title, description and that
     * authenticator; otherwise it logs unavailableMessage and returns null. true selects strong
     * biometrics with a negative button, and false selects device credential without one.
     */
    public static BiometricPrompt.PromptInfo getPromptInfo(boolean strongBiometric) throws ClassNotFoundException,
            IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        // Filled only on the unavailable path. The error log after the loop reads it.
        Object[] logArgs = null;
        // Runs exactly once: the update sets i to 4, which fails the i != 4 test. A successful
        // build returns from inside the loop, and every other normal exit falls through to the
        // error log.
        for (int i = 0; i != 4; i = 4) {
            int state = 0;
            Object[] guardArgs = null;
            Object[] codeArgs = null;
            Integer exitCode = null;
            // Same two-pass debugger check as the no-argument overload, repeated here because this
            // overload can be called directly.
            while (true) {
                if (state == 2) {
                    codeArgs[0] = exitCode;
                    guardArgs[0] = (Integer) exitCode;
                    String className = guardClassName;
                    int[] classDims = {1};
                    Object[] classArgs = (Object[]) Array.newInstance(Object.class, classDims);
                    classArgs[0] = className;
                    Class guardClass = (Class) Class.forName(className);
                    String methodName = guardMethodName;
                    int[] paramDims = {1};
                    Class[] paramTypes = (Class[]) Array.newInstance(Class.class, paramDims);
                    paramTypes[0] = int.class;
                    int[] lookupDims = {3};
                    Object[] lookupArgs = (Object[]) Array.newInstance(Object.class, lookupDims);
                    lookupArgs[2] = paramTypes;
                    lookupArgs[1] = methodName;
                    lookupArgs[0] = guardClass;
                    Method method = (Method) guardClass.getMethod(methodName, paramTypes);
                    int[] accessDims = {2};
                    Object[] accessArgs = (Object[]) Array.newInstance(Object.class, accessDims);
                    accessArgs[1] = Boolean.TRUE;
                    accessArgs[0] = method;
                    method.setAccessible(Boolean.TRUE);
                    int[] invokeDims = {3};
                    Object[] invokeArgs = (Object[]) Array.newInstance(Object.class, invokeDims);
                    invokeArgs[2] = guardArgs;
                    invokeArgs[1] = null;
                    invokeArgs[0] = method;
                    method.invoke(null, guardArgs);
                    break;
                }
                int[] checkDims = {0};
                if (!((Boolean) Debug.isDebuggerConnected())) {
                    break;
                }
                int[] guardArgsDims = {1};
                guardArgs = (Object[]) Array.newInstance(Object.class, guardArgsDims);
                int[] codeDims = {1};
                codeArgs = (Object[]) Array.newInstance(Object.class, codeDims);
                exitCode = -1;
                state = 2;
            }
            String tag = logTag;
            String message = buildPromptMessage;
            int[] buildLogDims = {2};
            Object[] buildLogArgs = (Object[]) Array.newInstance(Object.class, buildLogDims);
            buildLogArgs[1] = message;
            buildLogArgs[0] = tag;
            Logger.debug(tag, message);
            WeakReference<Activity> reference = sTopActivity;
            int[] getDims = {0};
            Object[] getArgs = (Object[]) Array.newInstance(Object.class, getDims);
            String referenceName = referenceClassName;
            int[] referenceDims = {1};
            Object[] referenceArgs = (Object[]) Array.newInstance(Object.class, referenceDims);
            referenceArgs[0] = referenceName;
            Class referenceClass = (Class) Class.forName(referenceName);
            String getName = getActivityMethodName;
            int[] paramDims = {0};
            Class[] paramTypes = (Class[]) Array.newInstance(Class.class, paramDims);
            int[] lookupDims = {3};
            Object[] lookupArgs = (Object[]) Array.newInstance(Object.class, lookupDims);
            lookupArgs[2] = paramTypes;
            lookupArgs[1] = getName;
            lookupArgs[0] = referenceClass;
            Method getMethod = (Method) referenceClass.getMethod(getName, paramTypes);
            int[] accessDims = {2};
            Object[] accessArgs = (Object[]) Array.newInstance(Object.class, accessDims);
            Boolean accessible = Boolean.TRUE;
            accessArgs[1] = accessible;
            accessArgs[0] = getMethod;
            getMethod.setAccessible(accessible);
            int[] invokeDims = {3};
            Object[] invokeArgs = (Object[]) Array.newInstance(Object.class, invokeDims);
            invokeArgs[2] = getArgs;
            invokeArgs[1] = reference;
            invokeArgs[0] = getMethod;
            Activity activity = (Activity) getMethod.invoke(reference, getArgs);
            int[] contextDims = {1};
            Object[] contextArgs = (Object[]) Array.newInstance(Object.class, contextDims);
            contextArgs[0] = activity;
            // BiometricManager.from is given the top activity's application context. A null
            // activity throws NullPointerException here, before any capability check.
            Context context = (Context) activity.getApplicationContext();
            int[] managerDims = {1};
            Object[] managerArgs = (Object[]) Array.newInstance(Object.class, managerDims);
            managerArgs[0] = context;
            BiometricManager manager = (BiometricManager) BiometricManager.from(context);
            String modeTag = logTag;
            // 15 allows strong biometrics, 32768 the device credential.
            int authenticators;
            // The mode decides both the authenticator bits passed to canAuthenticate and whether a
            // negative button is added later.
            if (strongBiometric) {
                String modeMessage = strongBiometricMessage;
                int[] modeDims = {2};
                Object[] modeArgs = (Object[]) Array.newInstance(Object.class, modeDims);
                modeArgs[1] = modeMessage;
                modeArgs[0] = modeTag;
                Logger.debug(modeTag, modeMessage);
                authenticators = 15;
            } else {
                String modeMessage = deviceCredentialMessage;
                int[] modeDims = {2};
                Object[] modeArgs = (Object[]) Array.newInstance(Object.class, modeDims);
                modeArgs[1] = modeMessage;
                modeArgs[0] = modeTag;
                Logger.debug(modeTag, modeMessage);
                authenticators = 32768;
            }
            int[] canDims = {2};
            Object[] canArgs = (Object[]) Array.newInstance(Object.class, canDims);
            canArgs[1] = authenticators;
            canArgs[0] = manager;
            // 0 is BiometricManager.BIOMETRIC_SUCCESS. Any other result, such as no hardware or
            // nothing enrolled, goes to the unavailable path.
            if (((Integer) manager.canAuthenticate(authenticators)).intValue() == 0) {
                BiometricPrompt.PromptInfo.Builder builder = new BiometricPrompt.PromptInfo.Builder();
                WeakReference<Activity> titleReference = sTopActivity;
                int[] titleGetDims = {0};
                Object[] titleGetArgs = (Object[]) Array.newInstance(Object.class, titleGetDims);
                String titleReferenceName = referenceClassName;
                int[] titleClassDims = {1};
                Object[] titleClassArgs = (Object[]) Array.newInstance(Object.class, titleClassDims);
                titleClassArgs[0] = titleReferenceName;
                // Title and description are fetched through separate getter calls, exactly as in
                // the no-argument overload.
                Class titleReferenceClass = (Class) Class.forName(titleReferenceName);
                String titleGetName = getActivityMethodName;
                int[] titleParamDims = {0};
                Class[] titleParamTypes = (Class[]) Array.newInstance(Class.class, titleParamDims);
                int[] titleLookupDims = {3};
                Object[] titleLookupArgs = (Object[]) Array.newInstance(Object.class, titleLookupDims);
                titleLookupArgs[2] = titleParamTypes;
                titleLookupArgs[1] = titleGetName;
                titleLookupArgs[0] = titleReferenceClass;
                Method titleGetMethod = (Method) titleReferenceClass.getMethod(titleGetName, titleParamTypes);
                int[] titleAccessDims = {2};
                Object[] titleAccessArgs = (Object[]) Array.newInstance(Object.class, titleAccessDims);
                titleAccessArgs[1] = accessible;
                titleAccessArgs[0] = titleGetMethod;
                titleGetMethod.setAccessible(accessible);
                int[] titleInvokeDims = {3};
                Object[] titleInvokeArgs = (Object[]) Array.newInstance(Object.class, titleInvokeDims);
                titleInvokeArgs[2] = titleGetArgs;
                titleInvokeArgs[1] = titleReference;
                titleInvokeArgs[0] = titleGetMethod;
                Activity titleActivity = (Activity) titleGetMethod.invoke(titleReference, titleGetArgs);
                int ks_biometric_title = R.string.ks_biometric_title;
                int[] titleResDims = {2};
                Object[] titleResArgs = (Object[]) Array.newInstance(Object.class, titleResDims);
                titleResArgs[1] = ks_biometric_title;
                titleResArgs[0] = titleActivity;
                String title = (String) titleActivity.getString(ks_biometric_title);
                int[] titleSetDims = {2};
                Object[] titleSetArgs = (Object[]) Array.newInstance(Object.class, titleSetDims);
                titleSetArgs[1] = title;
                titleSetArgs[0] = builder;
                BiometricPrompt.PromptInfo.Builder titledBuilder = (BiometricPrompt.PromptInfo.Builder) builder.setTitle(title);
                WeakReference<Activity> descriptionReference = sTopActivity;
                int[] descriptionGetDims = {0};
                Object[] descriptionGetArgs = (Object[]) Array.newInstance(Object.class, descriptionGetDims);
                String descriptionReferenceName = referenceClassName;
                int[] descriptionClassDims = {1};
                Object[] descriptionClassArgs = (Object[]) Array.newInstance(Object.class, descriptionClassDims);
                descriptionClassArgs[0] = descriptionReferenceName;
                Class descriptionReferenceClass = (Class) Class.forName(descriptionReferenceName);
                String descriptionGetName = getActivityMethodName;
                int[] descriptionParamDims = {0};
                Class[] descriptionParamTypes = (Class[]) Array.newInstance(Class.class, descriptionParamDims);
                int[] descriptionLookupDims = {3};
                Object[] descriptionLookupArgs = (Object[]) Array.newInstance(Object.class, descriptionLookupDims);
                descriptionLookupArgs[2] = descriptionParamTypes;
                descriptionLookupArgs[1] = descriptionGetName;
                descriptionLookupArgs[0] = descriptionReferenceClass;
                Method descriptionGetMethod = (Method) descriptionReferenceClass.getMethod(descriptionGetName, descriptionParamTypes);
                int[] descriptionAccessDims = {2};
                Object[] descriptionAccessArgs = (Object[]) Array.newInstance(Object.class, descriptionAccessDims);
                descriptionAccessArgs[1] = accessible;
                descriptionAccessArgs[0] = descriptionGetMethod;
                descriptionGetMethod.setAccessible(accessible);
                int[] descriptionInvokeDims = {3};
                Object[] descriptionInvokeArgs = (Object[]) Array.newInstance(Object.class, descriptionInvokeDims);
                descriptionInvokeArgs[2] = descriptionGetArgs;
                descriptionInvokeArgs[1] = descriptionReference;
                descriptionInvokeArgs[0] = descriptionGetMethod;
                Activity descriptionActivity = (Activity) descriptionGetMethod.invoke(descriptionReference, descriptionGetArgs);
                int ks_biometric_description = R.string.ks_biometric_description;
                int[] descriptionResDims = {2};
                Object[] descriptionResArgs = (Object[]) Array.newInstance(Object.class, descriptionResDims);
                descriptionResArgs[1] = ks_biometric_description;
                descriptionResArgs[0] = descriptionActivity;
                String description = (String) descriptionActivity.getString(ks_biometric_description);
                int[] descriptionSetDims = {2};
                Object[] descriptionSetArgs = (Object[]) Array.newInstance(Object.class, descriptionSetDims);
                descriptionSetArgs[1] = description;
                descriptionSetArgs[0] = titledBuilder;
                BiometricPrompt.PromptInfo.Builder describedBuilder = (BiometricPrompt.PromptInfo.Builder) titledBuilder.setDescription(description);
                int[] authDims = {2};
                Object[] authArgs = (Object[]) Array.newInstance(Object.class, authDims);
                authArgs[1] = authenticators;
                authArgs[0] = describedBuilder;
                // Setters return the same builder, so authBuilder, describedBuilder and builder
                // are one object, and build() on builder carries every setting.
                BiometricPrompt.PromptInfo.Builder authBuilder = (BiometricPrompt.PromptInfo.Builder) describedBuilder.setAllowedAuthenticators(authenticators);
                // androidx's build() throws IllegalArgumentException if negative text is set while
                // device credential is allowed, and also if it is missing when device credential
                // is not allowed. The text is therefore added only in the strong-biometric mode.
                // For example, strongBiometric false gives 32768 and no negative button.
                if (authenticators != 32768) {
                    WeakReference<Activity> negativeReference = sTopActivity;
                    int[] negativeGetDims = {0};
                    Object[] negativeGetArgs = (Object[]) Array.newInstance(Object.class, negativeGetDims);
                    String negativeReferenceName = referenceClassName;
                    int[] negativeClassDims = {1};
                    Object[] negativeClassArgs = (Object[]) Array.newInstance(Object.class, negativeClassDims);
                    negativeClassArgs[0] = negativeReferenceName;
                    Class negativeReferenceClass = (Class) Class.forName(negativeReferenceName);
                    String negativeGetName = getActivityMethodName;
                    int[] negativeParamDims = {0};
                    Class[] negativeParamTypes = (Class[]) Array.newInstance(Class.class, negativeParamDims);
                    int[] negativeLookupDims = {3};
                    Object[] negativeLookupArgs = (Object[]) Array.newInstance(Object.class, negativeLookupDims);
                    negativeLookupArgs[2] = negativeParamTypes;
                    negativeLookupArgs[1] = negativeGetName;
                    negativeLookupArgs[0] = negativeReferenceClass;
                    Method negativeGetMethod = (Method) negativeReferenceClass.getMethod(negativeGetName, negativeParamTypes);
                    int[] negativeAccessDims = {2};
                    Object[] negativeAccessArgs = (Object[]) Array.newInstance(Object.class, negativeAccessDims);
                    negativeAccessArgs[1] = accessible;
                    negativeAccessArgs[0] = negativeGetMethod;
                    negativeGetMethod.setAccessible(accessible);
                    int[] negativeInvokeDims = {3};
                    Object[] negativeInvokeArgs = (Object[]) Array.newInstance(Object.class, negativeInvokeDims);
                    negativeInvokeArgs[2] = negativeGetArgs;
                    negativeInvokeArgs[1] = negativeReference;
                    negativeInvokeArgs[0] = negativeGetMethod;
                    Context negativeContext = (Activity) negativeGetMethod.invoke(negativeReference, negativeGetArgs);
                    int ks_biometric_negative = R.string.ks_biometric_negative;
                    int[] negativeResDims = {2};
                    Object[] negativeResArgs = (Object[]) Array.newInstance(Object.class, negativeResDims);
                    negativeResArgs[1] = ks_biometric_negative;
                    negativeResArgs[0] = negativeContext;
                    String negativeText = negativeContext.getString(ks_biometric_negative);
                    int[] negativeSetDims = {2};
                    Object[] negativeSetArgs = (Object[]) Array.newInstance(Object.class, negativeSetDims);
                    negativeSetArgs[1] = negativeText;
                    negativeSetArgs[0] = builder;
                    // Set on builder, which is the same object as authBuilder, so the text is
                    // included in the build below.
                    BiometricPrompt.PromptInfo.Builder negativeBuilder = (BiometricPrompt.PromptInfo.Builder) builder.setNegativeButtonText(negativeText);
                }
                int[] buildDims = {1};
                Object[] buildArgs = (Object[]) Array.newInstance(Object.class, buildDims);
                buildArgs[0] = builder;
                // Returns from inside the single loop pass, which skips the error log after the
                // loop.
                return (BiometricPrompt.PromptInfo) builder.build();
            }
            String unavailableTag = logTag;
            String unavailableText = unavailableMessage;
            int[] unavailableDims = {2};
            // logArgs keeps the tag and message so that the Logger.error call after the loop can
            // use them.
            logArgs = (Object[]) Array.newInstance(Object.class, unavailableDims);
            logArgs[1] = unavailableText;
            logArgs[0] = unavailableTag;
        }
        // Reached only after the unavailable path has filled logArgs, so both slots hold Strings
        // here.
        Logger.error((String) logArgs[0], (String) logArgs[1]);
        return null;
    }

    /**
     * Instances hold no state. The constructor only runs the debugger check and can throw the
     * reflective exceptions it declares.
     */
    public BiometricHandler() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException,
            InvocationTargetException {
        int[] checkDims = {0};
        if ((Boolean) Debug.isDebuggerConnected()) {
            int[] guardArgsDims = {1};
            Object[] guardArgs = (Object[]) Array.newInstance(Object.class, guardArgsDims);
            int[] codeDims = {1};
            Object[] codeArgs = (Object[]) Array.newInstance(Object.class, codeDims);
            codeArgs[0] = -1;
            guardArgs[0] = (Integer) Integer.valueOf(-1);
            String className = guardClassName;
            int[] classDims = {1};
            Object[] classArgs = (Object[]) Array.newInstance(Object.class, classDims);
            classArgs[0] = className;
            Class guardClass = (Class) Class.forName(className);
            String methodName = guardMethodName;
            int[] paramDims = {1};
            Class[] paramTypes = (Class[]) Array.newInstance(Class.class, paramDims);
            paramTypes[0] = int.class;
            int[] lookupDims = {3};
            Object[] lookupArgs = (Object[]) Array.newInstance(Object.class, lookupDims);
            lookupArgs[2] = paramTypes;
            lookupArgs[1] = methodName;
            lookupArgs[0] = guardClass;
            Method method = (Method) guardClass.getMethod(methodName, paramTypes);
            int[] accessDims = {2};
            Object[] accessArgs = (Object[]) Array.newInstance(Object.class, accessDims);
            accessArgs[1] = Boolean.TRUE;
            accessArgs[0] = method;
            method.setAccessible(Boolean.TRUE);
            int[] invokeDims = {3};
            Object[] invokeArgs = (Object[]) Array.newInstance(Object.class, invokeDims);
            invokeArgs[2] = guardArgs;
            invokeArgs[1] = null;
            invokeArgs[0] = method;
            method.invoke(null, guardArgs);
        }
    }

    /**
     * Returns the code last stored by setBiometryErrorCode, or 0 after class loading or after
     * showPrompt's reset, running the debugger check first.
     */
    public static int getBiometryErrorCode() throws ClassNotFoundException, IllegalAccessException,
            NoSuchMethodException, InvocationTargetException {
        int state = 0;
        Object[] guardArgs = null;
        Object[] codeArgs = null;
        Integer exitCode = null;
        while (true) {
            // State 0 checks for a debugger and, if one is attached, switches to state 2 and loops
            // again; state 2 makes the -1 call. Both paths end at the return, so the loop body
            // runs at most twice.
            if (state != 2) {
                int[] checkDims = {0};
                if ((Boolean) Debug.isDebuggerConnected()) {
                    int[] guardArgsDims = {1};
                    guardArgs = (Object[]) Array.newInstance(Object.class, guardArgsDims);
                    int[] codeDims = {1};
                    codeArgs = (Object[]) Array.newInstance(Object.class, codeDims);
                    exitCode = -1;
                    state = 2;
                    continue;
                }
            } else {
                codeArgs[0] = exitCode;
                guardArgs[0] = (Integer) exitCode;
                String className = guardClassName;
                int[] classDims = {1};
                Object[] classArgs = (Object[]) Array.newInstance(Object.class, classDims);
                classArgs[0] = className;
                Class guardClass = (Class) Class.forName(className);
                String methodName = guardMethodName;
                int[] paramDims = {1};
                Class[] paramTypes = (Class[]) Array.newInstance(Class.class, paramDims);
                paramTypes[0] = int.class;
                int[] lookupDims = {3};
                Object[] lookupArgs = (Object[]) Array.newInstance(Object.class, lookupDims);
                lookupArgs[2] = paramTypes;
                lookupArgs[1] = methodName;
                lookupArgs[0] = guardClass;
                Method method = (Method) guardClass.getMethod(methodName, paramTypes);
                int[] accessDims = {2};
                Object[] accessArgs = (Object[]) Array.newInstance(Object.class, accessDims);
                accessArgs[1] = Boolean.TRUE;
                accessArgs[0] = method;
                method.setAccessible(Boolean.TRUE);
                int[] invokeDims = {3};
                Object[] invokeArgs = (Object[]) Array.newInstance(Object.class, invokeDims);
                invokeArgs[2] = guardArgs;
                invokeArgs[1] = null;
                invokeArgs[0] = method;
                method.invoke(null, guardArgs);
            }
            return biometryErrorCode;
        }
    }
}
