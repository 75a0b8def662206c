package com.selrira.wrapper.events;

public class GenerateOtpEvent extends EventFrameworkEvent {

    private byte[] challenge;
    private String pin;
    private UserIdentifier userIdentifier;

    public GenerateOtpEvent(byte[] challenge) {
        this.challenge = challenge;
    }

    public GenerateOtpEvent(byte[] challenge, String pin) {
        this.challenge = challenge;
        this.pin = pin;
    }

    public GenerateOtpEvent(byte[] challenge, String pin, UserIdentifier userIdentifier) {
        this.challenge = challenge;
        this.pin = pin;
        this.userIdentifier = userIdentifier;
    }

    /**
     * @return the challenge
     */
    public byte[] getChallenge() {
        return challenge;
    }

    /**
     * @return the pin, null when the session user signs
     */
    public String getPin() {
        return pin;
    }

    /**
     * @return the userIdentifier
     */
    public UserIdentifier getUserIdentifier() {
        return userIdentifier;
    }
}
