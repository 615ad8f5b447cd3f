/*
 * Settings screen that sends taps on its rows to sub-screens and can reset the stored preferences.
 * onCreate injects the PreferenceManager before the base class is created. initView sets the title
 * and the back action, and setListenter attaches one shared click listener to the rows, which
 * picks its action from the view id. The Umeng calls in onResume and onPause bracket the time the
 * screen is visible.
 */
package com.qx.iebrower.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.qx.iebrower.R;
import com.qx.iebrower.app.BrowserApp;
import com.qx.iebrower.base.BaseActivity;
import com.qx.iebrower.databinding.ActivitySetBinding;
import com.qx.iebrower.preference.PreferenceManager;
import com.qx.iebrower.utils.Utils;
import com.umeng.analytics.MobclickAgent;

import javax.inject.Inject;

public class SetActivity extends BaseActivity<ActivitySetBinding> {

    @Inject
    PreferenceManager mPreferenceManager;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate, so mPreferenceManager is already set when the base
        // class's creation path runs; defaultSet needs this field to be non-null.
        BrowserApp.getAppComponent().inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set);
    }

    @Override
    public void initView() {
        setTitle(getResources().getString(R.string.set));
        setOnBackClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
       hideEdit();
    }

    @Override
    public void setListenter() {
        bindingView.llVersion.setOnClickListener(listener);
        bindingView.llAbout.setOnClickListener(listener);
        bindingView.llNormaoSet.setOnClickListener(listener);
        bindingView.llPrivacySet.setOnClickListener(listener);
        bindingView.llFeedback.setOnClickListener(listener);
        bindingView.btnDefaultSet.setOnClickListener(listener);
    }


    /**
     * One listener instance serves every row and chooses its action from the clicked view's id.
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            switch (view.getId()) {
                case R.id.ll_about:
                    initActivity(AboutActivity.class);
                    break;
                case R.id.ll_normao_set:
                    initActivity(NormalSetActivity.class);
                    break;
                case R.id.ll_privacy_set:
                    initActivity(PrivateSetActivity.class);
                    break;
                case R.id.btn_default_set:
                    defaultSet();
                    break;

            }

        }
    };



    /**
     * Starts the given activity class with an explicit intent from this screen and passes no
     * extras.
     */
    private void initActivity(Class aclass){
        Intent it=new Intent(this,aclass);
        startActivity(it);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Umeng measures a screen session only when onResume and onPause are paired, so these two
        // calls must stay together.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    private void defaultSet(){
        // Clears the stored preferences through the injected manager, then shows a confirmation
        // snackbar on this screen.
        mPreferenceManager.clearPrefs();
        Utils.showSnackbar(this,R.string.default_set_success);
    }
}
