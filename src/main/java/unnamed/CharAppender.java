package unnamed;

/**
 * Plain char helpers that the string-building loops call.
 */
public final class CharAppender {
    private CharAppender() {
    }

    /**
     * @return text with c appended
     */
    public static String append(String text, char c) {
        return text + c;
    }

    /**
     * @return the builder with c appended
     */
    public static StringBuilder append(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static char charAt(String s, int index) {
        return s.charAt(index);
    }

    /**
     * @return the char of text at index
     */
    public static char transform(String text, int index) {
        return text.charAt(index);
    }

    /**
     * @return the part of text from index on
     */
    public static String substring(String text, int index) {
        return text.substring(index);
    }
}
