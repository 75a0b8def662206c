package com.selrira.wrapper.events;

import java.util.List;

public class RestartResultEvent extends EventFrameworkEvent {

    private SdkState sdkState;
    private List<UserIdentifier> userList;

    public RestartResultEvent(SdkState sdkState, List<UserIdentifier> userList) {
        this.sdkState = sdkState;
        this.userList = userList;
    }

    /**
     * @return the sdkState
     */
    public SdkState getSdkState() {
        return sdkState;
    }

    /**
     * @return the userList
     */
    public List<UserIdentifier> getUserList() {
        return userList;
    }
}
