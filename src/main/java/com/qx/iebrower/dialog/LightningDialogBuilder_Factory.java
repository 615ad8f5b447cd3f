/*
 * Supplies LightningDialogBuilder instances. Each get() builds one with the no-argument
 * constructor and passes it through the members injector, which fills the injected fields before
 * the instance is returned.
 */
package com.qx.iebrower.dialog;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class LightningDialogBuilder_Factory implements Factory<LightningDialogBuilder> {
    private final MembersInjector<LightningDialogBuilder> lightningDialogBuilderMembersInjector;

    public LightningDialogBuilder_Factory(
            MembersInjector<LightningDialogBuilder> lightningDialogBuilderMembersInjector) {
        // Java assertions run only when enabled, so this null check is skipped in normal runs.
        assert lightningDialogBuilderMembersInjector != null;
        this.lightningDialogBuilderMembersInjector = lightningDialogBuilderMembersInjector;
    }

    @Override
    public LightningDialogBuilder get() {
        return MembersInjectors.injectMembers(
                lightningDialogBuilderMembersInjector, new LightningDialogBuilder());
    }

    public static Factory<LightningDialogBuilder> create(
            MembersInjector<LightningDialogBuilder> lightningDialogBuilderMembersInjector) {
        return new LightningDialogBuilder_Factory(lightningDialogBuilderMembersInjector);
    }
}
