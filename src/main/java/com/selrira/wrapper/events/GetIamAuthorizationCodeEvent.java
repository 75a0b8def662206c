/*
 * Holds three strings given at construction (audience, scope and client id) and prints them in
 * toString() between text labels that five static initializers build when the class loads. Each
 * initializer XORs a stored string with a key, one character at a time, and assigns the result to
 * one public static field. toString() reads those fields, so it relies on class initialization
 * having run first, which Java guarantees before any instance exists.
 */
package com.selrira.wrapper.events;

import unnamed.CharAppender;

public class GetIamAuthorizationCodeEvent extends EventFrameworkEvent{

 public static String toStringSuffix;
 public static String superPrefix;
 public static String clientIdPrefix;
 public static String scopePrefix;
 public static String audiencePrefix;

    // decode the string constants used by toString()
    static {
        String s = "";
        float[] key = new float[]{14.366085f};

        String out_string = "";
        for (int i = 0; i < s.length(); i++){

            // The cast binds before ^, so the float key entry is first truncated toward zero (7.9f
            // would give 7) and then XOR-ed with the character.
            out_string = CharAppender.append(out_string, (char) ((int) key[i] ^ s.charAt(i)));
        }
        toStringSuffix = out_string;
    }
    static {
        String s = "";
        String key = "";

        String out_string = "";
        for (int i = 0; i < key.length(); i++){

            out_string = CharAppender.append(out_string, (char) (key.charAt(i) ^ s.charAt(i)));
        }
        superPrefix = out_string;
    }
    static {
        String s = "";
        String key = "";

        String out_string = "";
        for (int i = 0; i < 11; i++){

            out_string = CharAppender.append(out_string, (char) (s.charAt(i) ^ key.charAt(i)));
        }
        clientIdPrefix = out_string;
    }
    static {
        String s = "";
        float[] key = new float[]{45.380756f, 14.340786f, 48.126812f, 7.1974916f, 29.290426f, 77.60607f, 75.11694f, 56.504486f};

        String out_string = "";
        for (int i = 0; i < s.length(); i++){

            out_string = CharAppender.append(out_string, (char) (s.charAt(i) ^ (int) key[i]));
        }
        scopePrefix = out_string;
    }
    static {
        String s = "";
        String key = "";

        String out_string = "";
        // Because + binds tighter than ^, 2 << i is added before the XOR. The shift uses only the
        // low five bits of i, and the char cast keeps 16 bits. So i = 0 adds 2, i = 14 adds 32768,
        // i = 15 through 31 add nothing after the cast, and i = 32 adds 2 again.
        for (int i = 0; i < 39; i++){

            // each character is shifted by a position-dependent offset before the XOR
            out_string = CharAppender.append(out_string, (char) (s.charAt(i) + (2 << i) ^ key.charAt(i)));
        }
        audiencePrefix = out_string;
    }

	private String audience;
	private String scope;
	private String clientId;
	

	/**
	 * Stores the three strings as given, with no checks; there are no setters, so they change only
	 * here.
	 */
	public GetIamAuthorizationCodeEvent(String audience, String scope, String clientId) {
		
		this.audience = audience;
		this.scope = scope;
		this.clientId = clientId;
	}

	/**
	 * @return the audience
	 */
	public String getAudience() {
		return audience;
	}

	/**
	 * @return the clientId
	 */
	public String getClientId() {
		return clientId;
	}

	/**
	 * @return the scope
	 */
	public String getScope() {
		return scope;
	}

	@Override
	public String toString() {
		// String concatenation prints a null field as "null" instead of failing.
		return audiencePrefix + audience + scopePrefix + scope + clientIdPrefix + clientId + superPrefix + super.toString() + GetIamAuthorizationCodeEvent.toStringSuffix;
	};

}
