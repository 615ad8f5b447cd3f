/*
 * Looks up five settings rows, each a RelativeLayout paired with a CheckBox, from the root by id
 * at construction, and keeps them as final public fields. Nothing is bound or listened to here;
 * callers attach listeners and read or set the check states. An absent id leaves a null field, and
 * a wrong view class under an id makes the constructor throw ClassCastException.
 */
package com.qx.iebrower.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import com.qx.iebrower.R;

public class ActivityNormalSetBinding extends PlainBinding {
    public final RelativeLayout relBlockAds;
    public final CheckBox cbBlockAds;
    public final RelativeLayout relBlock;
    public final CheckBox cbBlock;
    public final RelativeLayout relJava;
    public final CheckBox cbJava;
    public final RelativeLayout relAutoCloseButtom;
    public final CheckBox cbAutoCloseButtom;
    public final RelativeLayout relAutoInstallApk;
    public final CheckBox cbAutoInstallApk;

    ActivityNormalSetBinding(DataBindingComponent component, View root) {
        super(component, root);
        // Lookups come in row-then-box pairs with matching id stems, such as rel_block_ads and
        // cb_block_ads; a new setting needs both fields and both lookups.
        relBlockAds = root.findViewById(R.id.rel_block_ads);
        cbBlockAds = root.findViewById(R.id.cb_block_ads);
        relBlock = root.findViewById(R.id.rel_block);
        cbBlock = root.findViewById(R.id.cb_block);
        relJava = root.findViewById(R.id.rel_java);
        cbJava = root.findViewById(R.id.cb_java);
        relAutoCloseButtom = root.findViewById(R.id.rel_auto_close_buttom);
        cbAutoCloseButtom = root.findViewById(R.id.cb_auto_close_buttom);
        relAutoInstallApk = root.findViewById(R.id.rel_auto_install_apk);
        cbAutoInstallApk = root.findViewById(R.id.cb_auto_install_apk);
    }

    public static ActivityNormalSetBinding bind(View view, DataBindingComponent component) {
        return new ActivityNormalSetBinding(component, view);
    }
}
