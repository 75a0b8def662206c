package com.selrira.wrapper.events;

public class GetInformationResultEvent extends EventFrameworkEvent {

    private AppVersion version;
    private String sdkVersion;
    private String serialNumber;
    private String locale;

    public GetInformationResultEvent(AppVersion version, String sdkVersion, String serialNumber, String locale) {
        this.version = version;
        this.sdkVersion = sdkVersion;
        this.serialNumber = serialNumber;
        this.locale = locale;
    }

    /**
     * @return the version
     */
    public AppVersion getVersion() {
        return version;
    }

    /**
     * @return the sdkVersion
     */
    public String getSdkVersion() {
        return sdkVersion;
    }

    /**
     * @return the serialNumber
     */
    public String getSerialNumber() {
        return serialNumber;
    }

    /**
     * @return the locale
     */
    public String getLocale() {
        return locale;
    }
}
