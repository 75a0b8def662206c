package com.selrira.wrapper.events;

public class ActivateEvent extends EventFrameworkEvent {

    private UserIdentifier userIdentifier;
    private String activationCode;
    private String pin;
    private boolean pinVisible;

    public ActivateEvent(UserIdentifier userIdentifier, String activationCode, String pin, boolean pinVisible) {
        this.userIdentifier = userIdentifier;
        this.activationCode = activationCode;
        this.pin = pin;
        this.pinVisible = pinVisible;
    }

    /**
     * @return the userIdentifier
     */
    public UserIdentifier getUserIdentifier() {
        return userIdentifier;
    }

    /**
     * @return the activationCode
     */
    public String getActivationCode() {
        return activationCode;
    }

    /**
     * @return the pin
     */
    public String getPin() {
        return pin;
    }
}
