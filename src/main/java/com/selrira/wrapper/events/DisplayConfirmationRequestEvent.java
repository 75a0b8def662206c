package com.selrira.wrapper.events;

public class DisplayConfirmationRequestEvent extends EventFrameworkEvent {

    private String transactionInformation;

    public DisplayConfirmationRequestEvent(String transactionInformation) {
        this.transactionInformation = transactionInformation;
    }

    /**
     * @return the transactionInformation
     */
    public String getTransactionInformation() {
        return transactionInformation;
    }
}
