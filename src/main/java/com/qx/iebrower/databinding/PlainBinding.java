/*
 * Passes 0 to ViewDataBinding as the number of observed local fields, so no field listeners are
 * created, and answers every binding hook with a no-op or a false.
 */
package com.qx.iebrower.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * Shared part of the bindings: their layouts have no variables or expressions, so there is
 * nothing to bind; subclasses only look up their views.
 */
abstract class PlainBinding extends ViewDataBinding {

    PlainBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // false tells the framework that no observed field changed, so no rebind is scheduled.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // false reports the variable id as unknown to this layout, so setVariable calls have no
        // effect.
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }
}
