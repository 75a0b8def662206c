package com.selrira.models.apiresponsemodel;

public final class ApiResponse {

    @t5.b_2("data")
    private ActivationData data;

    @t5.b_2("message")
    private String message;

    @t5.b_2("status")
    private String status;

    @t5.b_2("subSystem")
    private Integer subSystem;

    /**
     * Returns the nested data as stored, which may be null.
     */
    public final ActivationData getData() {
        return this.data;
    }

}
