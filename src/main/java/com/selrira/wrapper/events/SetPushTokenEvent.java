package com.selrira.wrapper.events;

public class SetPushTokenEvent extends EventFrameworkEvent {

    private String pushToken;

    public SetPushTokenEvent(String pushToken) {
        this.pushToken = pushToken;
    }

    /**
     * @return the pushToken
     */
    public String getPushToken() {
        return pushToken;
    }
}
