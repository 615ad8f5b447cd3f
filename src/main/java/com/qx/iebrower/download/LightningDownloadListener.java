/*
 * Handles WebView download requests by first asking for external storage read and write
 * permission. Once permission is granted, it builds a DBDownload record and shows a DownloadPopWin
 * at the bottom of the activity's ui_layout view. The record starts marked incomplete. Its file
 * name is guessed from the URL, content disposition and MIME type, and its path is derived from
 * that name. When the popup closes, the activity window's alpha is set back to 1.
 */
package com.qx.iebrower.download;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.anthonycr.grant.PermissionsManager;
import com.anthonycr.grant.PermissionsResultAction;
import com.qx.iebrower.R;
import com.qx.iebrower.app.BrowserApp;
import com.qx.iebrower.bean.DBDownload;
import com.qx.iebrower.preference.PreferenceManager;
import com.qx.iebrower.utils.DownloadTypeUtils;
import com.qx.iebrower.utils.FileUtils;
import com.qx.iebrower.view.DownloadPopWin;

import javax.inject.Inject;

public class LightningDownloadListener implements DownloadListener {

    private static final String TAG = "LightningDownloader";
    private final Activity mActivity;

    /**
     * Package-private so the injector in this package can assign it. It is filled during the
     * constructor.
     */
    @Inject PreferenceManager mPreferenceManager;
    private DownloadPopWin downloadPopWin;

    public LightningDownloadListener(Activity context) {
        BrowserApp.getAppComponent().inject(this);
        mActivity = context;
    }

    @Override
    public void onDownloadStart(final String url, String userAgent, final String contentDisposition,
                                final String mimetype, final long contentLength) {

        // The download record is built only in onGranted, so a denial creates no record and just
        // shows a toast.
        PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(mActivity,
                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new PermissionsResultAction() {
                    @Override
                    public void onGranted() {
                        final String fileName = URLUtil.guessFileName(url, contentDisposition, mimetype);
                        DBDownload download = new DBDownload();
                        download.setTitle(fileName);
                        download.setPath(DownloadTypeUtils.getInstance().createPath(fileName));
                        download.setUrl(url);
                        download.setIscomplete(false);

                        // contentLength is turned into a readable size string for the popup to
                        // display.
                        showDownloadPopupWin(download, FileUtils.FormetFileSize(contentLength));
                    }

                    @Override
                    public void onDenied(String permission) {
                        Toast.makeText(mActivity, "权限不通过，无法进行下载！", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @SuppressLint("WrongConstant")
    private void showDownloadPopupWin(DBDownload dbDownload, String size) {
        // Each download creates a new popup, which replaces the reference held in downloadPopWin.
        downloadPopWin = new DownloadPopWin(mActivity, dbDownload, size);
        downloadPopWin.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
        downloadPopWin.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Assumes the activity layout has a view with id ui_layout to anchor the popup.
        downloadPopWin.showAtLocation((View) mActivity.findViewById(R.id.ui_layout), Gravity.BOTTOM, 0, 0);
        downloadPopWin.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Alpha 1 makes the activity window fully opaque again.
                WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
                lp.alpha = 1f;
                mActivity.getWindow().setAttributes(lp);
            }
        });
    }

}
