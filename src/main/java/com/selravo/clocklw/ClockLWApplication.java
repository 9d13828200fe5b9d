package com.selravo.clocklw;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;

public class ClockLWApplication extends Application {

    private final static String TRACKING_ID = "UA-XXXXXXXX-X";

    public enum TrackerName {
        APP_TRACKER
    }

    private final HashMap<TrackerName, Tracker> mTrackers = new HashMap<>();

    /**
     * Each tracker is made once and kept.
     */
    public synchronized Tracker getTracker(TrackerName trackerName) {
        // Synchronized, so two threads asking for the same name cannot both build a tracker; every
        // later call returns the stored one.
        if (!mTrackers.containsKey(trackerName)) {
            mTrackers.put(trackerName, GoogleAnalytics.getInstance(this).newTracker(TRACKING_ID));
        }
        return mTrackers.get(trackerName);
    }
}
