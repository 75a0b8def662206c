package com.selrira.wrapper.events;

public class ProvideSetNewPinEvent extends EventFrameworkEvent {

    private String oldPin;
    private String newPin;

    public ProvideSetNewPinEvent(String oldPin, String newPin) {
        this.oldPin = oldPin;
        this.newPin = newPin;
    }

    /**
     * @return the oldPin
     */
    public String getOldPin() {
        return oldPin;
    }

    /**
     * @return the newPin
     */
    public String getNewPin() {
        return newPin;
    }
}
