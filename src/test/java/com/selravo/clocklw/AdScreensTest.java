/*
 * Robolectric tests for moving from the main screen to settings, for screen views, and for the
 * interstitial shared through UtilAds. Results are read from ShadowLog. Each sent Tracker hit is
 * logged with its screen name, and each InterstitialAd show is logged under its own tag.
 */
package com.selravo.clocklw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.ViewGroup;

import com.google.android.gms.ads.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdScreensTest {

    @Before
    public void setUp() {
        // The static ad outlives a test; without clearing it, one test's ad would carry into the
        // next.
        UtilAds.INTERSTITIAL_AD = null;
    }

    /**
     * Matches by substring, so "shown" finds the "interstitial shown: ..." message.
     */
    private static int logs(String tag, String text) {
        int count = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.contains(text)) {
                count++;
            }
        }
        return count;
    }

    @Test
    public void startOpensSettingsFromMainScreen() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        assertTrue(main.getApplication() instanceof ClockLWApplication);

        ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0).performClick();
        // The content frame's only child is the settings button, so the click should have queued
        // this intent.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), next.getComponent().getClassName());
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, next).setup().get();
        // The AppCompat action_bar view exists only if the delegate installed the action bar.
        assertNotNull(settings.findViewById(android.support.v7.appcompat.R.id.action_bar));
    }

    @Test
    public void eachScreenSendsItsScreenView() {
        Robolectric.setupActivity(MainActivity.class);
        // Each setupActivity creates its screen once, so exactly one hit per screen is expected.
        assertEquals(1, logs("Tracker", "screen: Main2"));
        Robolectric.setupActivity(SettingsActivity.class);
        assertEquals(1, logs("Tracker", "screen: Settings2"));
    }

    @Test
    public void adActivityShowsSharedAdAtThreshold() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        InterstitialAd ad = UtilAds.INTERSTITIAL_AD;
        assertTrue(ad.isLoaded());
        // Creating the activity counted visit 1, this loop makes visits 2 to 4, and the call with
        // false is visit 5. That brings the counter to INTERSTITIAL_FREQUENCY (5) with nothing
        // shown yet.
        for (int visit = 2; visit < UtilAds.INTERSTITIAL_FREQUENCY; visit++) {
            main.manageInterstitialAd();
        }
        // show=false counts the visit without showing
        main.manageInterstitialAd(false);
        assertTrue(UtilAds.mustBeDisplayed(main));
        assertEquals(0, logs("InterstitialAd", "shown"));

        // With the counter at 5 this visit shows the ad. Afterwards the counter is below the
        // threshold again and the ad is reloaded for the next round.
        main.manageInterstitialAd();
        assertEquals(1, logs("InterstitialAd", "shown"));
        assertFalse(UtilAds.mustBeDisplayed(main));
        assertTrue(ad.isLoaded());

        // a second screen keeps the shared ad
        Robolectric.setupActivity(MainActivity.class);
        // A new screen reuses the ad already in UtilAds.INTERSTITIAL_AD rather than making
        // another.
        assertSame(ad, UtilAds.INTERSTITIAL_AD);
    }

    @Test
    public void adActivityShowsNoAdWithoutNetwork() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        ConnectivityManager manager = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes UtilAds.isConnected return false.
        shadowOf(manager).setActiveNetworkInfo(null);
        // Setup was visit 1, and these four calls bring the counter to 5. Even so, no ad is shown
        // while offline.
        for (int visit = 1; visit < UtilAds.INTERSTITIAL_FREQUENCY; visit++) {
            main.manageInterstitialAd();
        }
        assertTrue(UtilAds.mustBeDisplayed(main));
        assertEquals(0, logs("InterstitialAd", "shown"));
    }

    @Test
    public void preferenceActivityReplacesAdThatIsNotLoaded() {
        // A fresh InterstitialAd has never had loadAd called, so isLoaded is false.
        InterstitialAd stale = new InterstitialAd(RuntimeEnvironment.getApplication());
        UtilAds.INTERSTITIAL_AD = stale;
        Robolectric.setupActivity(SettingsActivity.class);
        InterstitialAd ad = UtilAds.INTERSTITIAL_AD;
        // The settings screen replaced the unloaded ad with a loaded one. The next screen keeps
        // that one.
        assertNotSame(stale, ad);
        assertTrue(ad.isLoaded());

        Robolectric.setupActivity(SettingsActivity.class);
        assertSame(ad, UtilAds.INTERSTITIAL_AD);
    }
}
