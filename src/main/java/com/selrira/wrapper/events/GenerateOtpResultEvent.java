package com.selrira.wrapper.events;

public class GenerateOtpResultEvent extends AbstractStatusEvent {

    private String otp;
    private int retryCounter;

    public GenerateOtpResultEvent(StatusType status, String otp, int retryCounter) {
        super(status);
        this.otp = otp;
        this.retryCounter = retryCounter;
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
