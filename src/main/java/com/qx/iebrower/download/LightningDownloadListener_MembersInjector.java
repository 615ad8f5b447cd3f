/*
 * Sets the single injected PreferenceManager field of a LightningDownloadListener from a provider
 * held since construction. It does this either through injectMembers, which checks for null, or
 * through the static method with a provider passed in.
 */
package com.qx.iebrower.download;

import com.qx.iebrower.preference.PreferenceManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LightningDownloadListener_MembersInjector
        implements MembersInjector<LightningDownloadListener> {
    private final Provider<PreferenceManager> mPreferenceManagerProvider;

    public LightningDownloadListener_MembersInjector(
            Provider<PreferenceManager> mPreferenceManagerProvider) {
        // Only checked when Java assertions are enabled.
        assert mPreferenceManagerProvider != null;
        this.mPreferenceManagerProvider = mPreferenceManagerProvider;
    }

    public static MembersInjector<LightningDownloadListener> create(
            Provider<PreferenceManager> mPreferenceManagerProvider) {
        return new LightningDownloadListener_MembersInjector(mPreferenceManagerProvider);
    }

    @Override
    public void injectMembers(LightningDownloadListener instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each call takes a fresh get() from the provider, so injecting twice asks the provider
        // twice.
        instance.mPreferenceManager = mPreferenceManagerProvider.get();
    }

    public static void injectMPreferenceManager(
            LightningDownloadListener instance, Provider<PreferenceManager> mPreferenceManagerProvider) {
        instance.mPreferenceManager = mPreferenceManagerProvider.get();
    }
}
