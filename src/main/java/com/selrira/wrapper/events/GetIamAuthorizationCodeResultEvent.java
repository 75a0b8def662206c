/*
 * Holds a status, which is passed to the parent, and one identifier string, and prints both in
 * toString() between three labels decoded in a single static initializer. Beside these sit static
 * dispatch methods. Each takes an argument array and an integer id, switches on the id to make one
 * library call on the unpacked arguments, and returns the result as an Object. The calls cover
 * reflection lookup and invocation, debugger detection, string and builder operations, and future
 * and event calls. Void calls and unknown ids return null. Two of the dispatchers pass checked
 * exceptions out unwrapped through sneakyThrow.
 */
package com.selrira.wrapper.events;

import android.os.Debug;

import com.selrira.wrapper.EventResultHandler;
import com.selrira.wrapper.Future;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import unnamed.CharAppender;

public class GetIamAuthorizationCodeResultEvent extends AbstractStatusEvent{

	public static String toStringSuffix;
	public static String authCodeSuperPrefix;
	public static String authCodePrefix;
        /**
         * Each argument is cast from p_v by position, so a wrong type or a short array fails with
         * ClassCastException or ArrayIndexOutOfBoundsException. Ids 21, 18 and 17 make the same
         * substring call, and ids 20 and 16 the same length call.
         */
        public static Object dispatchStringHelper(Object[] p_v, int dispatcherId){
            switch (dispatcherId) {
                case 21:
                    String temp21 = (String) p_v[0];
                    // Passes the string and the boxed index to CharAppender.substring and returns
                    // its result unchanged.
                    String obfuscatedStringSubstring21 = CharAppender.substring(temp21, (Integer) p_v[1]);
                    return obfuscatedStringSubstring21;
                case 20:
                    String temp20 = (String) p_v[0];
                    // The length is boxed to Integer because every dispatcher shares the Object
                    // return type.
                    return Integer.valueOf(temp20.length());
                case 19:
                    String obfuscatedString19 = ((StringBuilder) p_v[0]).toString();
                    return obfuscatedString19;
                case 18:
                    String temp18 = (String) p_v[0];
                    String obfuscatedStringSubstring18 = CharAppender.substring(temp18, (Integer) p_v[1]);
                    return obfuscatedStringSubstring18;
                case 17:
                    String temp17 = (String) p_v[0];
                    String obfuscatedStringSubstring17 = CharAppender.substring(temp17, (Integer) p_v[1]);
                    return obfuscatedStringSubstring17;
                case 16:
                    String temp16 = (String) p_v[0];
                    return Integer.valueOf(temp16.length());
                case 15:
                    ((EventFrameworkEvent) p_v[0]).setResult((EventFrameworkEvent) p_v[1]);
                    return null;
            }
            return null;
        }
        /**
         * Catches any Throwable, including checked reflection exceptions and
         * InvocationTargetException from invoke, and rethrows it as is through sneakyThrow, so
         * this method needs no throws clause.
         */
        public static Object dispatchReflectionMethod(Object[] p_v, int dispatcherId){
            try{
                switch (dispatcherId) {
                    case 28:
                        // p_v holds the Method, the receiver (null for a static method) and the
                        // argument array. The invoked method's return value comes back, boxed if
                        // it is primitive.
                        Object obfuscatedInvoke28 = ((Method) p_v[0]).invoke(p_v[1], (Object[]) p_v[2]);
                        return obfuscatedInvoke28;
                    case 27:
                        ((Method) p_v[0]).setAccessible(((Boolean) p_v[1]).booleanValue());
                        return null;
                    case 26:
                        Class obfuscatedGetMethodClass26 = (Class) p_v[0];
                        Method obfuscatedGetMethod26 = obfuscatedGetMethodClass26.getMethod((String) p_v[1], (Class[]) p_v[2]);
                        return obfuscatedGetMethod26;
                }
                return null;
            }catch(Throwable e){
                throw sneakyThrow(e);
            }
        }
        /**
         * Unlike the try-wrapped dispatchers, this one declares IllegalAccessException and
         * InvocationTargetException, so its callers must handle them.
         */
        public static Object invokeMethod(Object[] p_v, int dispatcherId) throws IllegalAccessException, InvocationTargetException{
            switch (dispatcherId) {
                case 11:
                    Object obfuscatedInvoke11 = ((Method) p_v[0]).invoke(p_v[1], (Object[]) p_v[2]);
                    return obfuscatedInvoke11;
            }
            return null;
        }
        public static Object dispatchFuture(Object[] p_v, int dispatcherId){
            switch (dispatcherId) {
                case 14:
                    Future temp14 = (Future) p_v[0];
                    // Registers p_v[1] as a handler on the future in p_v[0]; any value then()
                    // might return is not passed back.
                    temp14.then((EventResultHandler) p_v[1]);
                    return null;
                case 13:
                    Object obfuscatedGetEventPointer13 = ((EventFrameworkEvent) p_v[0]).getEventPointer();
                    return obfuscatedGetEventPointer13;
            }
            return null;
        }
        public static Object dispatchDebugInt(Object[] p_v, int dispatcherId){
            switch (dispatcherId) {
                case 1:
                    // Returns the same Integer it received; the intValue() call makes a null
                    // argument fail with NullPointerException.
                    Integer IsDebuggerConnectedBoolean1 = (Integer) p_v[0];
                    IsDebuggerConnectedBoolean1.intValue();
                    return IsDebuggerConnectedBoolean1;
                case 0:
                    // The boolean from Debug.isDebuggerConnected() is boxed to Boolean for the
                    // Object return.
                    Object obfuscatedIsDebuggerConnected0 = Debug.isDebuggerConnected();
                    return obfuscatedIsDebuggerConnected0;
            }
            return null;
        }
        /**
         * Several ids repeat one call: 2 and 8 call Class.forName, 3 and 9 getMethod, 4 and 10
         * setAccessible, and 6 and 7 match ids 0 and 1 of dispatchDebugInt. Checked exceptions
         * leave through the declared throws clause.
         */
        public static Object dispatchReflection(Object[] p_v, int dispatcherId) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException{
            switch (dispatcherId) {
                case 10:
                    ((Method) p_v[0]).setAccessible(((Boolean) p_v[1]).booleanValue());
                    return null;
                case 9:
                    Class obfuscatedGetMethodClass9 = (Class) p_v[0];
                    // getMethod finds only public methods, inherited ones included, that match the
                    // name and parameter types, and throws NoSuchMethodException otherwise.
                    Method obfuscatedGetMethod9 = obfuscatedGetMethodClass9.getMethod((String) p_v[1], (Class[]) p_v[2]);
                    return obfuscatedGetMethod9;
                case 8:
                    // Class.forName loads and initializes the named class with the caller's class
                    // loader.
                    Class obfuscatedForNameClass8 = Class.forName((String) p_v[0]);
                    return obfuscatedForNameClass8;
                case 7:
                    Object IsDebuggerConnectedBoolean7 = (Integer) p_v[0];
                    ((Integer) IsDebuggerConnectedBoolean7).intValue();
                    return IsDebuggerConnectedBoolean7;
                case 6:
                    Object obfuscatedIsDebuggerConnected6 = Debug.isDebuggerConnected();
                    return obfuscatedIsDebuggerConnected6;
                case 5:
                    Object obfuscatedInvoke5 = ((Method) p_v[0]).invoke(p_v[1], (Object[]) p_v[2]);
                    return obfuscatedInvoke5;
                case 4:
                    ((Method) p_v[0]).setAccessible(((Boolean) p_v[1]).booleanValue());
                    return null;
                case 3:
                    Class obfuscatedGetMethodClass3 = (Class) p_v[0];
                    Method obfuscatedGetMethod3 = obfuscatedGetMethodClass3.getMethod((String) p_v[1], (Class[]) p_v[2]);
                    return obfuscatedGetMethod3;
                case 2:
                    Class obfuscatedForNameClass2 = Class.forName((String) p_v[0]);
                    return obfuscatedForNameClass2;
            }
            return null;
        }
        public static Object getFutureDispatch(Object[] p_v, int dispatcherId){
            switch (dispatcherId) {
                case 12:
                    // Only id 12 is handled; it returns whatever getFuture() gives for the event
                    // in p_v[0].
                    Object obfuscatedGetFuture12 = ((EventFrameworkEvent) p_v[0]).getFuture();
                    return obfuscatedGetFuture12;
            }
            return null;
        }
        /**
         * Uses the same catch-and-rethrow as dispatchReflectionMethod, so a ClassNotFoundException
         * from id 25 reaches the caller unwrapped.
         */
        public static Object dispatchMixed(Object[] p_v, int dispatcherId){
            try{
                switch (dispatcherId) {
                    case 25:
                        Class obfuscatedForNameClass25 = Class.forName((String) p_v[0]);
                        return obfuscatedForNameClass25;
                    case 24:
                        Object IsDebuggerConnectedBoolean24 = (Integer) p_v[0];
                        ((Integer) IsDebuggerConnectedBoolean24).intValue();
                        return IsDebuggerConnectedBoolean24;
                    case 23:
                        Object obfuscatedIsDebuggerConnected23 = Debug.isDebuggerConnected();
                        return obfuscatedIsDebuggerConnected23;
                    case 22:
                        // Copies the builder's current contents into a String, which later changes
                        // to the builder do not affect.
                        String obfuscatedString22 = ((StringBuilder) p_v[0]).toString();
                        return obfuscatedString22;
                }
                return null;
            }catch(Throwable e){
                throw sneakyThrow(e);
            }
        }
    // decode the string constants used by toString()
    static{
            // Three decode loops run in order. Each passes the growing string and one char to
            // CharAppender.append, keeps the returned value, and finally assigns it to one static
            // field.
            String tempStr = "";
            String tempKey = "";
            String suffixString = "";
            // As + binds before ^, the offset 2 << i is added before the XOR. The char cast keeps
            // 16 bits, so position 1 adds 4 while position 15 adds 65536, which the cast drops.
            for (int i = 0; i < tempStr.length(); i++){
                // each character is shifted by a position-dependent offset before the XOR
                char decryptedChar = (char) (tempStr.charAt(i) + (2 << i) ^ tempKey.charAt(i));
                suffixString = CharAppender.append(suffixString, decryptedChar);
            }
            toStringSuffix = suffixString;

            String strTemp = "";
            String str2Temp = "";
            String superPrefixString = "";
            for (int i = 0; i < strTemp.length(); i++){
                char obfuscatedEncryptedChar = strTemp.charAt(i);
                // Plain XOR with no offset, so XOR-ing the result with the same key character
                // gives back the stored one.
                char decryptedChar = (char) (obfuscatedEncryptedChar ^ str2Temp.charAt(i));
                superPrefixString = CharAppender.append(superPrefixString, decryptedChar);
            }
            authCodeSuperPrefix = superPrefixString;

            float[] decryptionKey = new float[]{49.000496f, 54.08455f, 21.230234f, 32.85253f, 62.012585f, 36.14815f, 0.8944025f, 84.40959f, 1.2805309f, 50.279335f, 11.069756f, 11.434682f, 91.01674f, 58.17399f, 81.7745f, 38.797367f, 88.350204f, 71.78379f, 0.37292236f, 42.105225f, 3.6693163f, 61.503323f, 88.37813f, 85.085335f, 16.104204f,
                    45.221607f, 65.62664f, 60.275887f, 22.583857f, 63.497948f, 61.67355f, 36.91245f, 57.53075f, 6.3530846f, 95.79815f, 53.801144f, 90.536224f, 50.276432f, 81.85496f, 50.00725f, 27.793604f, 56.737465f, 29.752466f, 36.651707f, 37.65272f, 59.45528f, 4.292993f, 1.5003719f, 12.999744f, 2.7240868f, 50.961067f, 18.75133f, 17.358915f, 19.514372f, 92.60473f};
            String encryptedString = "";
            String decryptedString = "";
            // The fixed count of 55 equals the number of key entries, so each entry is used once.
            for (int i = 0; i < 55; i++){
                char obfuscatedEncryptedChar = encryptedString.charAt(i);
                // The (int) cast truncates the float toward zero before the XOR, so only its whole
                // part matters.
                char decryptedChar = (char) (obfuscatedEncryptedChar ^ (int) decryptionKey[i]);
                decryptedString = CharAppender.append(decryptedString, decryptedChar);
            }
            authCodePrefix = decryptedString;
    }
    private String authCodeIdentifier;


	/**
	 * Java requires the parent constructor to run first; it receives the status, and then the
	 * identifier is stored without checks.
	 */
	public GetIamAuthorizationCodeResultEvent(StatusType status, String authCodeIdentifier) {
		
		super(status);
		this.authCodeIdentifier = authCodeIdentifier;
	}


	/**
	 * @return the authCodeIdentifier
	 */
	public String getAuthCodeIdentifier() {
		return authCodeIdentifier;
	}
	

	@Override
	public String toString() {
		// The identifier comes after its label and before the inherited text from
		// super.toString(); a null identifier prints as "null".
		return authCodePrefix + authCodeIdentifier + authCodeSuperPrefix + super.toString() + GetIamAuthorizationCodeResultEvent.toStringSuffix;
	};

	// rethrows a checked exception without declaring it
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// T is erased, so the cast is unchecked and the original Throwable is thrown unchanged.
		// The RuntimeException return type lets callers write throw sneakyThrow(e), so the
		// compiler treats that path as ending.
		throw (T) thrown;
	}
}
