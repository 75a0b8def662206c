package com.selrira.AndroidInterface;

import android.app.Activity;
import android.content.Context;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Keeps the resumed Activity, which ActivityLifecycleTracker reports.
 */
public class StrongBoxHandler {

    private static AtomicReference<Activity> currentActivity;

    public static void init(Context context) {
        currentActivity = new AtomicReference<>();
    }

    static AtomicReference<Activity> access$002(AtomicReference<Activity> activity) {
        return currentActivity = activity;
    }
}
