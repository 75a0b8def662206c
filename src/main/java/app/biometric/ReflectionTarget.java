package app.biometric;

/**
 * Names of the debugger guard called from WarningEvent, encoded in the tree.
 */
public class ReflectionTarget {
    public static String className;
    public static String methodName;
}
