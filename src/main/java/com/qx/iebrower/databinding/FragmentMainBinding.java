/*
 * Wraps a root view without fetching any children; bind builds it directly, and PlainBinding
 * supplies the empty binding behaviour.
 */
package com.qx.iebrower.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

public class FragmentMainBinding extends PlainBinding {

    FragmentMainBinding(DataBindingComponent component, View root) {
        super(component, root);
    }

    public static FragmentMainBinding bind(View view, DataBindingComponent component) {
        return new FragmentMainBinding(component, view);
    }
}
