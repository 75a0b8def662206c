package com.selrira.models.apiresponsemodel;

/**
 * No setters are shown and the constructor sets none of these fields, so each getter may return
 * null. softwareCertificate is a boxed Boolean and may also be null.
 */
public final class ActivationData {

    @t5.b_2("activationCode")
    private String activationCode;

    @t5.b_2("activationNotAfter")
    private String activationNotAfter;

    @t5.b_2("deviceId")
    private String deviceId;

    @t5.b_2("locale")
    private String locale;

    @t5.b_2("loginResultCode")
    private String loginResultCode;

    @t5.b_2("nodeID")
    private String nodeID;

    @t5.b_2("softwareCertificate")
    private Boolean softwareCertificate;

    @t5.b_2("userId")
    private String userId;
    final ApiResponse apiResponse;

    /**
     * Keeps only the enclosing response. The other fields stay unset here.
     */
    public ActivationData(ApiResponse apiResponse) {
        this.apiResponse = apiResponse;
    }

    public final String getActivationCode() {
        return this.activationCode;
    }

    public final String getActivationNotAfter() {
        return this.activationNotAfter;
    }

}
