/*
 * Routes a PreferenceActivity's lifecycle, content view and title through one AppCompatDelegate so
 * that a settings screen gets AppCompat's action bar. Each override runs the platform step and
 * passes the same event to the delegate. The delegate is created on first use, which is in
 * onCreate.
 */
package com.selravo.clocklw;

import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.support.v7.app.AppCompatDelegate;

/**
 * A PreferenceActivity that gets AppCompat's action bar through an AppCompatDelegate.
 */
public abstract class AppCompatPreferenceActivity extends PreferenceActivity {

    /**
     * Created lazily by getDelegate and kept for the activity's life, so every forwarded event
     * reaches the same instance.
     */
    private AppCompatDelegate mDelegate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // AppCompat needs its view factory and onCreate before super.onCreate inflates anything,
        // or the action bar and AppCompat widgets would be missing.
        getDelegate().installViewFactory();
        getDelegate().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Runs after super so the delegate finishes its setup once the platform has restored
        // state.
        getDelegate().onPostCreate(savedInstanceState);
    }

    // PreferenceActivity sets its list here, so it lands below the action bar.
    @Override
    public void setContentView(int layoutResID) {
        getDelegate().setContentView(layoutResID);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        getDelegate().onPostResume();
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        getDelegate().setTitle(title);
    }

    @Override
    protected void onStop() {
        super.onStop();
        getDelegate().onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        getDelegate().onDestroy();
    }

    private AppCompatDelegate getDelegate() {
        if (mDelegate == null) {
            mDelegate = AppCompatDelegate.create(this, null);
        }
        return mDelegate;
    }
}
