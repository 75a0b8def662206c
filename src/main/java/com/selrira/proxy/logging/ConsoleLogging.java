package com.selrira.proxy.logging;

import android.util.Log;

/**
 * Log of the pinning proxy set-up: a tag and a pending message with its level, written to the
 * Android log by log() or flush().
 */
public enum ConsoleLogging {
    LOG;

    private String tag;
    private String message;
    private int level = Log.DEBUG;

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setMessage(String message) {
        this.level = Log.DEBUG;
        this.message = message;
    }

    public void info(String message) {
        this.level = Log.INFO;
        this.message = message;
    }

    public void debug(String message) {
        setMessage(message);
    }

    public void error(String message) {
        this.level = Log.ERROR;
        this.message = message;
    }

    public void log() {
        if (message != null) {
            Log.println(level, tag, message);
        }
        message = null;
    }

    public void flush() {
        log();
    }
}
