/*
 * Holds the data part of an activation API response. Gson fills the private fields from the JSON
 * keys named in their SerializedName annotations, and only the activation code and its not-after
 * string are read back through getters.
 */
package com.selrira.models.apiresponsemodel;

public final class ActivationData {

    @com.google.gson.annotations.SerializedName("activationCode")
    private String activationCode;

    @com.google.gson.annotations.SerializedName("activationNotAfter")
    private String activationNotAfter;

    @com.google.gson.annotations.SerializedName("deviceId")
    private String deviceId;

    @com.google.gson.annotations.SerializedName("locale")
    private String locale;

    @com.google.gson.annotations.SerializedName("loginResultCode")
    private String loginResultCode;

    @com.google.gson.annotations.SerializedName("nodeID")
    private String nodeID;

    /**
     * A boxed Boolean, so a response without this key leaves it null rather than false.
     */
    @com.google.gson.annotations.SerializedName("softwareCertificate")
    private Boolean softwareCertificate;

    @com.google.gson.annotations.SerializedName("userId")
    private String userId;
    final ApiResponse apiResponse;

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
