/*
 * Adds no data of its own. toString() wraps the inherited description between a prefix and a
 * suffix that two static initializers decode when the class loads.
 */
package com.selrira.wrapper.events;

import unnamed.CharAppender;

public class GetInformationEvent extends EventFrameworkEvent {

	public static String toStringSuffix;
	public static String toStringPrefix;


    // decode the string constants used by toString()
    static {
        String encryptedString = "";
        float[] decryptionKey = new float[]{94.33455f};
        String decryptedString = "";
        for (int i = 0; i < encryptedString.length(); i++){
            char obfuscatedEncryptedChar = encryptedString.charAt(i);
            // The (int) cast runs before ^ and truncates the float key entry toward zero; for
            // example, 3.7f would give 3.
            char decryptedChar = (char) (obfuscatedEncryptedChar ^ (int) decryptionKey[i]);
            decryptedString = CharAppender.append(decryptedString, decryptedChar);
        }
        toStringSuffix = decryptedString;
    }

    static {
        String strTemp = "";
        String str2Temp = "";
        String firstObfuscatedString = "";
        for (int i = 0; i < strTemp.length(); i++){
            // each character is shifted by a position-dependent offset before the XOR
            char decryptedChar = (char) (strTemp.charAt(i) + (2 << i) ^ str2Temp.charAt(i));
            firstObfuscatedString = CharAppender.append(firstObfuscatedString, decryptedChar);
        }
        toStringPrefix = firstObfuscatedString;
    }
	

	@Override
	public String toString() {
		// The prefix and suffix are static, so every instance prints the same labels around its
		// own super.toString() text.
		return toStringPrefix + super.toString() + GetInformationEvent.toStringSuffix;
	};

}
