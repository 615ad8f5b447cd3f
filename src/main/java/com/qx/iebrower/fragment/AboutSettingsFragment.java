/*
 * Settings screen that inflates the about-preferences XML and fills the version entry's summary
 * with the installed package's versionName. onCreate must assign mActivity before getVersion runs,
 * because the lookup goes through that activity's PackageManager.
 */
package com.qx.iebrower.fragment;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;

import com.qx.iebrower.R;

public class AboutSettingsFragment extends PreferenceFragment {

    private static final String SETTINGS_VERSION = "pref_version";

    private Activity mActivity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        addPreferencesFromResource(R.xml.preference_about);

        mActivity = getActivity();

        // 版本号
        Preference version = findPreference(SETTINGS_VERSION);
        // findPreference returns null if the XML has no pref_version key, which would make this
        // call throw.
        version.setSummary(getVersion());
    }

    //获取版本名，获取失败时返回"1.0"
    private String getVersion() {
        try {
            PackageInfo pi = mActivity.getPackageManager().getPackageInfo(
                    mActivity.getPackageName(), 0);
            return pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "1.0";
        }
    }
}
