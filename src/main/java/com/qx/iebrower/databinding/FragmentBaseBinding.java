/*
 * Only wraps the given root view and component; there are no view fields, and every binding step
 * is PlainBinding's no-op.
 */
package com.qx.iebrower.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

public class FragmentBaseBinding extends PlainBinding {

    FragmentBaseBinding(DataBindingComponent component, View root) {
        super(component, root);
    }

    public static FragmentBaseBinding bind(View view, DataBindingComponent component) {
        return new FragmentBaseBinding(component, view);
    }
}
