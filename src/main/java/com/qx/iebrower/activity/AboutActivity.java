/*
 * Shows the about screen. onCreate sets the layout. initView sets the title, calls hideEdit,
 * routes the title bar's back click to onBackPressed and puts AboutSettingsFragment into
 * about_container. setListenter does nothing.
 */
package com.qx.iebrower.activity;

import android.os.Bundle;
import android.view.View;

import com.qx.iebrower.R;
import com.qx.iebrower.base.BaseActivity;
import com.qx.iebrower.databinding.ActivityAboutBinding;
import com.qx.iebrower.fragment.AboutSettingsFragment;

/**
 * About screen: AboutSettingsFragment (the version) under the title bar.
 */
public class AboutActivity extends BaseActivity<ActivityAboutBinding> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
    }

    @Override
    public void initView() {
        setTitle("关于");
        hideEdit();
        // The title bar's back button takes the same path as the system back key.
        setOnBackClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // A PreferenceFragment, so the framework FragmentManager holds it.
        getFragmentManager().beginTransaction()
                .replace(R.id.about_container, new AboutSettingsFragment())
                .commit();
    }

    @Override
    public void setListenter() {

    }
}
