package com.selrira.wrapper.events;

import android.os.Debug;

import com.selrira.wrapper.NativeInterface;
import com.selrira.wrapper.logger.ILogger;
import com.selrira.wrapper.logger.Severity;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import logging.LogHelper;
import unnamed.CharAppender;

public class MessageReadEvent extends EventFrameworkEvent {
    public static String suffix;
    public static String separator;
    public static String prefix;
    private String messageId;

    // Builds the text pieces used by toString() by XOR-ing each character with a key.
    static {
        int index = 0;
        float[] key = null;
        for (int pass = 0; pass != 3; pass = 3) {
            float[] suffixKey = null;
            String masked = null;
            String result = null;
            for (int step = 0; step != 2; step = 2) {
                int[] dimensions = {1};
                suffixKey = (float[]) Array.newInstance(float.class, dimensions);
                suffixKey[0] = 50.28952F;
                result = new String();
                masked = "";
            }
            for (int position = 0; position < masked.length(); position++) {
                result = CharAppender.append(result, (char) ((int) suffixKey[position] ^ masked.charAt(position)));
            }
            suffix = result;
            int[] dimensions = {13};
            key = (float[]) Array.newInstance(float.class, dimensions);
            key[0] = 20.258505F;
            key[1] = 64.71538F;
            key[2] = 26.497774F;
            key[3] = 56.49224F;
            key[4] = 64.87015F;
            key[5] = 39.86641F;
            key[6] = 86.15601F;
            key[7] = 9.136281F;
            key[8] = 39.08107F;
            key[9] = 25.646774F;
            key[10] = 99.65333F;
            key[11] = 56.172504F;
            key[12] = 80.75002F;
        }
        String separatorValue = new String();
        for (int position = 0; position < 13; position++) {
            separatorValue = CharAppender.append(separatorValue, (char) ((int) key[position] ^ "".charAt(position)));
        }
        separator = separatorValue;
        String prefixValue = new String();
        for (; index < 28; index++) {
            prefixValue = CharAppender.append(prefixValue,
                    (char) (""
                    .charAt(index)
                    ^ ""
                    .charAt(index)));
        }
        prefix = prefixValue;
    }

    // Reflective call dispatch: each action code selects one operation on the given arguments.
    public static Object dispatch270To277(Object[] args, int action) {
        if (277 == action) {
            return ((String) args[0]).length();
        }
        if (276 == action) {
            return ((StringBuilder) args[0]).toString();
        }
        if (275 == action) {
            return CharAppender.transform((String) args[0], (Integer) args[1]);
        }
        if (274 == action) {
            return CharAppender.transform((String) args[0], (Integer) args[1]);
        }
        if (273 == action) {
            return ((String) args[0]).length();
        }
        if (272 == action) {
            return ((StringBuilder) args[0]).toString();
        }
        if (271 == action) {
            return CharAppender.transform((String) args[0], (Integer) args[1]);
        }
        if (270 == action) {
            return ((String) args[0]).length();
        }
        return null;
    }

    public static Object dispatch292To294(Object[] args, int action) {
        if (294 == action) {
            return CharAppender.transform((String) args[0], (Integer) args[1]);
        }
        if (293 == action) {
            return CharAppender.transform((String) args[0], (Integer) args[1]);
        }
        if (292 == action) {
            return ((String) args[0]).length();
        }
        return null;
    }

