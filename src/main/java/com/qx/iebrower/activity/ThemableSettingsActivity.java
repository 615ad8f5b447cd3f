/*
 * Base for settings screens with an injectable PreferenceManager field; this class never requests
 * injection itself.
 */
package com.qx.iebrower.activity;

import android.support.v7.app.AppCompatActivity;

import com.qx.iebrower.preference.PreferenceManager;

import javax.inject.Inject;

public abstract class ThemableSettingsActivity extends AppCompatActivity {

    @Inject PreferenceManager mPreferences;
}
