package com.selrira.wrapper.events;

public class SetDataEntryResultEvent extends EventFrameworkEvent {

    private DataModelRequestStatus dataModelRequestStatus;

    public SetDataEntryResultEvent(DataModelRequestStatus dataModelRequestStatus) {
        this.dataModelRequestStatus = dataModelRequestStatus;
    }

    /**
     * @return the dataModelRequestStatus
     */
    public DataModelRequestStatus getDataModelRequestStatus() {
        return dataModelRequestStatus;
    }
}
