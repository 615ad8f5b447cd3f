/*
 * Shows an app-update prompt built from an Update record. When the user taps download, it fetches
 * the new APK on a background thread and starts the package installer once the file passes its
 * checks. The worker thread writes to external storage, updates the shared progress field and
 * posts message codes to a main-thread Handler, which moves the progress view, shows toasts or
 * checks the finished file. The isCancelDown flag, set by the close button or a key press, is read
 * by the worker between chunks to stop the transfer. When the record's autoup value is "1", the
 * dialog can't be closed, and pressing back twice quits the activity.
 */
package com.qx.iebrower.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qx.iebrower.R;
import com.qx.iebrower.bean.Update;
import com.qx.iebrower.utils.MD5Utils;
import com.qx.iebrower.utils.ToastUtils;
import com.qx.iebrower.utils.UpdateUtils;
import com.qx.iebrower.utils.Utils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class UpdateDialog extends Dialog implements View.OnClickListener {
    /**
     * Time of the last back press during a forced update; it starts at 0, so the first press
     * always shows the toast.
     */
    private long mExitTime;
    /**
     * Values of msg.what sent from the download thread to the handler built in onClick.
     * DOWN_NOSDCARD and NO_SDPRESS show the same toast.
     */
    private static final int DOWN_NOSDCARD = 1;
    private static final int DOWN_UPDATE = 2;
    private static final int DOWN_OVER = 3;
    private static final int NO_SDPRESS = 4;
    private static final int URL_NO = 5;
    private static final int DOWN_CANCEL = 6;
    private static final int NET_ERROR = 7;
    UpdateProgressView progressView;
    Update update;
    Activity mContext;
    /**
     * Download percentage from 0 to 100. The worker thread writes it and the handler reads it on
     * DOWN_UPDATE; reaching 100 allows the install to be retried by tapping the progress view.
     */
    int progress;
    /**
     * Set by the close button and by key presses; the worker checks it after each chunk it writes.
     */
    boolean isCancelDown = false;
    /**
     * Set only when DOWN_OVER is handled. The worker thread uses its own local variable of the
     * same name.
     */
    private String apkPath = "";

    public UpdateDialog(Activity context, Update update) {
        super(context, R.style.Dialog);
        this.update = update;
        this.mContext = context;
        progress = 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_update);
        getWindow().setWindowAnimations(R.style.dialogWindowAnim);
        isCancelDown = false;
        TextView tvVname = (TextView) findViewById(R.id.updata_title);
        if (update != null && !TextUtils.isEmpty(update.getTitle()) && tvVname != null)
            tvVname.setText(update.getTitle());
        if (update != null && update.getText() != null) {
            TextView child = (TextView) findViewById(R.id.updata_content_text);
            child.setText(update.getText());
        }
        findViewById(R.id.updata_down).setOnClickListener(this);
        progressView = (UpdateProgressView) findViewById(R.id.updata_progress);
        progressView.setOnClickListener(this);
        LinearLayout close = (LinearLayout) findViewById(R.id.close);
        // Adding "" turns whatever getAutoup returns into text, so both a number 1 and the string
        // "1" mark a forced update, which hides the close button and stops the dialog being
        // cancelled.
        if ("1".equals(update.getAutoup() + ""))
        {
            close.setVisibility(View.GONE);
            setCancelable(false);
        } else {
            close.setVisibility(View.VISIBLE);
            close.setOnClickListener(this);
            setCancelable(true);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.updata_down:
                // Nothing happens unless the record has a non-blank URL. Each tap builds a new
                // handler and starts a new thread.
                if (update != null && !TextUtils.isEmpty(update.getAndroid_url().trim())) {
                    progressView.setVisibility(View.VISIBLE);
                    // The handler is created on the UI thread during the click, so the no-argument
                    // constructor binds it to the main looper and every message below is handled
                    // on the UI thread.
                    final Handler mHandler = new Handler() {
                        @Override
                        public void handleMessage(android.os.Message msg) {
                            super.handleMessage(msg);
                            switch (msg.what) {
                                case DOWN_NOSDCARD:
                                    ToastUtils.setGravity(Gravity.CENTER, 0, 0);
                                    ToastUtils.showShort(mContext.getString(R.string.check_sd));
                                    break;
                                case DOWN_UPDATE:
                                    progressView.setProgress(progress);
                                    break;
                                case DOWN_OVER:
                                    progress = 100;
                                    progressView.setProgress(progress);
                                    apkPath = (String) msg.obj;
                                    File file = new File(apkPath);
                                    String md5 = MD5Utils.getFileMD5(file);
                                    // The installer starts only when UpdateUtils.comparePackage
                                    // accepts the file and its MD5 matches the record's, ignoring
                                    // case; otherwise the dialog just closes.
                                    if (UpdateUtils.comparePackage(mContext, file) && md5.equalsIgnoreCase(update.getAndroid_md5code()))
                                    {
                                        installApk(apkPath);
                                    } else {
                                        dismiss();
                                    }
                                    break;
                                case NO_SDPRESS:
                                    ToastUtils.setGravity(Gravity.CENTER, 0, 0);
                                    ToastUtils.showShort(mContext.getString(R.string.check_sd));
                                    break;
                                case URL_NO:
                                    ToastUtils.setGravity(Gravity.CENTER, 0, 0);
                                    ToastUtils.showShort(mContext.getString(R.string.download_url_error));
                                    break;
                                case DOWN_CANCEL:
                                    ToastUtils.setGravity(Gravity.CENTER, 0, 0);
                                    ToastUtils.showShort(mContext.getString(R.string.download_cancel));
                                    dismiss();
                                    break;
                                case NET_ERROR:
                                    ToastUtils.setGravity(Gravity.CENTER, 0, 0);
                                    ToastUtils.showShort(mContext.getString(R.string.net_error));
                                    break;
                            }
                        }
                    };
                    new Thread(new Runnable() {
                        private String APPNAME = "twinnedspace";

                        @Override
                        public void run() {
                            // With version name 2.1 the file is twinnedspace_2.1.apk, saved in the
                            // twinnedspace/Update folder under external storage.
                            String apkName = APPNAME + "_" + update.getVersion_name() + ".apk";
                            String apkPath = "";
                            String storageState = Environment.getExternalStorageState();
                            if (storageState.equals(Environment.MEDIA_MOUNTED)) {
                                String savePath = Environment.getExternalStorageDirectory()
                                        .getAbsolutePath() + "/" + APPNAME + "/Update/";
                                File file = new File(savePath);
                                if (!file.exists())
                                    file.mkdirs();
                                // If the folder still can't be created, the permission check only
                                // decides whether NO_SDPRESS is also sent. apkPath stays empty, so
                                // DOWN_NOSDCARD follows anyway.
                                if (!file.exists()) {
                                    PackageManager pm = mContext.getPackageManager();
                                    boolean permission = pm.checkPermission(
                                            "android.permission.WRITE_EXTERNAL_STORAGE", mContext.getPackageName()) ==
                                            PackageManager.PERMISSION_GRANTED;
                                    if (!permission) {
                                        mHandler.sendEmptyMessage(NO_SDPRESS);
                                    }
                                } else if (isInsideFolder(file, new File(savePath + apkName))) {
                                    apkPath = savePath
                                            + apkName;
                                }
                            }
                            // An empty path means storage isn't mounted, the folder couldn't be
                            // made, or the target resolved outside the folder.
                            if (TextUtils.isEmpty(apkPath)) {
                                mHandler.sendEmptyMessage(DOWN_NOSDCARD);
                            }
                            else {
                                File apkFile = new File(apkPath);
                                if (apkFile.exists())
                                    apkFile.delete();
                                try {
                                    FileOutputStream fos = new FileOutputStream(apkFile);
                                    URL url = new URL(update.getAndroid_url());
                                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                                    conn.connect();
                                    int length = conn.getContentLength();
                                    InputStream is = conn.getInputStream();
                                    byte[] buf = new byte[1024];
                                    int count = 0;
                                    for (; ; ) {
                                        int len = is.read(buf);
                                        if (len == -1) {
                                            break;
                                        }
                                        fos.write(buf, 0, len);
                                        count += len;
                                        // After 512000 of 1024000 bytes this gives 0.5 * 100 = 50.
                                        // The float cast stops integer division from giving 0 at
                                        // every step.
                                        progress = (int) (((float) count / length) * 100);
                                        // A DOWN_UPDATE message follows every read of up to 1024
                                        // bytes.
                                        mHandler.sendEmptyMessage(DOWN_UPDATE);
                                        // Cancelling is noticed only after a chunk has been
                                        // written; DOWN_CANCEL then shows a toast and dismisses
                                        // the dialog.
                                        if (isCancelDown) {
                                            fos.close();
                                            is.close();
                                            mHandler.sendEmptyMessage(DOWN_CANCEL);
                                            return;
                                        }
                                    }
                                    // The path goes in msg.obj because the handler runs on another
                                    // thread and sets the field from it.
                                    Message msg = Message.obtain();
                                    msg.obj = apkPath;
                                    msg.what = DOWN_OVER;
                                    mHandler.sendMessage(msg);
                                    fos.close();
                                    is.close();
                                } catch (FileNotFoundException e) {
                                    e.printStackTrace();
                                    mHandler.sendEmptyMessage(NO_SDPRESS);
                                } catch (MalformedURLException e) {
                                    mHandler.sendEmptyMessage(URL_NO);
                                    e.printStackTrace();
                                } catch (IOException e) {
                                    mHandler.sendEmptyMessage(NET_ERROR);
                                    e.printStackTrace();
                                }
                            }
                        }
                    }).start();
                }
                break;
            case R.id.updata_progress:
                // Tapping the progress view retries the install only after a finished download has
                // set apkPath.
                if (!TextUtils.isEmpty(apkPath) && progress >= 100)
                {
                    installApk(apkPath);
                }
                break;
            case R.id.close:
                // The flag is set before dismissing, so a running worker stops after its next
                // chunk.
                isCancelDown = true;
                dismiss();
                break;
        }
    }

    /**
     * Adding the separator before comparing stops a sibling folder such as Update2 from matching
     * the prefix Update. Any I/O error while resolving paths counts as outside.
     */
    private static boolean isInsideFolder(File folder, File child) {
        try {
            String base = folder.getCanonicalPath() + File.separator;
            return child.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * 安装APK
     */
    private void installApk(String apkFilePath) {
        // Dismissing is skipped when Utils.activityIsFinished reports the activity finished. The
        // installer is opened in a new task with a file URI and the package-archive MIME type, and
        // only if the file still exists.
        if (!Utils.activityIsFinished(mContext))
        {
            dismiss();
        }
        File apkfile = new File(apkFilePath);
        if (apkfile.exists()) {
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            i.setDataAndType(Uri.parse("file://" + apkfile.toString()),
                    "application/vnd.android.package-archive");
            mContext.startActivity(i);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // During a forced update only back is handled: a press at 0 ms shows the toast, a second
        // press at 1500 ms dismisses and finishes the activity, and a press at 2500 ms shows the
        // toast again. Otherwise any key cancels the download and dismisses.
        if (update != null && "1".equals(update.getAutoup() + ""))
        {
            if (keyCode == KeyEvent.KEYCODE_BACK)
            {
                if ((System.currentTimeMillis() - mExitTime) > 2000)
                {
                    ToastUtils.setGravity(Gravity.CENTER, 0, 0);
                    ToastUtils.showShort("再按一次退出程序");
                    mExitTime = System.currentTimeMillis();
                }
                else
                {
                    dismiss();
                    mContext.finish();
                }
            }
        }
        else
        {
            isCancelDown = true;
            dismiss();
        }
        // Dialog's own key handling still runs afterwards; during a forced update,
        // setCancelable(false) keeps back from closing the dialog there.
        return super.onKeyDown(keyCode, event);
    }
}
