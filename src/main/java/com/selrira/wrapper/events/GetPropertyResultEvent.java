package com.selrira.wrapper.events;

public class GetPropertyResultEvent extends AbstractStatusEvent {

    private byte[] propertyData;

    public GetPropertyResultEvent(StatusType status, byte[] propertyData) {
        super(status);
        this.propertyData = propertyData;
    }

    /**
     * @return the propertyData
     */
    public byte[] getPropertyData() {
        return propertyData;
    }
}
