/*
 * Settings screen with five switches, each backed by a PreferenceManager flag: ad blocking, image
 * blocking, JavaScript, auto-close and auto APK install. initView loads every switch from its
 * stored value before listening for changes, and setListenter makes each surrounding row toggle
 * its switch. onCheckedChanged writes the new state back, so a tap on a row and a tap on a switch
 * both end in the same preference setter.
 */
package com.qx.iebrower.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import com.qx.iebrower.R;
import com.qx.iebrower.app.BrowserApp;
import com.qx.iebrower.base.BaseActivity;
import com.qx.iebrower.databinding.ActivityNormalSetBinding;
import com.qx.iebrower.preference.PreferenceManager;
import com.umeng.analytics.MobclickAgent;

import javax.inject.Inject;

public class NormalSetActivity extends BaseActivity<ActivityNormalSetBinding> implements View.OnClickListener, CompoundButton.OnCheckedChangeListener{

    /**
     * Filled by the app component at the start of onCreate and stays null until then.
     */
    @Inject
    PreferenceManager mPreferenceManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate and setContentView so mPreferenceManager is set
        // before initView reads it.
        BrowserApp.getAppComponent().inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_normal_set);
    }

    @Override
    public void initView() {
        setTitle(getString(R.string.normal_set));
        hideEdit();
        setOnBackClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Switches get their stored values before any listener is attached. In the other order,
        // loading would fire onCheckedChanged and write each value straight back to the
        // preferences.
        bindingView.cbBlockAds.setChecked(mPreferenceManager.getAdBlockEnabled());
        bindingView.cbBlock.setChecked(mPreferenceManager.getBlockImagesEnabled());
        bindingView.cbJava.setChecked(mPreferenceManager.getJavaScriptEnabled());
        bindingView.cbAutoCloseButtom.setChecked(mPreferenceManager.getAutoCloseButtomEnabled());
        bindingView.cbAutoInstallApk.setChecked(mPreferenceManager.getAutoInstallApkEnabled());
        bindingView.cbBlockAds.setOnCheckedChangeListener(this);
        bindingView.cbBlock.setOnCheckedChangeListener(this);
        bindingView.cbJava.setOnCheckedChangeListener(this);
        bindingView.cbAutoCloseButtom.setOnCheckedChangeListener(this);
        bindingView.cbAutoInstallApk.setOnCheckedChangeListener(this);
    }

    @Override
    public void setListenter() {
        // Row clicks and switch changes are wired separately: rows go to onClick, and switches go
        // to onCheckedChanged.
        bindingView.relBlock.setOnClickListener(this);
        bindingView.relBlockAds.setOnClickListener(this);
        bindingView.relJava.setOnClickListener(this);
        bindingView.relAutoCloseButtom.setOnClickListener(this);
        bindingView.relAutoInstallApk.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with the call in onPause so the analytics agent can time how long this screen is
        // in front.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Each row case only flips its switch; setChecked then triggers onCheckedChanged,
            // which saves the value. Example: tapping rel_block while cbBlock is checked calls
            // setChecked(false), which then calls setBlockImagesEnabled(false).
            case R.id.rel_auto_close_buttom:
                if (bindingView.cbAutoCloseButtom.isChecked()) {
                    bindingView.cbAutoCloseButtom.setChecked(false);
                } else {
                    bindingView.cbAutoCloseButtom.setChecked(true);
                }
                break;
            case R.id.rel_auto_install_apk:
                if (bindingView.cbAutoInstallApk.isChecked()) {
                    bindingView.cbAutoInstallApk.setChecked(false);
                } else {
                    bindingView.cbAutoInstallApk.setChecked(true);
                }
                break;
            case R.id.rel_block:
                if (bindingView.cbBlock.isChecked()) {
                    bindingView.cbBlock.setChecked(false);
                } else {
                    bindingView.cbBlock.setChecked(true);
                }
                break;
            case R.id.rel_block_ads:
                if (bindingView.cbBlockAds.isChecked()) {
                    bindingView.cbBlockAds.setChecked(false);
                } else {
                    bindingView.cbBlockAds.setChecked(true);
                }
                break;
            case R.id.rel_java:
                if (bindingView.cbJava.isChecked()) {
                    bindingView.cbJava.setChecked(false);
                } else {
                    bindingView.cbJava.setChecked(true);
                }
                break;
            // Clicks from views not listed here change nothing.
            default:
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Switch ids map one to one onto preference setters, and the stored value is always the
        // switch's new checked state.
        switch (buttonView.getId()) {
            case R.id.cb_auto_close_buttom:
                mPreferenceManager.setAutoCloseButtomEnabled(isChecked);
                break;
            case R.id.cb_auto_install_apk:
                mPreferenceManager.setAutoInstallApkEnabled(isChecked);
                break;
            case R.id.cb_block:
                mPreferenceManager.setBlockImagesEnabled(isChecked);
                break;
            case R.id.cb_block_ads:
                mPreferenceManager.setAdBlockEnabled(isChecked);
                break;
            case R.id.cb_java:
                mPreferenceManager.setJavaScriptEnabled(isChecked);
                break;
            default:
                break;
        }
    }
}
