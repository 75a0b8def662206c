package com.selrira.wrapper.events;

public class LoginResultEvent extends AbstractStatusEvent {

    private UserIdentifier userIdentifier;
    private String otp;
    private int retryCounter;

    public LoginResultEvent(StatusType status, UserIdentifier userIdentifier, String otp, int retryCounter) {
        super(status);
        this.userIdentifier = userIdentifier;
        this.otp = otp;
        this.retryCounter = retryCounter;
    }

    /**
     * @return the userIdentifier
     */
    public UserIdentifier getUserIdentifier() {
        return userIdentifier;
    }

    /**
     * @return the otp
     */
    public String getOtp() {
        return otp;
    }

    /**
     * @return the retryCounter
     */
    public int getRetryCounter() {
        return retryCounter;
    }
}
