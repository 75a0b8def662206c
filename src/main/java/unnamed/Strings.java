package unnamed;

/**
 * Starts a builder with the text and one char appended.
 */
public final class Strings {
    private Strings() {
    }

    public static StringBuilder appendChar(String s, char c) {
        return new StringBuilder(s).append(c);
    }
}
