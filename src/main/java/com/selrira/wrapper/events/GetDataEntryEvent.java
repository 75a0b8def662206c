package com.selrira.wrapper.events;

public class GetDataEntryEvent extends EventFrameworkEvent {

    private String key;

    public GetDataEntryEvent(String key) {
        this.key = key;
    }

    /**
     * @return the key
     */
    public String getKey() {
        return key;
    }
}
