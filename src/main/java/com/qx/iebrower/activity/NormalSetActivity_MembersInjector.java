/*
 * Sets the mPreferenceManager field of a NormalSetActivity from a Provider. The field must stay
 * non-private and in this package for the direct assignment to compile.
 */
package com.qx.iebrower.activity;

import com.qx.iebrower.preference.PreferenceManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NormalSetActivity_MembersInjector
        implements MembersInjector<NormalSetActivity> {
    private final Provider<PreferenceManager> mPreferenceManagerProvider;

    public NormalSetActivity_MembersInjector(Provider<PreferenceManager> mPreferenceManagerProvider) {
        // Checked only when Java assertions are enabled, so a null provider may otherwise be
        // accepted here.
        assert mPreferenceManagerProvider != null;
        this.mPreferenceManagerProvider = mPreferenceManagerProvider;
    }

    @Override
    public void injectMembers(NormalSetActivity instance) {
        // A null activity is rejected with an explicit message before the provider is asked for
        // anything.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.mPreferenceManager = mPreferenceManagerProvider.get();
    }

    public static MembersInjector<NormalSetActivity> create(
            Provider<PreferenceManager> mPreferenceManagerProvider) {
        return new NormalSetActivity_MembersInjector(mPreferenceManagerProvider);
    }

    /**
     * This static helper has no null check, unlike injectMembers, so a null instance fails with a
     * NullPointerException at the field write.
     */
    public static void injectMPreferenceManager(NormalSetActivity instance,
                                                Provider<PreferenceManager> mPreferenceManagerProvider) {
        instance.mPreferenceManager = mPreferenceManagerProvider.get();
    }
}
