package com.selravo.clocklw;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.android.gms.ads.InterstitialAd;

/**
 * Counts screen visits in the UtilAdsClockLW preferences and holds the interstitial shared by
 * every screen.
 */
public class UtilAds {

    private final static String PREF_NAME = "UtilAdsClockLW";
    private final static String KEY_COUNTER = "ClockLW_interstitial_counter";

    /**
     * Number of visits after which the interstitial is due.
     */
    public final static int INTERSTITIAL_FREQUENCY = 5;

    public static InterstitialAd INTERSTITIAL_AD;

    /**
     * Creates the counter when missing. reset sets it back to 0.
     */
    public static void init(Context context, boolean reset) {
        SharedPreferences pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);

        if (reset || !pref.contains(KEY_COUNTER)) {
            pref.edit().putInt(KEY_COUNTER, 0).commit();
        }
    }

    public static void incCounter(Context context) {
        SharedPreferences pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        pref.edit().putInt(KEY_COUNTER, pref.getInt(KEY_COUNTER, 0) + 1).commit();
    }

    public static boolean mustBeDisplayed(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).getInt(KEY_COUNTER, 0) >= INTERSTITIAL_FREQUENCY;
    }

    public static boolean isConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }
}
