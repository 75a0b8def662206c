package com.selrira.wrapper.events;

public class SetDataEntryEvent extends EventFrameworkEvent {

    private String key;
    private String value;

    public SetDataEntryEvent(String key, String value) {
        this.key = key;
        this.value = value;
    }

    /**
     * @return the key
     */
    public String getKey() {
        return key;
    }

    /**
     * @return the value
     */
    public String getValue() {
        return value;
    }
}
