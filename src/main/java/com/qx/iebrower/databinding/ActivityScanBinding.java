/*
 * Keeps the SurfaceView found under R.id.preview in the bound root, looked up once in the
 * constructor; without that id in the layout, the field is null.
 */
package com.qx.iebrower.databinding;

import android.databinding.DataBindingComponent;
import android.view.SurfaceView;
import android.view.View;

import com.qx.iebrower.R;

public class ActivityScanBinding extends PlainBinding {
    public final SurfaceView preview;

    ActivityScanBinding(DataBindingComponent component, View root) {
        super(component, root);
        preview = root.findViewById(R.id.preview);
    }

    public static ActivityScanBinding bind(View view, DataBindingComponent component) {
        return new ActivityScanBinding(component, view);
    }
}
