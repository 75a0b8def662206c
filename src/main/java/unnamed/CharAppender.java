package unnamed;

/**
 * Appends one char, as the string-building loops call it.
 */
public final class CharAppender {
    private CharAppender() {
    }

    public static String append(String s, char c) {
        return s + c;
    }

    public static StringBuilder append(StringBuilder sb, char c) {
        return sb.append(c);
    }
}
