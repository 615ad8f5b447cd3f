/*
 * Base activity for the browser screen; its onCreate fills mPreferences from the app component.
 */
package com.qx.iebrower.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.qx.iebrower.app.BrowserApp;
import com.qx.iebrower.preference.PreferenceManager;

import javax.inject.Inject;

/**
 * Base of the browser screen: holds the injected settings.
 */
public abstract class ThemableBrowserActivity extends AppCompatActivity {

    @Inject PreferenceManager mPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injected before super.onCreate so that mPreferences is already set for anything that
        // runs inside it.
        BrowserApp.getAppComponent().inject(this);
        super.onCreate(savedInstanceState);
    }
}
