/*
 * The top-level shape of the JSON reply that Gson maps by key; getData hands on the nested
 * ActivationData, or null when the reply has no data key.
 */
package com.selrira.models.apiresponsemodel;

public final class ApiResponse {

    @com.google.gson.annotations.SerializedName("data")
    private ActivationData data;

    @com.google.gson.annotations.SerializedName("message")
    private String message;

    @com.google.gson.annotations.SerializedName("status")
    private String status;

    @com.google.gson.annotations.SerializedName("subSystem")
    private Integer subSystem;

    public final ActivationData getData() {
        return this.data;
    }

}
