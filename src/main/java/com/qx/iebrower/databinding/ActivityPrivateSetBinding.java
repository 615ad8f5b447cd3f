/*
 * Fetches sixteen views from the root by id at construction: six RelativeLayout rows, each paired
 * with a CheckBox, and four more rows that have no box. All are final public fields and nothing is
 * bound, so listeners and check states are left to the caller. A missing id leaves a null field,
 * and a mismatched view class under an id throws ClassCastException in the constructor.
 */
package com.qx.iebrower.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import com.qx.iebrower.R;

public class ActivityPrivateSetBinding extends PlainBinding {
    public final RelativeLayout relLocation;
    public final CheckBox cbLocation;
    public final RelativeLayout relThirdParty;
    public final CheckBox cbThirdParty;
    public final RelativeLayout relPassword;
    public final CheckBox cbPassword;
    public final RelativeLayout relClearCacheExit;
    public final CheckBox cbClearCacheExit;
    public final RelativeLayout relClearCookiesExit;
    public final CheckBox cbClearCookiesExit;
    public final RelativeLayout relClearWebstorageExit;
    public final CheckBox cbClearWebstorageExit;
    public final RelativeLayout relClearCache;
    public final RelativeLayout relClearHistory;
    public final RelativeLayout relClearCookies;
    public final RelativeLayout relClearWebstorage;

    ActivityPrivateSetBinding(DataBindingComponent component, View root) {
        super(component, root);
        // The first twelve lookups alternate row and box with matching id stems, such as
        // rel_location and cb_location.
        relLocation = root.findViewById(R.id.rel_location);
        cbLocation = root.findViewById(R.id.cb_location);
        relThirdParty = root.findViewById(R.id.rel_third_party);
        cbThirdParty = root.findViewById(R.id.cb_third_party);
        relPassword = root.findViewById(R.id.rel_password);
        cbPassword = root.findViewById(R.id.cb_password);
        relClearCacheExit = root.findViewById(R.id.rel_clear_cache_exit);
        cbClearCacheExit = root.findViewById(R.id.cb_clear_cache_exit);
        relClearCookiesExit = root.findViewById(R.id.rel_clear_cookies_exit);
        cbClearCookiesExit = root.findViewById(R.id.cb_clear_cookies_exit);
        relClearWebstorageExit = root.findViewById(R.id.rel_clear_webstorage_exit);
        cbClearWebstorageExit = root.findViewById(R.id.cb_clear_webstorage_exit);
        // These four rows have no CheckBox field, so a caller can only react to taps on them.
        relClearCache = root.findViewById(R.id.rel_clear_cache);
        relClearHistory = root.findViewById(R.id.rel_clear_history);
        relClearCookies = root.findViewById(R.id.rel_clear_cookies);
        relClearWebstorage = root.findViewById(R.id.rel_clear_webstorage);
    }

    public static ActivityPrivateSetBinding bind(View view, DataBindingComponent component) {
        return new ActivityPrivateSetBinding(component, view);
    }
}
