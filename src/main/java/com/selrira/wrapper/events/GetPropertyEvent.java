package com.selrira.wrapper.events;

public class GetPropertyEvent extends EventFrameworkEvent {

    private String key;
    private PropertyOwnerType ownerType;

    public GetPropertyEvent(String key, PropertyOwnerType ownerType) {
        this.key = key;
        this.ownerType = ownerType;
    }

    /**
     * @return the key
     */
    public String getKey() {
        return key;
    }

    /**
     * @return the ownerType
     */
    public PropertyOwnerType getOwnerType() {
        return ownerType;
    }
}
