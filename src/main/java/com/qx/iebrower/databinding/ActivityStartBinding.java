/*
 * A binding that looks up no views: bind wraps the root and component, and the no-op binding steps
 * come from PlainBinding.
 */
package com.qx.iebrower.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

public class ActivityStartBinding extends PlainBinding {

    ActivityStartBinding(DataBindingComponent component, View root) {
        super(component, root);
    }

    public static ActivityStartBinding bind(View view, DataBindingComponent component) {
        return new ActivityStartBinding(component, view);
    }
}
