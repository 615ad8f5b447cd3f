/*
 * Wraps a root view that exposes no child views; bind only constructs the binding, and
 * PlainBinding makes every binding step a no-op.
 */
package com.qx.iebrower.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

public class ActivityBaseBinding extends PlainBinding {

    ActivityBaseBinding(DataBindingComponent component, View root) {
        super(component, root);
    }

    public static ActivityBaseBinding bind(View view, DataBindingComponent component) {
        return new ActivityBaseBinding(component, view);
    }
}