    public static Object dispatch256To264(Object[] args, int action) {
        try {
            if (264 == action) {
                return CharAppender.transform((String) args[0], (Integer) args[1]);
            }
            if (263 == action) {
                return CharAppender.transform((String) args[0], (Integer) args[1]);
            }
            if (262 == action) {
                return ((String) args[0]).length();
            }
            if (261 == action) {
                return ((StringBuilder) args[0]).toString();
            }
            if (260 == action) {
                return CharAppender.transform((String) args[0], (Integer) args[1]);
            }
            if (259 == action) {
                return CharAppender.transform((String) args[0], (Integer) args[1]);
            }
            if (258 == action) {
                return ((String) args[0]).length();
            }
            if (257 == action) {
                NativeInterface.startEncryption((String) args[0]);
                return null;
            }
            if (256 == action) {
                return ((Method) args[0]).invoke(args[1], (Object[]) args[2]);
            }
            return null;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static Object dispatch265To269(Object[] args, int action) {
        if (269 == action) {
            return ((StringBuilder) args[0]).toString();
        }
        if (268 == action) {
            return CharAppender.transform((String) args[0], (Integer) args[1]);
        }
        if (267 == action) {
            return CharAppender.transform((String) args[0], (Integer) args[1]);
        }
        if (266 == action) {
            return ((String) args[0]).length();
        }
        if (265 == action) {
            return ((StringBuilder) args[0]).toString();
        }
        return null;
    }

    public static Object dispatch278To286(Object[] args, int action) {
        if (286 == action) {
            return CharAppender.transform((String) args[0], (Integer) args[1]);
        }
        if (285 == action) {
            return CharAppender.transform((String) args[0], (Integer) args[1]);
        }
        if (284 == action) {
            return ((String) args[0]).length();
        }
        if (283 == action) {
            return ((StringBuilder) args[0]).toString();
        }
        if (282 == action) {
            return CharAppender.transform((String) args[0], (Integer) args[1]);
        }
        if (281 == action) {
            return ((String) args[0]).length();
        }
        if (280 == action) {
            return ((StringBuilder) args[0]).toString();
        }
        if (279 == action) {
            return CharAppender.transform((String) args[0], (Integer) args[1]);
        }
        if (278 == action) {
            return CharAppender.transform((String) args[0], (Integer) args[1]);
        }
        return null;
    }

    public static Object dispatch296To300(Object[] args, int action) {
        if (300 == action) {
            return CharAppender.transform((String) args[0], (Integer) args[1]);
        }
        if (299 == action) {
            return ((String) args[0]).length();
        }
        if (298 == action) {
            return ((StringBuilder) args[0]).toString();
        }
        if (297 == action) {
            return CharAppender.transform((String) args[0], (Integer) args[1]);
        }
        if (296 == action) {
            return ((String) args[0]).length();
        }
        return null;
    }

    public static Object dispatch301To303(Object[] args, int action) {
        if (303 == action) {
            return Debug.isDebuggerConnected();
        }
        if (302 == action) {
            return ((StringBuilder) args[0]).toString();
        }
        if (301 == action) {
            return CharAppender.transform((String) args[0], (Integer) args[1]);
        }
        return null;
    }

    public static Object dispatch287To291(Object[] args, int action) {
        if (291 == action) {
            return ((StringBuilder) args[0]).toString();
        }
        if (290 == action) {
            return CharAppender.transform((String) args[0], (Integer) args[1]);
        }
        if (289 == action) {
            return CharAppender.transform((String) args[0], (Integer) args[1]);
        }
        if (288 == action) {
            return ((String) args[0]).length();
        }
        if (287 == action) {
            return ((StringBuilder) args[0]).toString();
        }
        return null;
    }

    public static Object dispatch157To158(Object[] args, int action) throws ClassNotFoundException {
        Object className;
        if (158 == action) {
            className = args[0];
        } else {
            if (157 != action) {
                return null;
            }
            className = args[0];
        }
        return Class.forName((String) className);
    }

    public static Object dispatch185To193(Object[] args, int action) throws ClassNotFoundException,
            IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        if (193 == action) {
            return Class.forName((String) args[0]);
        }
        if (192 == action) {
            Integer integer = (Integer) args[0];
            integer.intValue();
            return integer;
        }
        if (191 == action) {
            return Debug.isDebuggerConnected();
        }
        if (190 == action) {
            LogHelper.debug((String) args[0], (String) args[1]);
            return null;
        }
        if (189 == action) {
            return ((Method) args[0]).invoke(args[1], (Object[]) args[2]);
        }
        if (188 == action) {
            ((Method) args[0]).setAccessible(((Boolean) args[1]).booleanValue());
            return null;
        }
        if (187 == action) {
            return ((Class) args[0]).getMethod((String) args[1], (Class[]) args[2]);
        }
        if (186 == action) {
            return Class.forName((String) args[0]);
        }
        if (185 == action) {
            return ((Method) args[0]).invoke(args[1], (Object[]) args[2]);
        }
        return null;
    }

    public static Object dispatch75To77(Object[] args, int action) throws ClassNotFoundException,
            NoSuchMethodException {
        if (77 == action) {
            ((Method) args[0]).setAccessible(((Boolean) args[1]).booleanValue());
            return null;
        }
        if (76 == action) {
            return ((Class) args[0]).getMethod((String) args[1], (Class[]) args[2]);
        }
        if (75 == action) {
            return Class.forName((String) args[0]);
        }
        return null;
    }

    public static Object dispatch3(Object[] args, int action) throws NoSuchMethodException {
        if (3 == action) {
            return ((Class) args[0]).getMethod((String) args[1], (Class[]) args[2]);
        }
        return null;
    }

    public static Object dispatch49To51(Object[] args, int action) throws ClassNotFoundException,
            NoSuchMethodException {
        if (51 == action) {
            ((Method) args[0]).setAccessible(((Boolean) args[1]).booleanValue());
            return null;
        }
        if (50 == action) {
            return ((Class) args[0]).getMethod((String) args[1], (Class[]) args[2]);
        }
        if (49 == action) {
            return Class.forName((String) args[0]);
        }
        return null;
    }

    public static Object dispatch31To36(Object[] args, int action) throws ClassNotFoundException,
            IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        if (36 == action) {
            Integer integer = (Integer) args[0];
            integer.intValue();
            return integer;
        }
        if (35 == action) {
            return Debug.isDebuggerConnected();
        }
        if (34 == action) {
            LogHelper.log((String) args[0], (Severity) args[1], (String) args[2]);
            return null;
        }
        if (33 == action) {
            return ((Method) args[0]).invoke(args[1], (Object[]) args[2]);
        }
        if (32 == action) {
            ((Method) args[0]).setAccessible(((Boolean) args[1]).booleanValue());
            return null;
        }
        if (31 == action) {
            return ((Class) args[0]).getMethod((String) args[1], (Class[]) args[2]);
        }
        return null;
    }

