package com.selrira.wrapper.events;

public class ProvidePinEvent extends EventFrameworkEvent {

    private ConfirmationType confirmationType;
    private String pin;

    public ProvidePinEvent(ConfirmationType confirmationType, String pin) {
        this.confirmationType = confirmationType;
        this.pin = pin;
    }

    /**
     * @return the confirmationType
     */
    public ConfirmationType getConfirmationType() {
        return confirmationType;
    }

    /**
     * @return the pin
     */
    public String getPin() {
        return pin;
    }
}
