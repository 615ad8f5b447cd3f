/*
 * Holds just the root view and component; no child lookups are made, and all binding hooks come
 * from PlainBinding.
 */
package com.qx.iebrower.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

public class ItemWebBinding extends PlainBinding {

    ItemWebBinding(DataBindingComponent component, View root) {
        super(component, root);
    }

    public static ItemWebBinding bind(View view, DataBindingComponent component) {
        return new ItemWebBinding(component, view);
    }
}
