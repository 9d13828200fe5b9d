/*
 * Decides when to ask the user to rate the app, using a launch count and a first-launch time kept
 * in a private SharedPreferences file. onStart must run first on each launch: it records the
 * install time once, increments the launch count and copies both, along with the opt-out flag,
 * into static fields. showRateDialogIfNeeded reads only those static fields. The dialog's buttons
 * then write back either the opt-out flag or a reset of the counters.
 */
package com.selravo.clocklw;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import java.util.Date;

public class AppRater {

    private final static String PREF_NAME = "AppRaterClockLW";
    private final static String KEY_INSTALL_DATE = "ClockLW_install_date";
    private final static String KEY_LAUNCH_TIMES = "ClockLW_launch_times";
    private final static String KEY_OPT_OUT = "ClockLW_opt_out";

    private static Date mInstallDate = new Date();
    private static int mLaunchTimes = 0;
    private static boolean mOptOut = false;
    /**
     * These thresholds apply when init is never called: 3 install days or 5 launches. Config's
     * no-argument constructor uses 7 and 10 instead.
     */
    private static Config sConfig = new Config(3, 5);

    public static void init(Config config) {
        sConfig = config;
    }


    public static void onStart(Context context) {
        // A stored install date of 0 means none was written yet, so only the first call stores the
        // current time.
        SharedPreferences pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();

        //Get preferences if stored else store those
        if (pref.getLong(KEY_INSTALL_DATE, 0) == 0L) {
            // First start so we store it to Preferences
            editor.putLong(KEY_INSTALL_DATE, new Date().getTime());
        }

        // Increment launch times
        int launchTimes = pref.getInt(KEY_LAUNCH_TIMES, 0);
        launchTimes++;
        editor.putInt(KEY_LAUNCH_TIMES, launchTimes);
        // commit runs before the reads below, so they return the values just written, including a
        // first-start install date.
        editor.commit();

        mInstallDate = new Date(pref.getLong(KEY_INSTALL_DATE, 0));
        mLaunchTimes = pref.getInt(KEY_LAUNCH_TIMES, 0);
        mOptOut = pref.getBoolean(KEY_OPT_OUT, false);
    }

    public static boolean showRateDialogIfNeeded(final Context context) {
        if (shouldShowRateDialog()) {
            showRateDialog(context);
            return true;
        }
        else {
            return false;
        }
    }

    private static boolean shouldShowRateDialog() {
        // Opt-out overrides both criteria, and either criterion alone is enough. With the default
        // config, a fifth launch shows the dialog even on the day of install.
        if (mOptOut) {
            return false;
        } else {
            if (mLaunchTimes >= sConfig.mCriteriaLaunchTimes) {
                return true;
            }
            // With 3 days the threshold is 3*24*60*60*1000 = 259200000 ms. The product before the
            // 1000L factor is computed as an int, so install days must stay below about 24855.
            long threshold = sConfig.mCriteriaInstallDays * 24 * 60 * 60 * 1000L;  // msec
            return new Date().getTime() - mInstallDate.getTime() >= threshold;
        }
    }

    public static void showRateDialog(final Context context) {
        new MaterialDialog.Builder(context)
                .title(R.string.rate_title)
                .content(R.string.rate_msg)
                .positiveText(R.string.rate_yes)
                .neutralText(R.string.rate_later)
                .negativeText(R.string.rate_no)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog materialDialog, @NonNull DialogAction dialogAction) {
                        UtilInfos.launchMarketLink(context, context.getPackageName());
                        // Both "yes" and "no" store opt-out, but mOptOut is only refreshed in
                        // onStart. Until then, shouldShowRateDialog still returns its earlier
                        // answer.
                        setOptOut(context, true);
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog materialDialog, @NonNull DialogAction dialogAction) {
                        setOptOut(context, true);
                    }
                })
                .onNeutral(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog materialDialog, @NonNull DialogAction dialogAction) {
                        // "Later" removes the install date and launch count but keeps the opt-out
                        // flag. The next onStart then stores a new install time and restarts the
                        // count at 1.
                        clearSharedPreferences(context);
                    }
                })
                .show();
    }

    private static void clearSharedPreferences(final Context context) {
        SharedPreferences pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();

        editor.remove(KEY_INSTALL_DATE);
        editor.remove(KEY_LAUNCH_TIMES);
        editor.commit();
    }

    private static void setOptOut(final Context context, boolean optOut) {
        SharedPreferences pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(KEY_OPT_OUT, optOut);
        editor.commit();
    }

    public static class Config {
        private int mCriteriaInstallDays;
        private int mCriteriaLaunchTimes;

        public Config() {
            this (7, 10);
        }

        public Config(int criteriaInstallDays, int criteriaLaunchTimes) {
            mCriteriaInstallDays = criteriaInstallDays;
            mCriteriaLaunchTimes = criteriaLaunchTimes;
        }
    }

}
