/*
 * Binding over a layout from which no views are fetched; bind wraps the given root and component,
 * and all other behaviour comes from PlainBinding.
 */
package com.qx.iebrower.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

public class ActivityAboutBinding extends PlainBinding {

    ActivityAboutBinding(DataBindingComponent component, View root) {
        super(component, root);
    }

    public static ActivityAboutBinding bind(View view, DataBindingComponent component) {
        return new ActivityAboutBinding(component, view);
    }
}
