package com.selrira.wrapper.events;

public class SetPropertyEvent extends EventFrameworkEvent {

    private String key;
    private byte[] value;
    private PropertyType propertyType;
    private PropertyOwnerType ownerType;
    private int proh;
    private int tseUse;

    public SetPropertyEvent(String key, byte[] value, PropertyType propertyType, PropertyOwnerType ownerType, int proh, int tseUse) {
        this.key = key;
        this.value = value;
        this.propertyType = propertyType;
        this.ownerType = ownerType;
        this.proh = proh;
        this.tseUse = tseUse;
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
    public byte[] getValue() {
        return value;
    }

    /**
     * @return the propertyType
     */
    public PropertyType getPropertyType() {
        return propertyType;
    }

    /**
     * @return the ownerType
     */
    public PropertyOwnerType getOwnerType() {
        return ownerType;
    }
}
