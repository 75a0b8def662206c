package com.selrira.wrapper.events;

public class DisplayMessageEvent extends EventFrameworkEvent {

    private String messageInformation;

    public DisplayMessageEvent(String messageInformation) {
        this.messageInformation = messageInformation;
    }

    /**
     * @return the messageInformation
     */
    public String getMessageInformation() {
        return messageInformation;
    }
}
