/*
 * Fetches five views from the root by id at construction: a SwipeMenuRecyclerView, two
 * LinearLayouts and two TextViews, kept as final public fields. A missing id leaves its field
 * null, and a view of another class under an id makes the constructor throw ClassCastException.
 */
package com.qx.iebrower.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qx.iebrower.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class ActivityHistoryBinding extends PlainBinding {
    public final SwipeMenuRecyclerView listView;
    public final LinearLayout editControl;
    public final LinearLayout choicAll;
    public final TextView choicTxt;
    public final TextView delete;

    ActivityHistoryBinding(DataBindingComponent component, View root) {
        super(component, root);
        listView = root.findViewById(R.id.listView);
        editControl = root.findViewById(R.id.edit_control);
        choicAll = root.findViewById(R.id.choic_all);
        choicTxt = root.findViewById(R.id.choic_txt);
        delete = root.findViewById(R.id.delete);
    }

    public static ActivityHistoryBinding bind(View view, DataBindingComponent component) {
        return new ActivityHistoryBinding(component, view);
    }
}
