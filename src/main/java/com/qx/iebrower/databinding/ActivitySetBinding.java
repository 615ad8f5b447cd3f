/*
 * Fetches five LinearLayout rows and one Button from the root by id at construction and exposes
 * them as final public fields for the caller's listeners. Nothing else is bound. An absent id
 * yields a null field, and a view of another class under one of these ids throws
 * ClassCastException when the binding is built.
 */
package com.qx.iebrower.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.qx.iebrower.R;

public class ActivitySetBinding extends PlainBinding {
    public final LinearLayout llVersion;
    public final LinearLayout llAbout;
    public final LinearLayout llNormaoSet;
    public final LinearLayout llPrivacySet;
    public final LinearLayout llFeedback;
    public final Button btnDefaultSet;

    ActivitySetBinding(DataBindingComponent component, View root) {
        super(component, root);
        llVersion = root.findViewById(R.id.ll_version);
        llAbout = root.findViewById(R.id.ll_about);
        llNormaoSet = root.findViewById(R.id.ll_normao_set);
        llPrivacySet = root.findViewById(R.id.ll_privacy_set);
        llFeedback = root.findViewById(R.id.ll_feedback);
        btnDefaultSet = root.findViewById(R.id.btn_default_set);
    }

    public static ActivitySetBinding bind(View view, DataBindingComponent component) {
        return new ActivitySetBinding(component, view);
    }
}
