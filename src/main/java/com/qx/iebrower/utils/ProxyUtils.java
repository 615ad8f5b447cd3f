/*
 * A singleton holding the settings store and an I2PAndroidHelper. Both are set by field injection
 * after the no-argument constructor runs, and are null until then.
 */
package com.qx.iebrower.utils;

import com.qx.iebrower.preference.PreferenceManager;

import net.i2p.android.ui.I2PAndroidHelper;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ProxyUtils {

    @Inject PreferenceManager mPreferences;
    @Inject I2PAndroidHelper mI2PHelper;

    @Inject
    public ProxyUtils() {
    }
}
