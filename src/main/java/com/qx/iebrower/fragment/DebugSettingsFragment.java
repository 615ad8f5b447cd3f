package com.qx.iebrower.fragment;

import android.preference.PreferenceFragment;

import com.qx.iebrower.preference.PreferenceManager;

import javax.inject.Inject;

public class DebugSettingsFragment extends PreferenceFragment {

    @Inject PreferenceManager mPreferenceManager;
}
