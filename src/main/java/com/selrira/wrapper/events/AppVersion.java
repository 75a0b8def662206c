package com.selrira.wrapper.events;

public class AppVersion {

    private int major;
    private int minor;
    private int build;

    public AppVersion(int major, int minor, int build) {
        this.major = major;
        this.minor = minor;
        this.build = build;
    }

    @Override
    public String toString() {
        return major + "." + minor + "." + build;
    }
}
