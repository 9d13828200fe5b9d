package com.selravo.clocklw;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

/**
 * Same interstitial flow as AdActivity, for preference screens, sharing the one static
 * UtilAds.INTERSTITIAL_AD.
 */
public abstract class AdPreferenceActivity extends AppCompatPreferenceActivity {

    /**
     * Unlike AdActivity, a shared ad that is not yet loaded is replaced by the new one. A loaded
     * ad is kept so it can still be shown.
     */
    private void setInterstitialAd(InterstitialAd interstitialAd) {
        if (UtilAds.INTERSTITIAL_AD == null || !UtilAds.INTERSTITIAL_AD.isLoaded()) {
            UtilAds.INTERSTITIAL_AD = interstitialAd;
            loadInterstitialAd();
        }
    }

    private InterstitialAd getInterstitialAd() {
        return UtilAds.INTERSTITIAL_AD;
    }

    protected void loadInterstitialAd() {
        Context context = getContext();

        if (context != null) {
            //build a request and load the interstitialAd
            AdRequest interstitialRequest = new AdRequest.Builder().build();
            getInterstitialAd().loadAd(interstitialRequest);
        }
    }

    protected void configureInterstitialAd() {
        Context context = getContext();

        if (context != null) {
            UtilAds.init(getContext(), false);
            InterstitialAd interstitialAd = new InterstitialAd(context);
            interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
            setInterstitialAd(interstitialAd);
        }
    }

    protected void resetAndLoadInterstitialAd() {
        resetInterstitialAd();
        loadInterstitialAd();
    }

    protected void resetInterstitialAd() {
        UtilAds.init(getContext(), true);
    }

    protected void manageInterstitialAd() {
        manageInterstitialAd(true);
    }

    /**
     * Every call increments the counter, even with show false.
     */
    protected void manageInterstitialAd(boolean show) {
        Context context = getContext();

        if (context != null) {
            //increase the interstitial counter in order to see an interstitial ad or not
            UtilAds.incCounter(context);

            InterstitialAd interstitialAd = getInterstitialAd();

            //if an interstitial must be displayed and showing is allowed -> show the interstitial
            if (UtilAds.mustBeDisplayed(context) && show) {
                //if internet access and interstitial is ready -> show it. Else load it
                if (UtilAds.isConnected(context) && interstitialAd != null) {
                    if (interstitialAd.isLoaded()) {
                        // After a show, the state is reset and a new request is sent right away.
                        interstitialAd.show();

                        //at this moment, the interstitial ads must be reseted and loaded
                        resetAndLoadInterstitialAd();
                    } else {
                        loadInterstitialAd();
                    }
                }
            }

            //if no interstitialAd loaded -> load an interstitial
            if (interstitialAd != null && !interstitialAd.isLoaded()) {
                loadInterstitialAd();
            }
        }
    }

    /**
     * Send google analytics screen view
     * @param context the context used
     */
    protected void sendScreenView(Activity context) {
        // The application object must be a ClockLWApplication, or this cast fails.
        Tracker tracker = ((ClockLWApplication) context.getApplication()).getTracker(ClockLWApplication.TrackerName.APP_TRACKER);

        // Set screen name.
        tracker.setScreenName(getScreenName());

        // Send a screen view.
        tracker.send(new HitBuilders.AppViewBuilder().build());
    }

    public abstract Context getContext();

    public abstract String getScreenName();
}
