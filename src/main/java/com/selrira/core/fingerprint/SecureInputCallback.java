package com.selrira.core.fingerprint;

public interface SecureInputCallback {
    void appendChars(char[] chars) throws CloneNotSupportedException;

    void clearInput();

    void insertText(int i, CharSequence charSequence);

    void setInputText(String text);

    void submitInput();
}
