/*
 * Holds one conversation id, set at construction, and prints it in toString() between labels that
 * three static initializers build when the class loads. Two of them add the offset 2 << i to each
 * character before XOR-ing it with the key character at the same index. The superPrefix
 * initializer uses a plain XOR.
 */
package com.selrira.wrapper.events;

import unnamed.CharAppender;

public class GetListDetailsForConversationIdEvent extends EventFrameworkEvent{

  public static String toStringSuffix;
  public static String superPrefix;
  public static String conversationIdPrefix;

    // decode the string constants used by toString()
    static {
        String strTemp = "";
        String str2Temp = "";
        String firstObfuscatedString = "";
        for (int i = 0; i < strTemp.length(); i++){
            // each character is shifted by a position-dependent offset before the XOR
            char decryptedChar = (char) (strTemp.charAt(i) + (2 << i) ^ str2Temp.charAt(i));
            firstObfuscatedString = CharAppender.append(firstObfuscatedString, decryptedChar);
        }
        toStringSuffix = firstObfuscatedString;
    }
    static {
        String strTemp = "";
        String str2Temp = "";
        String firstObfuscatedString = "";
        for (int i = 0; i < strTemp.length(); i++){
            char obfuscatedEncryptedChar = strTemp.charAt(i);
            char decryptedChar = (char) (obfuscatedEncryptedChar ^ str2Temp.charAt(i));
            firstObfuscatedString = CharAppender.append(firstObfuscatedString, decryptedChar);
        }
        superPrefix = firstObfuscatedString;
    }
    static {
        String strTemp = "";
        String str2Temp = "";
        String firstObfuscatedString = "";
        // Same offset rule as the first block. With i running up to 52, positions 15 through 31
        // get no effective offset after the char cast. From 32 the shift distance wraps, so
        // position 32 adds 2 again.
        for (int i = 0; i < 53; i++){
            char decryptedChar = (char) (strTemp.charAt(i) + (2 << i) ^ str2Temp.charAt(i));
            firstObfuscatedString = CharAppender.append(firstObfuscatedString, decryptedChar);
        }
        conversationIdPrefix = firstObfuscatedString;
    }
	private String conversationId;
	
	/**
	 * Stores the id as given; with no setter, it changes only here.
	 */
	public GetListDetailsForConversationIdEvent(String conversationId) {
	    
        this.conversationId = conversationId;
    }

	/**
	 * @return the conversationId
	 */
	public String getConversationId() {
		return conversationId;
	}
	

	@Override
	public String toString() {
		// A null conversationId prints as "null" instead of failing.
		return conversationIdPrefix + conversationId + superPrefix + super.toString() + GetListDetailsForConversationIdEvent.toStringSuffix;
	};

}
