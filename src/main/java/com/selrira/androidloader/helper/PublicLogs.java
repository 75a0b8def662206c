package com.selrira.androidloader.helper;

import android.os.Debug;

import java.lang.reflect.Array;

import unnamed.CharAppender;

public class PublicLogs {
    public static String keyText;
    public static String maskedTag;
    public static String logTag;

    static {
        int i = 0;
        float[] keyCodes = null;
        // Runs once; the key codes are stored in a reflectively created array.
        for (int index = 0; index != 2; index = 2) {
            int[] dimensions = {18};
            keyCodes = (float[]) Array.newInstance(float.class, dimensions);
            keyCodes[0] = 53.35096F;
            keyCodes[1] = 29.059813F;
            keyCodes[2] = 42.091713F;
            keyCodes[3] = 67.16495F;
            keyCodes[4] = 44.984287F;
            keyCodes[5] = 25.30042F;
            keyCodes[6] = 17.574434F;
            keyCodes[7] = 20.12911F;
            keyCodes[8] = 44.776257F;
            keyCodes[9] = 33.208294F;
            keyCodes[10] = 59.683426F;
            keyCodes[11] = 71.85143F;
            keyCodes[12] = 52.868423F;
            keyCodes[13] = 14.859146F;
            keyCodes[14] = 49.32156F;
            keyCodes[15] = 94.251274F;
            keyCodes[16] = 68.225395F;
            keyCodes[17] = 42.48103F;
        }
        String decodedKey = new String();
        for (int index = 0; index < 18; index++) {
            decodedKey = CharAppender.append(decodedKey,
                    (char) ((int) keyCodes[index]
                    ^ ""
                    .charAt(index)));
        }
        PublicLogs.keyText = decodedKey;
        int[] dimensions = {6};
        float[] tagCodes = (float[]) Array.newInstance(float.class, dimensions);
        tagCodes[0] = 1.9879225F;
        tagCodes[1] = 99.14763F;
        tagCodes[2] = 88.5635F;
        tagCodes[3] = 4.280619F;
        tagCodes[4] = 84.18802F;
        tagCodes[5] = 49.56007F;
        String decodedMaskedTag = new String();
        for (int index = 0; index < 6; index++) {
            decodedMaskedTag = CharAppender.append(decodedMaskedTag, (char) ((int) tagCodes[index] ^ "".charAt(index)));
        }
        maskedTag = decodedMaskedTag;
        // The log tag is the masked tag XOR-ed with the key.
        String key = PublicLogs.keyText;
        String tag = new String();
        for (; i < decodedMaskedTag.length(); i++) {
            tag = CharAppender.append(tag, (char) (decodedMaskedTag.charAt(i) ^ key.charAt(i)));
        }
        logTag = tag;
        // Terminates the process when a debugger is attached.
        if (Debug.isDebuggerConnected()) {
            System.exit(-1);
        }
    }

    public PublicLogs() {
        if (Debug.isDebuggerConnected()) {
            System.exit(-1);
        }
    }

    public static void log(String text) {
        if (Debug.isDebuggerConnected()) {
            System.exit(-1);
        }
        android.util.Log.d(logTag, text);
    }

    public static void log(String text, Throwable tr) {
        if (Debug.isDebuggerConnected()) {
            System.exit(-1);
        }
        android.util.Log.d(logTag, text, tr);
    }

    public static void loge(String text) {
        if (Debug.isDebuggerConnected()) {
            System.exit(-1);
        }
        android.util.Log.e(logTag, text);
    }

    public static void loge(String text, Throwable tr) {
        if (Debug.isDebuggerConnected()) {
            System.exit(-1);
        }
        android.util.Log.e(logTag, text, tr);
    }

    public static void dlog(String text) {
        if (Debug.isDebuggerConnected()) {
            System.exit(-1);
        }
    }

    public static void dloge(String text) {
        if (Debug.isDebuggerConnected()) {
            System.exit(-1);
        }
    }

    public static void dloge(String text, Throwable tr) {
        if (Debug.isDebuggerConnected()) {
            System.exit(-1);
        }
    }

