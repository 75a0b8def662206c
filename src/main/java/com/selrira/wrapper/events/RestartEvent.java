package com.selrira.wrapper.events;

public class RestartEvent extends EventFrameworkEvent {

    private String locale;
    private AppVersion version;
    private String appName;
    private String mcConfig;
    private String certificateChain;
    private byte[] sdkConfig;

    public RestartEvent(String locale, AppVersion version, String appName, String mcConfig, String certificateChain, byte[] sdkConfig) {
        this.locale = locale;
        this.version = version;
        this.appName = appName;
        this.mcConfig = mcConfig;
        this.certificateChain = certificateChain;
        this.sdkConfig = sdkConfig;
    }

    /**
     * @return the locale
     */
    public String getLocale() {
        return locale;
    }

    /**
     * @return the version
     */
    public AppVersion getVersion() {
        return version;
    }
}
