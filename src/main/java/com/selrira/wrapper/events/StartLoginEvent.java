package com.selrira.wrapper.events;

import java.util.List;

public class StartLoginEvent extends EventFrameworkEvent {

    private List<UserIdentifier> userIdentifierList;

    public StartLoginEvent(List<UserIdentifier> userIdentifierList) {
        this.userIdentifierList = userIdentifierList;
    }

    /**
     * @return the userIdentifierList
     */
    public List<UserIdentifier> getUserIdentifierList() {
        return userIdentifierList;
    }
}
