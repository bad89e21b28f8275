package com.valmelia.booking.resources;

import java.util.TimeZone;

/** The app's settings; one instance, also the one Guice injects. */
public class AppSettings {

    private static final AppSettings INSTANCE = new AppSettings();

    private volatile String serverUrl = "http://localhost:8089/";
    private volatile boolean supportEmailEnabled = true;

    private AppSettings() {
    }

    public static AppSettings getInstance() {
        return INSTANCE;
    }

    /** The time zone dates are shown and read in. */
    public TimeZone getTimeZone() {
        return TimeZone.getDefault();
    }

    public boolean isSupportEmailEnabled() {
        return supportEmailEnabled;
    }

    public void setSupportEmailEnabled(boolean supportEmailEnabled) {
        this.supportEmailEnabled = supportEmailEnabled;
    }

    /** The booking server's base URL, ending with "/". */
    public String getServerUrl() {
        return serverUrl;
    }

    public void setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
    }
}
