/*
 * Shows a bottom popup where the user confirms, and may rename, a file before downloading it. The
 * constructor classifies the file by its title, picks a heading and target folder for that type,
 * and fills the name and size fields. Confirming rebuilds the path from the edited name, deletes
 * any file already there, stores the record in the database and starts a FileDownloader task,
 * which is then handed to DownloadTasksManager. The preference manager is injected first in the
 * constructor, so it is set before the completion callback reads it to decide whether a finished
 * APK is installed.
 */
package com.qx.iebrower.view;

import android.app.Activity;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.util.FileDownloadUtils;
import com.qx.iebrower.R;
import com.qx.iebrower.app.BrowserApp;
import com.qx.iebrower.bean.DBDownload;
import com.qx.iebrower.download.DownloadTasksManager;
import com.qx.iebrower.preference.PreferenceManager;
import com.qx.iebrower.utils.DbUtils;
import com.qx.iebrower.utils.DownloadTypeUtils;
import com.qx.iebrower.utils.ToastUtils;
import com.qx.iebrower.utils.Utils;

import java.io.File;

import javax.inject.Inject;

public class DownloadPopWin extends PopupWindow {
    private View view;
    private EditText file_name;
    private LinearLayout fileDownload;
    private LinearLayout fileCover;
    /**
     * Set by the inject call at the top of the constructor and read only in the completion
     * callback.
     */
    @Inject PreferenceManager mPreferenceManager;

    /**
     * The download record is changed in place: its path is set here, and its title, path, time and
     * id are set on confirm. The size argument is only shown as text.
     */
    public DownloadPopWin(final Activity mContext,final DBDownload download,String size) {
        BrowserApp.getAppComponent().inject(this);
        view = LayoutInflater.from(mContext).inflate(R.layout.window_download, null);
        file_name = (EditText) view.findViewById(R.id.file_name);
        fileDownload = (LinearLayout) view.findViewById(R.id.file_download);
        fileCover = (LinearLayout) view.findViewById(R.id.file_cover);
        TextView file_size = (TextView) view.findViewById(R.id.file_size);
        TextView title = (TextView) view.findViewById(R.id.title);
        TextView change_path = (TextView) view.findViewById(R.id.change_path);
        setOutsideTouchable(true);
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Dismiss when the touch is released above the content area
                int height = view.findViewById(R.id.root).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP && y < height) {
                    dismiss();
                }
                // Returning true claims the gesture from ACTION_DOWN onwards, so the matching
                // ACTION_UP is delivered here and the check above can run.
                return true;
            }
        });
        // This default heading stays for any type that matches no case below, and the record's
        // path is then left as it arrived.
        String saveTitle = mContext.getString(R.string.save_other);
        switch (DownloadTypeUtils.getInstance().getDownloadType(download.getTitle())){
            case DownloadTypeUtils.PICTURE:
                saveTitle = mContext.getString(R.string.save_pic);
                download.setPath(DownloadTypeUtils.getInstance().getPicPath(download.getTitle()));
                break;
            case DownloadTypeUtils.VIDEO:
                saveTitle = mContext.getString(R.string.save_video);
                download.setPath(DownloadTypeUtils.getInstance().getVideoPath(download.getTitle()));
                break;
            // documents have no folder of their own: "other", so clear-all reaches them
            case DownloadTypeUtils.DOCX:
            case DownloadTypeUtils.OTHER:
                saveTitle = mContext.getString(R.string.save_other);
                download.setPath(DownloadTypeUtils.getInstance().getOtherPath(download.getTitle()));
                break;
            case DownloadTypeUtils.APK:
                saveTitle = mContext.getString(R.string.save_apk);
                download.setPath(DownloadTypeUtils.getInstance().getApkPath(download.getTitle()));
                break;
            case DownloadTypeUtils.ZIP:
                saveTitle = mContext.getString(R.string.save_zip);
                download.setPath(DownloadTypeUtils.getInstance().getZipPath(download.getTitle()));
                break;
            // PSD files get their own heading but share the folder used for other files.
            case DownloadTypeUtils.PSD:
                saveTitle = mContext.getString(R.string.save_psd);
                download.setPath(DownloadTypeUtils.getInstance().getOtherPath(download.getTitle()));
                break;
        }
        title.setText(saveTitle);
        file_name.append(download.getTitle());
        file_size.setText(size);
        change_path.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The download panel is always shown and the cover panel always hidden; nothing in this
        // class switches them back.
        fileDownload.setVisibility(View.VISIBLE);
        fileCover.setVisibility(View.GONE);
        view.findViewById(R.id.btn_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // The name as edited, in the folder chosen for the type
                String name = file_name.getText().toString().trim();
                if (!TextUtils.isEmpty(name)) {
                    download.setTitle(name);
                    // Only the folder from the constructor is kept: with a path of dir/a.jpg and
                    // an edited name b.jpg, the path becomes dir/b.jpg. A blank name keeps both
                    // the title and the path chosen by type.
                    download.setPath(new File(download.getPath()).getParent() + File.separator + name);
                }
                File file = new File(download.getPath());
                // Deleting an existing file at the target makes the task write a new file instead
                // of finding one already there.
                if (file.exists()){
                    file.delete();
                }
                DbUtils dbUtils = new DbUtils(mContext);
                download.setTime(System.currentTimeMillis());
                // The id comes from the URL and path together, so the same URL saved under another
                // name gets another id. It is stored on the record before the record is inserted.
                int id = FileDownloadUtils.generateId(download.getUrl(), download.getPath());
                download.setDownload_id(id);
                dbUtils.addDownload(download);
                // At most about 100 progress callbacks are requested; the listener ignores every
                // callback except completion.
                BaseDownloadTask task = FileDownloader.getImpl().create(download.getUrl())
                        .setPath(download.getPath())
                        .setCallbackProgressTimes(100)
                        .setListener(new FileDownloadListener() {

                            @Override
                            protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                            }

                            @Override
                            protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                            }

                            @Override
                            protected void completed(BaseDownloadTask task) {
                                // The type is worked out again from the title, which may have been
                                // edited, so it can differ from the type chosen when the popup
                                // opened.
                                if (DownloadTypeUtils.getInstance().getDownloadType(download.getTitle()) ==
                                        DownloadTypeUtils.APK && mPreferenceManager.getAutoInstallApkEnabled()){
                                    Utils.installApk(mContext,download.getPath());
                                }
                            }

                            @Override
                            protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                            }

                            @Override
                            protected void error(BaseDownloadTask task, Throwable e) {
                            }

                            @Override
                            protected void warn(BaseDownloadTask task) {
                            }
                        });
                // The task is started before it is registered with the task manager, and the toast
                // is shown straight after, whatever happens to the task.
                task.start();
                DownloadTasksManager.getImpl().addTaskForViewHolder(task);
                ToastUtils.showShort("正在下载文件");
            }
        });
        this.setContentView(view);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // The popup must be focusable so that the name field can take keyboard input.
        this.setFocusable(true);
        this.setAnimationStyle(R.style.take_botton_anim);
        // A fully transparent background is set because on older platform versions a PopupWindow
        // only closes on an outside touch or back press when it has a background.
        ColorDrawable dw = new ColorDrawable(0x00000000);
        this.setBackgroundDrawable(dw);
        // Makes the host activity's window half transparent while the popup is open.
        WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
        lp.alpha = 0.5f;
        mContext.getWindow().setAttributes(lp);
    }
}
