package com.selrira.wrapper.events;

public class LoginEvent extends EventFrameworkEvent {

    private UserIdentifier userIdentifier;
    private String pin;

    public LoginEvent(UserIdentifier userIdentifier, String pin) {
        this.userIdentifier = userIdentifier;
        this.pin = pin;
    }

    /**
     * @return the userIdentifier
     */
    public UserIdentifier getUserIdentifier() {
        return userIdentifier;
    }

    /**
     * @return the pin
     */
    public String getPin() {
        return pin;
    }
}
