/*
 * Fills the mLabelManager field of a LabelActivity with a LabelModel taken from a Provider,
 * writing the package-visible field directly.
 */
package com.qx.iebrower.activity;

import com.qx.iebrower.database.bookmark.LabelModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LabelActivity_MembersInjector
        implements MembersInjector<LabelActivity> {
    private final Provider<LabelModel> mLabelManagerProvider;

    public LabelActivity_MembersInjector(Provider<LabelModel> mLabelManagerProvider) {
        // The assert checks the provider only when Java assertions are enabled, so a null provider
        // may otherwise be stored here and fail later at get().
        assert mLabelManagerProvider != null;
        this.mLabelManagerProvider = mLabelManagerProvider;
    }

    @Override
    public void injectMembers(LabelActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // get() is called on every injection, so whether activities share one LabelModel depends
        // on how the provider is bound.
        instance.mLabelManager = mLabelManagerProvider.get();
    }

    public static MembersInjector<LabelActivity> create(
            Provider<LabelModel> mLabelManagerProvider) {
        return new LabelActivity_MembersInjector(mLabelManagerProvider);
    }

    public static void injectMLabelManager(LabelActivity instance,
                                           Provider<LabelModel> mLabelManagerProvider) {
        instance.mLabelManager = mLabelManagerProvider.get();
    }
}
