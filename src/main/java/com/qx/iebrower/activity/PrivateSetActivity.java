/*
 * Privacy settings screen with six switches that persist flags through PreferenceManager:
 * location, third-party cookies, password saving and three clear-on-exit options. Four further
 * rows run immediate clears of cache, history, cookies and web storage. Switches are loaded before
 * their listeners are attached, a row tap flips its switch, and onCheckedChanged saves the new
 * state. History and cookie clears ask for confirmation first, then run on a background thread
 * through a Completable and show a snackbar on the main thread when done. Cache and web storage
 * clears run at once on the calling thread.
 */
package com.qx.iebrower.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.webkit.WebView;
import android.widget.CompoundButton;

import com.anthonycr.bonsai.Completable;
import com.anthonycr.bonsai.CompletableAction;
import com.anthonycr.bonsai.CompletableOnSubscribe;
import com.anthonycr.bonsai.CompletableSubscriber;
import com.anthonycr.bonsai.Schedulers;
import com.qx.iebrower.R;
import com.qx.iebrower.app.BrowserApp;
import com.qx.iebrower.base.BaseActivity;
import com.qx.iebrower.databinding.ActivityPrivateSetBinding;
import com.qx.iebrower.dialog.BrowserDialog;
import com.qx.iebrower.preference.PreferenceManager;
import com.qx.iebrower.utils.Utils;
import com.qx.iebrower.utils.WebUtils;
import com.umeng.analytics.MobclickAgent;

import javax.inject.Inject;

