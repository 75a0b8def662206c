package com.selrira.wrapper.events;

public class UpdateInformationEvent extends AbstractStatusEvent {

    private String updateUrl;
    private String infoUrl;
    private int expiresInSeconds;

    public UpdateInformationEvent(StatusType status, String updateUrl, String infoUrl, int expiresInSeconds) {
        super(status);
        this.updateUrl = updateUrl;
        this.infoUrl = infoUrl;
        this.expiresInSeconds = expiresInSeconds;
    }

    /**
     * @return the updateUrl
     */
    public String getUpdateUrl() {
        return updateUrl;
    }

    /**
     * @return the infoUrl
     */
    public String getInfoUrl() {
        return infoUrl;
    }

    /**
     * @return the expiresInSeconds
     */
    public int getExpiresInSeconds() {
        return expiresInSeconds;
    }
}
