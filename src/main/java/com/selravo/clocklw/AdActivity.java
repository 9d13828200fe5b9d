package com.selravo.clocklw;

import android.app.Activity;
import android.content.Context;
import android.support.v7.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

/**
 * Interstitial handling shared by activities. The ad lives in the static UtilAds.INTERSTITIAL_AD,
 * so every subclass shows and loads the same instance.
 */
public abstract class AdActivity extends AppCompatActivity {

    /**
     * An existing shared ad is kept even when it is not loaded. The new one is only stored when
     * none exists yet.
     */
    private void setInterstitialAd(InterstitialAd interstitialAd) {
        if (UtilAds.INTERSTITIAL_AD != null) {
            //load the shared interstitialAd if it is not ready yet
            if (!UtilAds.INTERSTITIAL_AD.isLoaded()) {
                loadInterstitialAd();
            }
        }
        else {
            UtilAds.INTERSTITIAL_AD = interstitialAd;
            loadInterstitialAd();
        }
    }

    private InterstitialAd getInterstitialAd() {
        return UtilAds.INTERSTITIAL_AD;
    }

    /**
     * Does nothing without a context. Subclasses decide which context is returned.
     */
    protected void loadInterstitialAd() {
        Context context =  getContext();

        if (context != null) {
            //build a request and load the interstitialAd
            AdRequest interstitialRequest = new AdRequest.Builder().build();
            getInterstitialAd().loadAd(interstitialRequest);
        }
    }

    protected void configureInterstitialAd() {
        Context context = getContext();

        if (context != null) {
            // Runs with false before the ad is built, while resetInterstitialAd passes true.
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
     * The counter is bumped on every call, even when show is false, so visits without a display
     * still count toward the next one.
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
                        // After a show, the shared state is reset and a fresh request is sent, so
                        // the next display needs a new load.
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
