package com.selrira.wrapper.events;

public class DeleteUserEvent extends EventFrameworkEvent {

    private UserIdentifier userIdentifier;

    public DeleteUserEvent(UserIdentifier userIdentifier) {
        this.userIdentifier = userIdentifier;
    }

    /**
     * @return the userIdentifier
     */
    public UserIdentifier getUserIdentifier() {
        return userIdentifier;
    }
}
