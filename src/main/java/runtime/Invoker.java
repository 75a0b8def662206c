package runtime;

/**
 * Outlined calls of BiometricHandler's string decoding: each takes its arguments in an array.
 */
public class Invoker {

    public static String token;

    /**
     * @return the length of the String in args[0]
     */
    public static Integer lengthQuery(Object[] args) {
        return ((String) args[0]).length();
    }

    /**
     * @return the char of the String in args[0] at index args[1]
     */
    public static Character charQuery(Object[] args) {
        return ((String) args[0]).charAt((Integer) args[1]);
    }

    /**
     * @return the text of the StringBuilder in args[0]
     */
    public static String textQuery(Object[] args) {
        return ((StringBuilder) args[0]).toString();
    }
}
