package com.selrira.wrapper.logger;

public enum Severity {
    ;

    private int value;

    Severity(int value) {
        this.value = value;
    }

    /**
     * @return the android.util.Log priority of this severity
     */
    public int getValue() {
        return value;
    }
}
