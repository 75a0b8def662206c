package unnamed;

public class Strings {

    /**
     * @return a builder holding text with c appended
     */
    public static StringBuilder appendChar(String text, char c) {
        return new StringBuilder(text).append(c);
    }
}
