/*
 * Holds the one NiceVideoPlayer found under R.id.player in the bound root; the lookup happens
 * once, in the constructor, and the field is null if the id is absent.
 */
package com.qx.iebrower.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.qx.iebrower.R;
import com.xiao.nicevideoplayer.NiceVideoPlayer;

public class ActivityMoviceBinding extends PlainBinding {
    public final NiceVideoPlayer player;

    ActivityMoviceBinding(DataBindingComponent component, View root) {
        super(component, root);
        player = root.findViewById(R.id.player);
    }

    public static ActivityMoviceBinding bind(View view, DataBindingComponent component) {
        return new ActivityMoviceBinding(component, view);
    }
}