    // Indirect call table keyed by operation code.
    public static Object dispatch25To28(Object[] args, int op) {
        if (28 == op) {
            return ((String) args[0]).length();
        }
        if (27 == op) {
            return ((StringBuilder) args[0]).toString();
        }
        if (26 == op) {
            return CharAppender.charAt((String) args[0], (Integer) args[1]);
        }
        if (25 == op) {
            return ((String) args[0]).length();
        }
        return null;
    }

    // Indirect call table keyed by operation code.
    public static Object dispatch4To24(Object[] args, int op) {
        if (24 == op) {
            return ((StringBuilder) args[0]).toString();
        }
        if (23 == op) {
            return CharAppender.charAt((String) args[0], (Integer) args[1]);
        }
        if (22 == op) {
            return ((String) args[0]).length();
        }
        if (21 == op) {
            return ((StringBuilder) args[0]).toString();
        }
        if (20 == op) {
            return CharAppender.charAt((String) args[0], (Integer) args[1]);
        }
        if (19 == op) {
            return ((String) args[0]).length();
        }
        if (18 == op) {
            return ((StringBuilder) args[0]).toString();
        }
        if (17 == op) {
            return CharAppender.charAt((String) args[0], (Integer) args[1]);
        }
        if (16 == op) {
            return CharAppender.charAt((String) args[0], (Integer) args[1]);
        }
        if (15 == op) {
            return ((String) args[0]).length();
        }
        if (14 == op) {
            return ((StringBuilder) args[0]).toString();
        }
        if (13 == op) {
            return CharAppender.charAt((String) args[0], (Integer) args[1]);
        }
        if (12 == op) {
            return CharAppender.charAt((String) args[0], (Integer) args[1]);
        }
        if (11 == op) {
            return ((String) args[0]).length();
        }
        if (10 == op) {
            return ((StringBuilder) args[0]).toString();
        }
        if (9 == op) {
            return CharAppender.charAt((String) args[0], (Integer) args[1]);
        }
        if (8 == op) {
            return CharAppender.charAt((String) args[0], (Integer) args[1]);
        }
        if (7 == op) {
            return ((String) args[0]).length();
        }
        if (6 == op) {
            System.exit((Integer) args[0]);
            return null;
        }
        if (5 == op) {
            return Debug.isDebuggerConnected();
        }
        if (4 == op) {
            return Enum.valueOf((Class) args[0], (String) args[1]);
        }
        return null;
    }

    // Indirect call table keyed by operation code.
    public static Object dispatch29To38(Object[] args, int op) {
        if (38 == op) {
            return Debug.isDebuggerConnected();
        }
        if (37 == op) {
            return ((StringBuilder) args[0]).toString();
        }
        if (36 == op) {
            return CharAppender.charAt((String) args[0], (Integer) args[1]);
        }
        if (35 == op) {
            return CharAppender.charAt((String) args[0], (Integer) args[1]);
        }
        if (34 == op) {
            return ((String) args[0]).length();
        }
        if (33 == op) {
            return ((StringBuilder) args[0]).toString();
        }
        if (32 == op) {
            return CharAppender.charAt((String) args[0], (Integer) args[1]);
        }
        if (31 == op) {
            return ((String) args[0]).length();
        }
        if (30 == op) {
            return ((StringBuilder) args[0]).toString();
        }
        if (29 == op) {
            return CharAppender.charAt((String) args[0], (Integer) args[1]);
        }
        return null;
    }

    // Indirect call table keyed by operation code.
    public static Object dispatch0To3(Object[] args, int op) {
        Object exitCode;
        if (3 != op) {
            if (2 == op) {
                return Debug.isDebuggerConnected();
            }
            if (1 != op) {
                if (op != 0) {
                    return null;
                }
                return Debug.isDebuggerConnected();
            }
            exitCode = args[0];
        } else {
            exitCode = args[0];
        }
        System.exit((Integer) exitCode);
        return null;
    }

    // Indirect call table keyed by operation code.
    public static Object dispatch39(Object[] args, int op) {
        if (39 == op) {
            System.exit((Integer) args[0]);
        }
        return null;
    }
}
