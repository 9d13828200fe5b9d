/*
 * Launch screen whose only content is a button that opens SettingsActivity. Each creation also
 * sets up the interstitial, gives the launch to AppRater, counts one ad visit and sends the Main
 * screen view.
 */
package com.selravo.clocklw;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class MainActivity extends AdActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Button settings = new Button(this);
        settings.setText(R.string.settings);
        settings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, SettingsActivity.class));
            }
        });
        setContentView(settings);

        configureInterstitialAd();
        // AppRater.onStart runs before the dialog check so this launch is already counted; with
        // the 3-day, 5-launch criteria in AppRaterTest, the dialog first shows on the fifth
        // launch.
        AppRater.onStart(this);
        // The launch counts as a visit, but no ad covers the rating dialog.
        manageInterstitialAd(!AppRater.showRateDialogIfNeeded(this));
        sendScreenView(this);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public String getScreenName() {
        return ScreenNames.MAIN;
    }
}
