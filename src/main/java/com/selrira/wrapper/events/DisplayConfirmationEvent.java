package com.selrira.wrapper.events;

public class DisplayConfirmationEvent extends EventFrameworkEvent {

    private ConfirmationType confirmationType;
    private String displayData;

    public DisplayConfirmationEvent(ConfirmationType confirmationType, String displayData) {
        this.confirmationType = confirmationType;
        this.displayData = displayData;
    }

    /**
     * @return the confirmationType
     */
    public ConfirmationType getConfirmationType() {
        return confirmationType;
    }
}
