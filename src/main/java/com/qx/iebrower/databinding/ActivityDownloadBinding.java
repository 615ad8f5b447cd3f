/*
 * Finds five views in the given root by id once, in the constructor, and keeps them as final
 * public fields, so callers need no further lookups. A field is null when the root lacks its id.
 * bind only wraps the view it is handed.
 */
package com.qx.iebrower.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qx.iebrower.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class ActivityDownloadBinding extends PlainBinding {
    public final TextView btnDownloading;
    public final TextView btnDownloadComplete;
    public final FrameLayout fg;
    public final SwipeMenuRecyclerView listView;
    public final TextView btnClearAll;

    ActivityDownloadBinding(DataBindingComponent component, View root) {
        super(component, root);
        // findViewById's result is cast to the field's type, so a view of another class under this
        // id throws ClassCastException while the binding is built.
        btnDownloading = root.findViewById(R.id.btn_downloading);
        btnDownloadComplete = root.findViewById(R.id.btn_download_complete);
        fg = root.findViewById(R.id.fg);
        listView = root.findViewById(R.id.listView);
        btnClearAll = root.findViewById(R.id.btn_clear_all);
    }

    public static ActivityDownloadBinding bind(View view, DataBindingComponent component) {
        return new ActivityDownloadBinding(component, view);
    }
}
