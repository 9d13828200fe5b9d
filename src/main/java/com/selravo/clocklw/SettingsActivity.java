/*
 * Settings screen on AdPreferenceActivity; each creation sets up the interstitial, counts one
 * visit toward it and sends the Settings screen view.
 */
package com.selravo.clocklw;

import android.content.Context;
import android.os.Bundle;

public class SettingsActivity extends AdPreferenceActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        configureInterstitialAd();
        manageInterstitialAd();
        sendScreenView(this);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public String getScreenName() {
        return ScreenNames.SETTINGS;
    }
}