public class PrivateSetActivity extends BaseActivity<ActivityPrivateSetBinding> implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Set by the app component at the start of onCreate, then read by initView and
     * onCheckedChanged.
     */
    @Inject
    PreferenceManager mPreferenceManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection must come before super.onCreate and setContentView so the field is set before
        // initView loads the switches from it.
        BrowserApp.getAppComponent().inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_private_set);
    }

    @Override
    public void initView() {
        setTitle(getString(R.string.private_set));
        hideEdit();
        setOnBackClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Stored values are applied before any listener is attached, so this initial load does not
        // trigger onCheckedChanged and rewrite each preference.
        bindingView.cbLocation.setChecked(mPreferenceManager.getLocationEnabled());
        bindingView.cbThirdParty.setChecked(mPreferenceManager.getBlockThirdPartyCookiesEnabled());
        bindingView.cbPassword.setChecked(mPreferenceManager.getSavePasswordsEnabled());
        bindingView.cbClearCacheExit.setChecked(mPreferenceManager.getClearCacheExit());
        bindingView.cbClearCookiesExit.setChecked(mPreferenceManager.getClearCookiesExitEnabled());
        bindingView.cbClearWebstorageExit.setChecked(mPreferenceManager.getClearWebStorageExitEnabled());
        bindingView.cbLocation.setOnCheckedChangeListener(this);
        bindingView.cbThirdParty.setOnCheckedChangeListener(this);
        bindingView.cbPassword.setOnCheckedChangeListener(this);
        bindingView.cbClearCacheExit.setOnCheckedChangeListener(this);
        bindingView.cbClearCookiesExit.setOnCheckedChangeListener(this);
        bindingView.cbClearWebstorageExit.setOnCheckedChangeListener(this);
    }

    @Override
    public void setListenter() {
        // The first six rows toggle the switches above; the last four, from relClearCache on,
        // start one-off clear actions instead.
        bindingView.relLocation.setOnClickListener(this);
        bindingView.relThirdParty.setOnClickListener(this);
        bindingView.relPassword.setOnClickListener(this);
        bindingView.relClearCacheExit.setOnClickListener(this);
        bindingView.relClearCookiesExit.setOnClickListener(this);
        bindingView.relClearWebstorageExit.setOnClickListener(this);
        bindingView.relClearCache.setOnClickListener(this);
        bindingView.relClearHistory.setOnClickListener(this);
        bindingView.relClearCookies.setOnClickListener(this);
        bindingView.relClearWebstorage.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with the call in onPause so the analytics agent can time this screen's visible
        // session.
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
            // Clears at once without a confirmation dialog, unlike history and cookies.
            case R.id.rel_clear_cache:
                clearCache();
                break;
            case R.id.rel_clear_cache_exit:
                // Toggle rows only flip the switch, and the resulting onCheckedChanged call saves
                // the value. Example: tapping rel_clear_cache_exit while it is unchecked calls
                // setChecked(true), which then calls setClearCacheExit(true).
                if (bindingView.cbClearCacheExit.isChecked()) {
                    bindingView.cbClearCacheExit.setChecked(false);
                } else {
                    bindingView.cbClearCacheExit.setChecked(true);
                }
                break;
            case R.id.rel_clear_cookies:
                clearCookiesDialog();
                break;
            case R.id.rel_clear_cookies_exit:
                if (bindingView.cbClearCookiesExit.isChecked()) {
                    bindingView.cbClearCookiesExit.setChecked(false);
                } else {
                    bindingView.cbClearCookiesExit.setChecked(true);
                }
                break;
            case R.id.rel_clear_history:
                clearHistoryDialog();
                break;
            case R.id.rel_clear_webstorage:
                clearWebStorage();
                break;
            case R.id.rel_clear_webstorage_exit:
                if (bindingView.cbClearWebstorageExit.isChecked()) {
                    bindingView.cbClearWebstorageExit.setChecked(false);
                } else {
                    bindingView.cbClearWebstorageExit.setChecked(true);
                }
                break;
            case R.id.rel_location:
                if (bindingView.cbLocation.isChecked()) {
                    bindingView.cbLocation.setChecked(false);
                } else {
                    bindingView.cbLocation.setChecked(true);
                }
                break;
            case R.id.rel_password:
                if (bindingView.cbPassword.isChecked()) {
                    bindingView.cbPassword.setChecked(false);
                } else {
                    bindingView.cbPassword.setChecked(true);
                }
                break;
            case R.id.rel_third_party:
                if (bindingView.cbThirdParty.isChecked()) {
                    bindingView.cbThirdParty.setChecked(false);
                } else {
                    bindingView.cbThirdParty.setChecked(true);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Each switch id maps to one setter that stores the switch's new checked state; an unknown
        // id falls through to default and changes nothing.
        switch (buttonView.getId()) {
            case R.id.cb_clear_cache_exit:
                mPreferenceManager.setClearCacheExit(isChecked);
                break;
            case R.id.cb_clear_cookies_exit:
                mPreferenceManager.setClearCookiesExitEnabled(isChecked);
                break;
            case R.id.cb_clear_webstorage_exit:
                mPreferenceManager.setClearWebStorageExitEnabled(isChecked);
                break;
            case R.id.cb_location:
                mPreferenceManager.setLocationEnabled(isChecked);
                break;
            case R.id.cb_password:
                mPreferenceManager.setSavePasswordsEnabled(isChecked);
                break;
            case R.id.cb_third_party:
                mPreferenceManager.setBlockThirdPartyCookiesEnabled(isChecked);
                break;
            default:
                break;
        }
    }

    /**
     * Shows a yes/no dialog in which only Yes clears history; No has a null listener and just
     * closes the dialog.
     */
    private void clearHistoryDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.title_clear_history));
        Dialog dialog = builder
                .setMessage(getResources().getString(R.string.dialog_history))
                .setPositiveButton(getResources().getString(R.string.action_yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // subscribeOn(io) runs the clearing action on a background thread, and
                        // observeOn(main) delivers onComplete on the UI thread, where the snackbar
                        // is shown.
                        PrivateSetActivity.this.clearHistory()
                                .subscribeOn(Schedulers.io())
                                .observeOn(Schedulers.main())
                                .subscribe(new CompletableOnSubscribe() {
                                    @Override
                                    public void onComplete() {
                                        Utils.showSnackbar(PrivateSetActivity.this, R.string.message_clear_history);
                                    }
                                });
                    }
                }).setNegativeButton(getResources().getString(R.string.action_no), null).show();
        // Called on the dialog returned by show(), so it acts on the dialog already displayed.
        BrowserDialog.setDialogSize(this, dialog);
    }

    private void clearCookiesDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.title_clear_cookies));
        builder.setMessage(getResources().getString(R.string.dialog_cookies))
                .setPositiveButton(getResources().getString(R.string.action_yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // Uses the same threading as the history clear: cookies are removed on the
                        // io scheduler and the confirmation snackbar appears on the main thread.
                        PrivateSetActivity.this.clearCookies()
                                .subscribeOn(Schedulers.io())
                                .observeOn(Schedulers.main())
                                .subscribe(new CompletableOnSubscribe() {
                                    @Override
                                    public void onComplete() {
                                        Utils.showSnackbar(PrivateSetActivity.this, R.string.message_cookies_cleared);
                                    }
                                });
                    }
                })
                .setNegativeButton(getResources().getString(R.string.action_no), null).show();
    }

    @NonNull
    private Completable clearHistory() {
        // Completable.create is lazy: WebUtils.clearHistory runs only when the dialog handler
        // subscribes, and on the thread chosen by subscribeOn.
        return Completable.create(new CompletableAction() {
            @Override
            public void onSubscribe(@NonNull CompletableSubscriber subscriber) {
                WebUtils.clearHistory(PrivateSetActivity.this);
                // onComplete is signalled only after the clear returns. If the clear throws,
                // onComplete is never reached and no snackbar appears.
                subscriber.onComplete();
            }
        });
    }

    @NonNull
    private Completable clearCookies() {
        // Built the same lazy way as clearHistory, so nothing is cleared until subscribe is
        // called.
        return Completable.create(new CompletableAction() {
            @Override
            public void onSubscribe(@NonNull CompletableSubscriber subscriber) {
                WebUtils.clearCookies(PrivateSetActivity.this);
                subscriber.onComplete();
            }
        });
    }

    /**
     * Clears web storage and confirms with a snackbar, without any confirmation dialog.
     */
    private void clearWebStorage() {
        // Runs synchronously on the calling thread, so the snackbar appears only after this call
        // returns.
        WebUtils.clearWebStorage();
        Utils.showSnackbar(this, R.string.message_web_storage_cleared);
    }

    private void clearCache() {
        // A temporary WebView gives access to clearCache. WebView's cache is shared across the
        // app, and passing true also removes the files on disk.
        final WebView web = new WebView(this);
        web.clearCache(true);
        // Destroyed right after use because this view is never attached to a layout.
        web.destroy();
        Utils.showSnackbar(this, R.string.message_cache_cleared);
    }
}
