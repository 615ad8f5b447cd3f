/*
 * Reads and writes the browser's on/off settings in a private shared-preferences file named
 * "settings". Each setting pairs a key constant with a getter that supplies its default and a
 * setter that goes through putBoolean. clearPrefs wipes every key, so all getters fall back to
 * their defaults. Writes use apply, so getters see them at once while the file is written in the
 * background.
 */
package com.qx.iebrower.preference;

import android.content.Context;
import android.content.SharedPreferences;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The browser's settings. A key that was never set (or was cleared) reads as its default.
 */
@Singleton
public class PreferenceManager {

    /**
     * These strings are the stored names. Changing one makes values already saved under the old
     * name unreachable, and the setting reads as its default again.
     */
    private static final String AD_BLOCK = "adBlock";
    private static final String BLOCK_IMAGES = "blockImages";
    private static final String JAVASCRIPT = "javascript";
    private static final String AUTO_CLOSE_BUTTOM = "autoCloseButtom";
    private static final String AUTO_INSTALL_APK = "autoInstallApk";
    private static final String LOCATION = "location";
    private static final String BLOCK_THIRD_PARTY = "blockThirdParty";
    /**
     * The stored key differs from the constant's name, so keep this string as it is even if the
     * constant is renamed.
     */
    private static final String SAVE_PASSWORDS = "passwords";
    /**
     * Stored under the short key "cache". Keep it as is for the same reason as the passwords key.
     */
    private static final String CLEAR_CACHE_EXIT = "cache";
    private static final String CLEAR_COOKIES_EXIT = "clearCookiesExit";
    private static final String CLEAR_WEBSTORAGE_EXIT = "clearWebStorageExit";

    private final SharedPreferences mPrefs;

    @Inject
    public PreferenceManager(Context context) {
        mPrefs = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    /**
     * apply updates memory at once and writes the file asynchronously, so callers never block on
     * disk.
     */
    private void putBoolean(String name, boolean value) {
        mPrefs.edit().putBoolean(name, value).apply();
    }

    /**
     * Afterwards JavaScript and password saving read true again, and every other setting reads
     * false.
     */
    public void clearPrefs() {
        mPrefs.edit().clear().apply();
    }

    public boolean getAdBlockEnabled() {
        return mPrefs.getBoolean(AD_BLOCK, false);
    }

    public void setAdBlockEnabled(boolean enable) {
        putBoolean(AD_BLOCK, enable);
    }

    public boolean getBlockImagesEnabled() {
        return mPrefs.getBoolean(BLOCK_IMAGES, false);
    }

    public void setBlockImagesEnabled(boolean enable) {
        putBoolean(BLOCK_IMAGES, enable);
    }

    public boolean getJavaScriptEnabled() {
        // One of only two settings that are on until the user turns them off.
        return mPrefs.getBoolean(JAVASCRIPT, true);
    }

    public void setJavaScriptEnabled(boolean enable) {
        putBoolean(JAVASCRIPT, enable);
    }

    public boolean getAutoCloseButtomEnabled() {
        return mPrefs.getBoolean(AUTO_CLOSE_BUTTOM, false);
    }

    public void setAutoCloseButtomEnabled(boolean enable) {
        putBoolean(AUTO_CLOSE_BUTTOM, enable);
    }

    public boolean getAutoInstallApkEnabled() {
        return mPrefs.getBoolean(AUTO_INSTALL_APK, false);
    }

    public void setAutoInstallApkEnabled(boolean enable) {
        putBoolean(AUTO_INSTALL_APK, enable);
    }

    public boolean getLocationEnabled() {
        return mPrefs.getBoolean(LOCATION, false);
    }

    public void setLocationEnabled(boolean enable) {
        putBoolean(LOCATION, enable);
    }

    public boolean getBlockThirdPartyCookiesEnabled() {
        return mPrefs.getBoolean(BLOCK_THIRD_PARTY, false);
    }

    public void setBlockThirdPartyCookiesEnabled(boolean enable) {
        putBoolean(BLOCK_THIRD_PARTY, enable);
    }

    public boolean getSavePasswordsEnabled() {
        // Defaults to true, like JavaScript.
        return mPrefs.getBoolean(SAVE_PASSWORDS, true);
    }

    public void setSavePasswordsEnabled(boolean enable) {
        putBoolean(SAVE_PASSWORDS, enable);
    }

    public boolean getClearCacheExit() {
        return mPrefs.getBoolean(CLEAR_CACHE_EXIT, false);
    }

    public void setClearCacheExit(boolean enable) {
        putBoolean(CLEAR_CACHE_EXIT, enable);
    }

    public boolean getClearCookiesExitEnabled() {
        return mPrefs.getBoolean(CLEAR_COOKIES_EXIT, false);
    }

    public void setClearCookiesExitEnabled(boolean enable) {
        putBoolean(CLEAR_COOKIES_EXIT, enable);
    }

    public boolean getClearWebStorageExitEnabled() {
        return mPrefs.getBoolean(CLEAR_WEBSTORAGE_EXIT, false);
    }

    public void setClearWebStorageExitEnabled(boolean enable) {
        putBoolean(CLEAR_WEBSTORAGE_EXIT, enable);
    }
}
