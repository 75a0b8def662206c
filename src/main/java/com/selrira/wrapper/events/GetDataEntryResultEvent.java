package com.selrira.wrapper.events;

public class GetDataEntryResultEvent extends EventFrameworkEvent {

    private DataModelRequestStatus dataModelRequestStatus;
    private String value;

    public GetDataEntryResultEvent(DataModelRequestStatus dataModelRequestStatus, String value) {
        this.dataModelRequestStatus = dataModelRequestStatus;
        this.value = value;
    }

    /**
     * @return the dataModelRequestStatus
     */
    public DataModelRequestStatus getDataModelRequestStatus() {
        return dataModelRequestStatus;
    }

    /**
     * @return the value
     */
    public String getValue() {
        return value;
    }
}