    public static Object dispatch159To163(Object[] args, int action) throws ClassNotFoundException,
            IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        if (163 == action) {
            return Class.forName((String) args[0]);
        }
        if (162 == action) {
            return Class.forName((String) args[0]);
        }
        if (161 == action) {
            return ((Method) args[0]).invoke(args[1], (Object[]) args[2]);
        }
        if (160 == action) {
            ((Method) args[0]).setAccessible(((Boolean) args[1]).booleanValue());
            return null;
        }
        if (159 == action) {
            return ((Class) args[0]).getMethod((String) args[1], (Class[]) args[2]);
        }
        return null;
    }

    public static Object dispatch251To255(Object[] args, int action) throws ClassNotFoundException,
            NoSuchMethodException {
        if (255 == action) {
            ((Method) args[0]).setAccessible(((Boolean) args[1]).booleanValue());
            return null;
        }
        if (254 == action) {
            return ((Class) args[0]).getMethod((String) args[1], (Class[]) args[2]);
        }
        if (253 == action) {
            return Class.forName((String) args[0]);
        }
        if (252 == action) {
            Integer integer = (Integer) args[0];
            integer.intValue();
            return integer;
        }
        if (251 == action) {
            return Debug.isDebuggerConnected();
        }
        return null;
    }

    public static Object dispatch194To198(Object[] args, int action) throws ClassNotFoundException,
            IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        if (198 == action) {
            return Class.forName((String) args[0]);
        }
        if (197 == action) {
            return Class.forName((String) args[0]);
        }
        if (196 == action) {
            return ((Method) args[0]).invoke(args[1], (Object[]) args[2]);
        }
        if (195 == action) {
            ((Method) args[0]).setAccessible(((Boolean) args[1]).booleanValue());
            return null;
        }
        if (194 == action) {
            return ((Class) args[0]).getMethod((String) args[1], (Class[]) args[2]);
        }
        return null;
    }

    public static Object dispatch62To66(Object[] args, int action) throws ClassNotFoundException,
            IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        if (66 == action) {
            return ((Method) args[0]).invoke(args[1], (Object[]) args[2]);
        }
        if (65 == action) {
            ((Method) args[0]).setAccessible(((Boolean) args[1]).booleanValue());
            return null;
        }
        if (64 == action) {
            return ((Class) args[0]).getMethod((String) args[1], (Class[]) args[2]);
        }
        if (63 == action) {
            return Class.forName((String) args[0]);
        }
        if (62 == action) {
            return ((Method) args[0]).invoke(args[1], (Object[]) args[2]);
        }
        return null;
    }

    public static Object dispatch83To87(Object[] args, int action) throws ClassNotFoundException,
            IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        if (87 == action) {
            ((Method) args[0]).setAccessible(((Boolean) args[1]).booleanValue());
            return null;
        }
        if (86 == action) {
            return ((Class) args[0]).getMethod((String) args[1], (Class[]) args[2]);
        }
        if (85 == action) {
            return Class.forName((String) args[0]);
        }
        if (84 == action) {
            return Class.forName((String) args[0]);
        }
        if (83 == action) {
            return ((Method) args[0]).invoke(args[1], (Object[]) args[2]);
        }
        return null;
    }

    public static Object dispatch0To1(Object[] args, int action) {
        if (1 == action) {
            Integer integer = (Integer) args[0];
            integer.intValue();
            return integer;
        }
        if (action == 0) {
            return Debug.isDebuggerConnected();
        }
        return null;
    }

    public static Object dispatch52To54(Object[] args, int action) throws ClassNotFoundException,
            IllegalAccessException, InvocationTargetException {
        if (54 == action) {
            return Class.forName((String) args[0]);
        }
        if (53 == action) {
            return Class.forName((String) args[0]);
        }
        if (52 == action) {
            return ((Method) args[0]).invoke(args[1], (Object[]) args[2]);
        }
        return null;
    }

    public static Object dispatch79To81(Object[] args, int action) throws ClassNotFoundException,
            NoSuchMethodException {
        if (81 == action) {
            return ((Class) args[0]).getMethod((String) args[1], (Class[]) args[2]);
        }
        if (80 == action) {
            return Class.forName((String) args[0]);
        }
        if (79 == action) {
            return Class.forName((String) args[0]);
        }
        return null;
    }

    public static Object dispatch150To156(Object[] args, int action) throws ClassNotFoundException,
            IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        if (156 == action) {
            return ((Method) args[0]).invoke(args[1], (Object[]) args[2]);
        }
        AccessibleObject target;
        Object flag;
        if (155 == action) {
            target = (Method) args[0];
            flag = args[1];
        } else {
            if (154 == action) {
                return ((Class) args[0]).getMethod((String) args[1], (Class[]) args[2]);
            }
            if (153 == action) {
                return Class.forName((String) args[0]);
            }
            if (152 == action) {
                return Class.forName((String) args[0]);
            }
            if (151 == action) {
                return ((Method) args[0]).invoke(args[1], (Object[]) args[2]);
            }
            if (150 != action) {
                return null;
            }
            target = (Method) args[0];
            flag = args[1];
        }
        target.setAccessible(((Boolean) flag).booleanValue());
        return null;
    }

    public static Object dispatch23To27(Object[] args, int action) throws ClassNotFoundException,
            IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        if (27 == action) {
            LogHelper.log((String) args[0], (Severity) args[1], (String) args[2]);
            return null;
        }
        if (26 == action) {
            return ((Method) args[0]).invoke(args[1], (Object[]) args[2]);
        }
        if (25 == action) {
            ((Method) args[0]).setAccessible(((Boolean) args[1]).booleanValue());
            return null;
        }
        if (24 == action) {
            return ((Class) args[0]).getMethod((String) args[1], (Class[]) args[2]);
        }
        if (23 == action) {
            return Class.forName((String) args[0]);
        }
        return null;
    }

    public static Object dispatch16To18(Object[] args, int action) throws ClassNotFoundException,
            NoSuchMethodException {
        if (18 == action) {
            ((Method) args[0]).setAccessible(((Boolean) args[1]).booleanValue());
            return null;
        }
        if (17 == action) {
            return ((Class) args[0]).getMethod((String) args[1], (Class[]) args[2]);
        }
        if (16 == action) {
            return Class.forName((String) args[0]);
        }
        return null;
    }

    public static Object dispatch28To30(Object[] args, int action) throws ClassNotFoundException {
        if (30 == action) {
            return Class.forName((String) args[0]);
        }
        if (29 == action) {
            Integer integer = (Integer) args[0];
            integer.intValue();
            return integer;
        }
        if (28 == action) {
            return Debug.isDebuggerConnected();
        }
        return null;
    }

    public static Object dispatch78(Object[] args, int action) throws IllegalAccessException,
            InvocationTargetException {
        if (78 == action) {
            return ((Method) args[0]).invoke(args[1], (Object[]) args[2]);
        }
        return null;
    }

    public static Object dispatch166To174(Object[] args, int action) throws ClassNotFoundException,
            IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        if (174 == action) {
            return ((Class) args[0]).getMethod((String) args[1], (Class[]) args[2]);
        }
        if (173 == action) {
            return Class.forName((String) args[0]);
        }
        if (172 == action) {
            return Class.forName((String) args[0]);
        }
        if (171 == action) {
            return ((Method) args[0]).invoke(args[1], (Object[]) args[2]);
        }
        if (170 == action) {
            ((Method) args[0]).setAccessible(((Boolean) args[1]).booleanValue());
            return null;
        }
        if (169 == action) {
            return ((Class) args[0]).getMethod((String) args[1], (Class[]) args[2]);
        }
        if (168 == action) {
            return Class.forName((String) args[0]);
        }
        if (167 == action) {
            return Class.forName((String) args[0]);
        }
        if (166 == action) {
            return ((Method) args[0]).invoke(args[1], (Object[]) args[2]);
        }
        return null;
    }

    public static Object dispatch67To74(Object[] args, int action) throws ClassNotFoundException,
            IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        if (74 == action) {
            return Class.forName((String) args[0]);
        }
        if (73 == action) {
            return ((Method) args[0]).invoke(args[1], (Object[]) args[2]);
        }
        if (72 == action) {
            ((Method) args[0]).setAccessible(((Boolean) args[1]).booleanValue());
            return null;
        }
        if (71 == action) {
            return ((Class) args[0]).getMethod((String) args[1], (Class[]) args[2]);
        }
        if (70 == action) {
            return Class.forName((String) args[0]);
        }
        if (69 == action) {
            Integer integer = (Integer) args[0];
            integer.intValue();
            return integer;
        }
        if (68 == action) {
            return Debug.isDebuggerConnected();
        }
        if (67 == action) {
            LogHelper.error((String) args[0], (String) args[1]);
        }
        return null;
    }

    public static Object dispatch114To115(Object[] args, int action) throws ClassNotFoundException,
            IllegalAccessException, InvocationTargetException {
        if (115 == action) {
            return Class.forName((String) args[0]);
        }
        if (114 == action) {
            return ((Method) args[0]).invoke(args[1], (Object[]) args[2]);
        }
        return null;
    }

    public static Object dispatch4To7(Object[] args, int action) throws IllegalAccessException,
            InvocationTargetException {
        if (7 == action) {
            Integer integer = (Integer) args[0];
            integer.intValue();
            return integer;
        }
        if (6 == action) {
            return Debug.isDebuggerConnected();
        }
        if (5 == action) {
            return ((Method) args[0]).invoke(args[1], (Object[]) args[2]);
        }
        if (4 == action) {
            ((Method) args[0]).setAccessible(((Boolean) args[1]).booleanValue());
        }
        return null;
    }

    public static Object dispatch20To22(Object[] args, int action) throws ClassNotFoundException,
            IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        if (22 == action) {
            Integer integer = (Integer) args[0];
            integer.intValue();
            return integer;
        }
        if (21 == action) {
            return Debug.isDebuggerConnected();
        }
        if (20 == action) {
            LogHelper.log((String) args[0], (Severity) args[1], (String) args[2]);
        }
        return null;
    }

    public static Object dispatch230To240(Object[] args, int action) throws ClassNotFoundException,
            IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        if (240 == action) {
            ((Method) args[0]).setAccessible(((Boolean) args[1]).booleanValue());
            return null;
        }
        if (239 == action) {
            return ((Class) args[0]).getMethod((String) args[1], (Class[]) args[2]);
        }
        if (238 == action) {
            return Class.forName((String) args[0]);
        }
        if (237 == action) {
            Integer integer = (Integer) args[0];
            integer.intValue();
            return integer;
        }
        if (236 == action) {
            return Debug.isDebuggerConnected();
        }
        if (235 == action) {
            LogHelper.info((String) args[0], (String) args[1]);
            return null;
        }
        if (234 == action) {
            return ((Method) args[0]).invoke(args[1], (Object[]) args[2]);
        }
        if (233 == action) {
            ((Method) args[0]).setAccessible(((Boolean) args[1]).booleanValue());
            return null;
        }
        if (232 == action) {
            return ((Class) args[0]).getMethod((String) args[1], (Class[]) args[2]);
        }
        if (231 == action) {
            return Class.forName((String) args[0]);
        }
        if (230 == action) {
            return ((Method) args[0]).invoke(args[1], (Object[]) args[2]);
        }
        return null;
    }

    public static Object dispatch119To121(Object[] args, int action) throws ClassNotFoundException,
            IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        if (121 == action) {
            Integer integer = (Integer) args[0];
            integer.intValue();
            return integer;
        }
        if (120 == action) {
            return Debug.isDebuggerConnected();
        }
        if (119 == action) {
            LogHelper.debug((String) args[0], (String) args[1]);
        }
        return null;
    }

    public static Object dispatch38To48(Object[] args, int action) throws ClassNotFoundException,
            IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        if (48 == action) {
            return Class.forName((String) args[0]);
        }
        if (47 == action) {
            return ((Method) args[0]).invoke(args[1], (Object[]) args[2]);
        }
        if (46 == action) {
            ((Method) args[0]).setAccessible(((Boolean) args[1]).booleanValue());
            return null;
        }
        if (45 == action) {
            return ((Class) args[0]).getMethod((String) args[1], (Class[]) args[2]);
        }
        if (44 == action) {
            return Class.forName((String) args[0]);
        }
        if (43 == action) {
            Integer integer = (Integer) args[0];
            integer.intValue();
            return integer;
        }
        if (42 == action) {
            return Debug.isDebuggerConnected();
        }
        if (41 == action) {
            LogHelper.log((String) args[0], (Severity) args[1], (String) args[2]);
            return null;
        }
        if (40 == action) {
            return ((Method) args[0]).invoke(args[1], (Object[]) args[2]);
        }
        if (39 == action) {
            ((Method) args[0]).setAccessible(((Boolean) args[1]).booleanValue());
            return null;
        }
        if (38 == action) {
            return ((Class) args[0]).getMethod((String) args[1], (Class[]) args[2]);
        }
        return null;
    }

    public static Object dispatch90To113(Object[] args, int action) throws ClassNotFoundException,
            IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        if (113 == action) {
            ((Method) args[0]).setAccessible(((Boolean) args[1]).booleanValue());
            return null;
        }
        if (112 == action) {
            return ((Class) args[0]).getMethod((String) args[1], (Class[]) args[2]);
        }
        if (111 == action) {
            return Class.forName((String) args[0]);
        }
        if (110 == action) {
            return Class.forName((String) args[0]);
        }
        if (109 == action) {
            return ((Method) args[0]).invoke(args[1], (Object[]) args[2]);
        }
        if (108 == action) {
            ((Method) args[0]).setAccessible(((Boolean) args[1]).booleanValue());
            return null;
        }
        if (107 == action) {
            return ((Class) args[0]).getMethod((String) args[1], (Class[]) args[2]);
        }
        if (106 == action) {
            return Class.forName((String) args[0]);
        }
        if (105 == action) {
            return Class.forName((String) args[0]);
        }
        if (104 == action) {
            return ((Method) args[0]).invoke(args[1], (Object[]) args[2]);
        }
        if (103 == action) {
            ((Method) args[0]).setAccessible(((Boolean) args[1]).booleanValue());
            return null;
        }
        if (102 == action) {
            return ((Class) args[0]).getMethod((String) args[1], (Class[]) args[2]);
        }
        if (101 == action) {
            return Class.forName((String) args[0]);
        }
        if (100 == action) {
            return Class.forName((String) args[0]);
        }
        if (99 == action) {
            return ((Method) args[0]).invoke(args[1], (Object[]) args[2]);
        }
        if (98 == action) {
            ((Method) args[0]).setAccessible(((Boolean) args[1]).booleanValue());
            return null;
        }
        if (97 == action) {
            return ((Class) args[0]).getMethod((String) args[1], (Class[]) args[2]);
        }
        if (96 == action) {
            return Class.forName((String) args[0]);
        }
        if (95 == action) {
            Integer integer = (Integer) args[0];
            integer.intValue();
            return integer;
        }
        if (94 == action) {
            return Debug.isDebuggerConnected();
        }
        if (93 == action) {
            LogHelper.warn((String) args[0], (String) args[1]);
            return null;
        }
        if (92 == action) {
            return ((Method) args[0]).invoke(args[1], (Object[]) args[2]);
        }
        if (91 == action) {
            ((Method) args[0]).setAccessible(((Boolean) args[1]).booleanValue());
            return null;
        }
        if (90 == action) {
            return ((Class) args[0]).getMethod((String) args[1], (Class[]) args[2]);
        }
        return null;
    }

    public static Object dispatch247To250(Object[] args, int action) throws IllegalAccessException,
            NoSuchMethodException, InvocationTargetException {
        if (250 == action) {
            NativeInterface.registerLogCallback((ILogger) args[0]);
            return null;
        }
        if (249 == action) {
            return ((Method) args[0]).invoke(args[1], (Object[]) args[2]);
        }
        if (248 == action) {
            ((Method) args[0]).setAccessible(((Boolean) args[1]).booleanValue());
            return null;
        }
        if (247 == action) {
            return ((Class) args[0]).getMethod((String) args[1], (Class[]) args[2]);
        }
        return null;
    }

    public static Object dispatch183To184(Object[] args, int action) throws NoSuchMethodException {
        if (184 == action) {
            ((Method) args[0]).setAccessible(((Boolean) args[1]).booleanValue());
            return null;
        }
        if (183 == action) {
            return ((Class) args[0]).getMethod((String) args[1], (Class[]) args[2]);
        }
        return null;
    }

    public static Object dispatch88To89(Object[] args, int action) throws ClassNotFoundException,
            IllegalAccessException, InvocationTargetException {
        if (89 == action) {
            return Class.forName((String) args[0]);
        }
        if (88 == action) {
            return ((Method) args[0]).invoke(args[1], (Object[]) args[2]);
        }
        return null;
    }

    public static Object dispatch149(Object[] args, int action) throws NoSuchMethodException {
        if (149 == action) {
            return ((Class) args[0]).getMethod((String) args[1], (Class[]) args[2]);
        }
        return null;
    }

    public static Object dispatch295(Object[] args, int action) {
        if (295 == action) {
            return ((StringBuilder) args[0]).toString();
        }
        return null;
    }

    public static Object dispatch2(Object[] args, int action) throws ClassNotFoundException {
        if (2 == action) {
            return Class.forName((String) args[0]);
        }
        return null;
    }

    public static Object dispatch176To182(Object[] args, int action) throws ClassNotFoundException,
            IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        if (182 == action) {
            return Class.forName((String) args[0]);
        }
        if (181 == action) {
            return Class.forName((String) args[0]);
        }
        if (180 == action) {
            return ((Method) args[0]).invoke(args[1], (Object[]) args[2]);
        }
        if (179 == action) {
            ((Method) args[0]).setAccessible(((Boolean) args[1]).booleanValue());
            return null;
        }
        if (178 == action) {
            return ((Class) args[0]).getMethod((String) args[1], (Class[]) args[2]);
        }
        if (177 == action) {
            return Class.forName((String) args[0]);
        }
        if (176 == action) {
            return ((Method) args[0]).invoke(args[1], (Object[]) args[2]);
        }
        return null;
    }

    public MessageReadEvent(String messageId) {
        super();
        this.messageId = messageId;
    }

    public static Object dispatch217To228(Object[] args, int action) throws ClassNotFoundException,
            IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        if (228 == action) {
            return ((Class) args[0]).getMethod((String) args[1], (Class[]) args[2]);
        }
        if (227 == action) {
            return Class.forName((String) args[0]);
        }
        if (226 == action) {
            return Class.forName((String) args[0]);
        }
        if (225 == action) {
            return ((Method) args[0]).invoke(args[1], (Object[]) args[2]);
        }
        AccessibleObject target;
        Object flag;
        if (224 == action) {
            target = (Method) args[0];
            flag = args[1];
        } else {
            if (223 == action) {
                return ((Class) args[0]).getMethod((String) args[1], (Class[]) args[2]);
            }
            if (222 == action) {
                return Class.forName((String) args[0]);
            }
            if (221 == action) {
                return ((Method) args[0]).invoke(args[1], (Object[]) args[2]);
            }
            if (220 != action) {
                if (219 == action) {
                    return ((Class) args[0]).getMethod((String) args[1], (Class[]) args[2]);
                }
                if (218 == action) {
                    return Class.forName((String) args[0]);
                }
                if (217 == action) {
                    return Class.forName((String) args[0]);
                }
                return null;
            }
            target = (Method) args[0];
            flag = args[1];
        }
        target.setAccessible(((Boolean) flag).booleanValue());
        return null;
    }

    public static Object dispatch122To140(Object[] args, int action) throws ClassNotFoundException,
            IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        if (140 == action) {
            return ((Method) args[0]).invoke(args[1], (Object[]) args[2]);
        }
        AccessibleObject target;
        Object flag;
        if (139 == action) {
            target = (Method) args[0];
            flag = args[1];
        } else {
            if (138 == action) {
                return ((Class) args[0]).getMethod((String) args[1], (Class[]) args[2]);
            }
            if (137 == action) {
                return Class.forName((String) args[0]);
            }
            if (136 == action) {
                return Class.forName((String) args[0]);
            }
            if (135 == action) {
                return ((Method) args[0]).invoke(args[1], (Object[]) args[2]);
            }
            if (134 == action) {
                target = (Method) args[0];
                flag = args[1];
            } else {
                if (133 == action) {
                    return ((Class) args[0]).getMethod((String) args[1], (Class[]) args[2]);
                }
                if (132 == action) {
                    return Class.forName((String) args[0]);
                }
                if (131 == action) {
                    return Class.forName((String) args[0]);
                }
                if (130 == action) {
                    return ((Method) args[0]).invoke(args[1], (Object[]) args[2]);
                }
                if (129 == action) {
                    target = (Method) args[0];
                    flag = args[1];
                } else {
                    if (128 == action) {
                        return ((Class) args[0]).getMethod((String) args[1], (Class[]) args[2]);
                    }
                    if (127 == action) {
                        return Class.forName((String) args[0]);
                    }
                    if (126 == action) {
                        return Class.forName((String) args[0]);
                    }
                    if (125 == action) {
                        return ((Method) args[0]).invoke(args[1], (Object[]) args[2]);
                    }
                    if (124 != action) {
                        if (123 == action) {
                            return ((Class) args[0]).getMethod((String) args[1], (Class[]) args[2]);
                        }
                        if (122 == action) {
                            return Class.forName((String) args[0]);
                        }
                        return null;
                    }
                    target = (Method) args[0];
                    flag = args[1];
                }
            }
        }
        target.setAccessible(((Boolean) flag).booleanValue());
        return null;
    }

    public static Object dispatch243To246(Object[] args, int action) throws ClassNotFoundException {
        if (246 == action) {
            return Class.forName((String) args[0]);
        }
        if (245 == action) {
            Integer integer = (Integer) args[0];
            integer.intValue();
            return integer;
        }
        if (244 == action) {
            return Debug.isDebuggerConnected();
        }
        if (243 == action) {
            NativeInterface.setSeverity((Integer) args[0]);
        }
        return null;
    }

    public static Object dispatch55To61(Object[] args, int action) throws ClassNotFoundException,
            IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        if (61 == action) {
            ((Method) args[0]).setAccessible(((Boolean) args[1]).booleanValue());
            return null;
        }
        if (60 == action) {
            return ((Class) args[0]).getMethod((String) args[1], (Class[]) args[2]);
        }
        if (59 == action) {
            return Class.forName((String) args[0]);
        }
        if (58 == action) {
            return Class.forName((String) args[0]);
        }
        if (57 == action) {
            return ((Method) args[0]).invoke(args[1], (Object[]) args[2]);
        }
        if (56 == action) {
            ((Method) args[0]).setAccessible(((Boolean) args[1]).booleanValue());
            return null;
        }
        if (55 == action) {
            return ((Class) args[0]).getMethod((String) args[1], (Class[]) args[2]);
        }
        return null;
    }

    public static Object dispatch19(Object[] args, int action) throws IllegalAccessException,
            InvocationTargetException {
        if (19 == action) {
            return ((Method) args[0]).invoke(args[1], (Object[]) args[2]);
        }
        return null;
    }

    public static Object dispatch148(Object[] args, int action) throws ClassNotFoundException {
        if (148 == action) {
            return Class.forName((String) args[0]);
        }
        return null;
    }

    public static Object dispatch241To242(Object[] args, int action) throws ClassNotFoundException,
            IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        if (242 == action) {
            return ((Severity) args[0]).getValue();
        }
        if (241 == action) {
            return ((Method) args[0]).invoke(args[1], (Object[]) args[2]);
        }
        return null;
    }

    public static Object dispatch8To11(Object[] args, int action) throws ClassNotFoundException,
            IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        if (11 == action) {
            return ((Method) args[0]).invoke(args[1], (Object[]) args[2]);
        }
        if (10 == action) {
            ((Method) args[0]).setAccessible(((Boolean) args[1]).booleanValue());
            return null;
        }
        if (9 == action) {
            return ((Class) args[0]).getMethod((String) args[1], (Class[]) args[2]);
        }
        if (8 == action) {
            return Class.forName((String) args[0]);
        }
        return null;
    }

    public static Object dispatch82(Object[] args, int action) {
        if (82 == action) {
            ((Method) args[0]).setAccessible(((Boolean) args[1]).booleanValue());
        }
        return null;
    }

    public static Object dispatch141To145(Object[] args, int action) throws ClassNotFoundException,
            IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        if (145 == action) {
            LogHelper.info((String) args[0], (String) args[1]);
            return null;
        }
        if (144 == action) {
            return ((Method) args[0]).invoke(args[1], (Object[]) args[2]);
        }
        if (143 == action) {
            ((Method) args[0]).setAccessible(((Boolean) args[1]).booleanValue());
            return null;
        }
        if (142 == action) {
            return ((Class) args[0]).getMethod((String) args[1], (Class[]) args[2]);
        }
        if (141 == action) {
            return Class.forName((String) args[0]);
        }
        return null;
    }

    public static Object dispatch146To147(Object[] args, int action) {
        if (147 == action) {
            Integer integer = (Integer) args[0];
            integer.intValue();
            return integer;
        }
        if (146 == action) {
            return Debug.isDebuggerConnected();
        }
        return null;
    }

    public static Object dispatch199To216(Object[] args, int action) throws ClassNotFoundException,
            IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        if (216 == action) {
            return ((Method) args[0]).invoke(args[1], (Object[]) args[2]);
        }
        AccessibleObject target;
        Object flag;
        if (215 == action) {
            target = (Method) args[0];
            flag = args[1];
        } else {
            if (214 == action) {
                return ((Class) args[0]).getMethod((String) args[1], (Class[]) args[2]);
            }
            if (213 == action) {
                return Class.forName((String) args[0]);
            }
            if (212 == action) {
                return Class.forName((String) args[0]);
            }
            if (211 == action) {
                return ((Method) args[0]).invoke(args[1], (Object[]) args[2]);
            }
            if (210 == action) {
                target = (Method) args[0];
                flag = args[1];
            } else {
                if (209 == action) {
                    return ((Class) args[0]).getMethod((String) args[1], (Class[]) args[2]);
                }
                if (208 == action) {
                    return Class.forName((String) args[0]);
                }
                if (207 == action) {
                    return Class.forName((String) args[0]);
                }
                if (206 == action) {
                    return ((Method) args[0]).invoke(args[1], (Object[]) args[2]);
                }
                if (205 == action) {
                    target = (Method) args[0];
                    flag = args[1];
                } else {
                    if (204 == action) {
                        return ((Class) args[0]).getMethod((String) args[1], (Class[]) args[2]);
                    }
                    if (203 == action) {
                        return Class.forName((String) args[0]);
                    }
                    if (202 == action) {
                        return Class.forName((String) args[0]);
                    }
                    if (201 == action) {
                        return ((Method) args[0]).invoke(args[1], (Object[]) args[2]);
                    }
                    if (200 != action) {
                        if (199 == action) {
                            return ((Class) args[0]).getMethod((String) args[1], (Class[]) args[2]);
                        }
                        return null;
                    }
                    target = (Method) args[0];
                    flag = args[1];
                }
            }
        }
        target.setAccessible(((Boolean) flag).booleanValue());
        return null;
    }

    public static Object dispatch304To308(Object[] args, int action) {
        try {
            if (308 == action) {
                return ((Method) args[0]).invoke(args[1], (Object[]) args[2]);
            }
            if (307 == action) {
                ((Method) args[0]).setAccessible(((Boolean) args[1]).booleanValue());
                return null;
            }
            if (306 == action) {
                return ((Class) args[0]).getMethod((String) args[1], (Class[]) args[2]);
            }
            if (305 == action) {
                return Class.forName((String) args[0]);
            }
            if (304 == action) {
                Integer integer = (Integer) args[0];
                integer.intValue();
                return integer;
            }
            return null;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static Object dispatch12To15(Object[] args, int action) throws ClassNotFoundException,
            IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        if (15 == action) {
            Integer integer = (Integer) args[0];
            integer.intValue();
            return integer;
        }
        if (14 == action) {
            return Debug.isDebuggerConnected();
        }
        if (13 == action) {
            NativeInterface.log((String) args[0], (Integer) args[1], (String) args[2]);
            return null;
        }
        if (12 == action) {
            return ((Severity) args[0]).getValue();
        }
        return null;
    }

    public static Object dispatch175(Object[] args, int action) {
        if (175 == action) {
            ((Method) args[0]).setAccessible(((Boolean) args[1]).booleanValue());
        }
        return null;
    }

    public static Object dispatch164To165(Object[] args, int action) throws NoSuchMethodException {
        if (165 == action) {
            ((Method) args[0]).setAccessible(((Boolean) args[1]).booleanValue());
            return null;
        }
        if (164 == action) {
            return ((Class) args[0]).getMethod((String) args[1], (Class[]) args[2]);
        }
        return null;
    }

    public static Object dispatch116To118(Object[] args, int action) throws IllegalAccessException,
            NoSuchMethodException, InvocationTargetException {
        if (118 == action) {
            return ((Method) args[0]).invoke(args[1], (Object[]) args[2]);
        }
        if (117 == action) {
            ((Method) args[0]).setAccessible(((Boolean) args[1]).booleanValue());
            return null;
        }
        if (116 == action) {
            return ((Class) args[0]).getMethod((String) args[1], (Class[]) args[2]);
        }
        return null;
    }

    public static Object dispatch229(Object[] args, int action) {
        if (229 == action) {
            ((Method) args[0]).setAccessible(((Boolean) args[1]).booleanValue());
        }
        return null;
    }

    public static Object dispatch37(Object[] args, int action) throws ClassNotFoundException {
        if (37 == action) {
            return Class.forName((String) args[0]);
        }
        return null;
    }

    public String getMessageId() {
        return messageId;
    }

    @Override
    public String toString() {
        return prefix + messageId + separator + super.toString() + suffix;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
