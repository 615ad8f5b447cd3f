/*
 * Shows the download records stored in the database as two swipeable lists, in progress and
 * completed, and the type field chooses which one the shared adapter shows. onCreate sets up the
 * list view and adapter, and then initData loads every record and splits the records by the status
 * that DownloadTasksManager reports. The tab buttons, swipe-to-delete and clear-all change the
 * list in memory, the database and, for completed items, the file on disk, then push the shown
 * list back to the adapter and toggle fg. While started, the activity is registered on EventBus,
 * so completion events move records from the in-progress list to the completed one.
 */
package com.qx.iebrower.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.liulishuo.filedownloader.model.FileDownloadStatus;
import com.qx.iebrower.R;
import com.qx.iebrower.adapter.DownLoadRecycAdapter;
import com.qx.iebrower.app.BrowserApp;
import com.qx.iebrower.base.BaseActivity;
import com.qx.iebrower.bean.DBDownload;
import com.qx.iebrower.databinding.ActivityDownloadBinding;
import com.qx.iebrower.download.DownloadTasksManager;
import com.qx.iebrower.event.DownloadCompleteEvent;
import com.qx.iebrower.event.DownloadDeleteEvent;
import com.qx.iebrower.preference.PreferenceManager;
import com.qx.iebrower.utils.DbUtils;
import com.qx.iebrower.utils.DensityUtil;
import com.qx.iebrower.utils.DownloadTypeUtils;
import com.qx.iebrower.utils.Utils;
import com.umeng.analytics.MobclickAgent;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DownloadActivity extends BaseActivity<ActivityDownloadBinding> {
    private DbUtils dbUtils;
    /**
     * Public and static, built once when the class loads from the external storage root;
     * deleteDir() removes the files under this path.
     */
    public static String SDPATH = Environment.getExternalStorageDirectory() + "/Android/data/com.qx.iebrower/cache/";
    /**
     * 1 means the in-progress list is shown and 2 means the completed list; swipe delete and
     * clear-all read it to pick the list that an adapter position refers to.
     */
    private int type = 1;
    /**
     * Both lists stay null until initData finds at least one record; datas holds the full record
     * set that they are split from.
     */
    private List<DBDownload> downLoadingInfos;
    private List<DBDownload> completedInfos;
    private List<DBDownload> datas;
    private DownLoadRecycAdapter adapter;
    private RecyclerView.LayoutManager mLayoutManager;
    @Inject
    PreferenceManager mPreferenceManager;

    //创建菜单
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu/*左侧菜单*/, SwipeMenu swipeRightMenu/*右侧菜单*/, int viewType) {
            // Each row gets one right-hand delete item, 56 dp wide and as tall as the row;
            // viewType is not read, so every row type gets the same menu.
            int width = DensityUtil.dip2px(56);
            int height = ViewGroup.LayoutParams.MATCH_PARENT;

            SwipeMenuItem deleteItem = new SwipeMenuItem(DownloadActivity.this) //创建删除菜单
                    .setBackground(R.drawable.selector_red)
                    .setText("删除") // 文字。
                    .setTextColor(Color.WHITE) // 文字颜色。
                    .setWidth(width)
                    .setHeight(height);
            swipeRightMenu.addMenuItem(deleteItem);// 添加一个按钮到右侧菜单
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate, so mPreferenceManager is already set when the base
        // class's onCreate runs.
        BrowserApp.getAppComponent().inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download);
        dbUtils = new DbUtils(this);
        bindingView.listView.setSwipeMenuCreator(swipeMenuCreator);
        // The adapter starts with type 1 and with downLoadingInfos as it is at this moment, which
        // is null on first creation; initData later hands it real data through dataChange.
        adapter = new DownLoadRecycAdapter(downLoadingInfos, 1, this);
        bindingView.listView.setLayoutManager(getLayoutManager());// 布局管理器。
        bindingView.listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        bindingView.listView.findViewById(R.id.listView);
        bindingView.btnClearAll.setText(R.string.pasus_all);
        hideEdit();
        // The manager gets only a weak reference, so holding it does not keep this activity from
        // being garbage collected.
        DownloadTasksManager.getImpl().onCreate(new WeakReference<>(this));
        // initData comes last because it calls adapter.dataChange and reads bindingView.fg, and
        // both are set up above.
        initData();
    }

    @Override
    public void initView() {
        setTitle(getResources().getString(R.string.download));
        setOnBackClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();//默认会调用手机的返回键事件，或中断本Activity
            }
        });
    }

    private void initData() {
        // datas is reused across calls and cleared rather than reallocated.
        if (datas == null) {
            datas = new ArrayList<>();
        } else {
            datas.clear();
        }
        List<DBDownload> allTask = dbUtils.getDownloadRecord();
        // With no records the two lists are left untouched and the fg view is hidden.
        if (allTask == null || allTask.isEmpty()) {
            bindingView.fg.setVisibility(View.GONE);
        } else {
            datas.addAll(allTask);
            if (downLoadingInfos == null) {
                downLoadingInfos = new ArrayList<>();
            } else {
                downLoadingInfos.clear();
            }
            if (completedInfos == null) {
                completedInfos = new ArrayList<>();
            } else {
                completedInfos.clear();
            }
            for (DBDownload info : datas) {
                // A status of 0 is checked against the database and counts as completed if the
                // record is marked complete.
                int status = DownloadTasksManager.getImpl().getStatus(info.getDownload_id(), info.getPath());
                if (status == 0 && dbUtils != null) {
                    boolean isCom = dbUtils.isDownloadCom(info.getDownload_id());
                    if (isCom) {
                        status = FileDownloadStatus.completed;
                    }
                }
                // Any status other than completed goes to the in-progress list. For example,
                // records with statuses completed, 0 marked complete in the database, and an
                // in-progress value split into two completed records and one in-progress record.
                if (status == FileDownloadStatus.completed) {
                    completedInfos.add(info);
                } else {
                    downLoadingInfos.add(info);
                }
            }
            // The in-progress list is handed to the adapter whatever type is at this point, and
            // fg's visibility follows that list's size.
            adapter.dataChange(downLoadingInfos, type);
            if (downLoadingInfos == null || downLoadingInfos.size() == 0) {
                bindingView.fg.setVisibility(View.GONE);
            } else {
                bindingView.fg.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void setListenter() {
        bindingView.btnDownloadComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switching to the completed tab shows the clear-all button with the clear label;
                // the downloading tab hides it again, so clear-all can only be reached from this
                // tab.
                type = 2;
                bindingView.btnClearAll.setVisibility(View.VISIBLE);
                bindingView.btnClearAll.setText(R.string.clear_all);
                adapter.dataChange(completedInfos, type);
                if (completedInfos == null || completedInfos.size() == 0) {
                    bindingView.fg.setVisibility(View.GONE);
                } else {
                    bindingView.fg.setVisibility(View.VISIBLE);
                }
            }
        });
        bindingView.btnDownloading.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = 1;
                bindingView.btnClearAll.setVisibility(View.GONE);
                bindingView.btnClearAll.setText(R.string.pasus_all);
                adapter.dataChange(downLoadingInfos, type);
                if (downLoadingInfos == null || downLoadingInfos.size() == 0) {
                    bindingView.fg.setVisibility(View.GONE);
                } else {
                    bindingView.fg.setVisibility(View.VISIBLE);
                }
            }
        });
        bindingView.listView.setSwipeMenuItemClickListener(new SwipeMenuItemClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge) {
                // 任何操作必须先关闭菜单，否则可能出现Item菜单打开状态错乱。
                menuBridge.closeMenu();
                // adapterPosition indexes the list currently shown, which is why type picks the
                // list: with type 2 and position 0, the first completed record is removed. Each
                // branch removes from memory first, then from the database, then refreshes the
                // adapter.
                int adapterPosition = menuBridge.getAdapterPosition(); // RecyclerView的Item的position。
                if (type == 1) {
                    // Deleting an in-progress item removes only the list entry and its database
                    // record; this branch deletes no file.
                    DBDownload downloadBean = downLoadingInfos.get(adapterPosition); // 要删除的Item的downloadBean。
                    downLoadingInfos.remove(adapterPosition);
                    Toast.makeText(DownloadActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
                    dbUtils.deleteDownload(downloadBean.getDownload_id());
                    adapter.dataChange(downLoadingInfos,type);
                    if(downLoadingInfos == null || downLoadingInfos.size() == 0){
                        bindingView.fg.setVisibility(View.GONE);
                    }else{
                        bindingView.fg.setVisibility(View.VISIBLE);
                    }
                } else if (type == 2) {
                    DBDownload downloadBean = completedInfos.get(adapterPosition); // 要删除的Item的downloadBean。
                    completedInfos.remove(adapterPosition);
                    // Deleting a completed item also deletes the downloaded file at the record's
                    // path before its database record is removed.
                    DownloadActivity.delFile(downloadBean.getPath());
                    Toast.makeText(DownloadActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
                    dbUtils.deleteDownload(downloadBean.getDownload_id());
                    adapter.dataChange(completedInfos,type);
                    if(completedInfos == null || completedInfos.size() == 0){
                        bindingView.fg.setVisibility(View.GONE);
                    }else{
                        bindingView.fg.setVisibility(View.VISIBLE);
                    }
                }
            }
        });


        bindingView.btnClearAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the completed list can be cleared; with type 1 the button is hidden and the
                // switch does nothing.
                switch (type){
                    case 2:
                        // Returns early on an empty list, so no database or file work runs.
                        if(completedInfos == null || completedInfos.size() == 0){
                            return;
                        }
                        dbUtils.clearDownloadComRecord();
                        completedInfos.clear();
                        adapter.dataChange(completedInfos,type);
                        Toast.makeText(DownloadActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
                        bindingView.fg.setVisibility(View.GONE);
                        // After the records are gone, DownloadTypeUtils.deleteFile is handed the
                        // whole ROOT_PATH directory rather than each record's own path.
                        DownloadTypeUtils.deleteFile(new File(DownloadTypeUtils.ROOT_PATH));
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /*清除缓存文件夹中的文件*/
    public static void deleteDir() {
        deleteDir(new File(SDPATH));
    }

    /**
     * Walks the tree depth first and deletes each regular file; the directories themselves are
     * left in place. Null, missing or non-directory input returns at once.
     */
    private static void deleteDir(File dir) {
        if (dir == null || !dir.exists() || !dir.isDirectory())
            return;

        for (File file : dir.listFiles()) {
            if (file.isFile())
                file.delete(); // 删除所有文件
            else if (file.isDirectory())
                deleteDir(file); // 递规的方式删除文件夹
        }
    }

    /**
     * Deletes only when the path is an existing regular file; a directory or a missing path is
     * left alone.
     */
    public static void delFile(String fileName) {
        File file = new File(fileName);
        if (file.isFile()) {
            file.delete();
        }
        file.exists();
    }

    /**
     * Created on first use and cached, so repeated calls return the same manager.
     */
    protected RecyclerView.LayoutManager getLayoutManager() {
        if (mLayoutManager == null) {
            mLayoutManager = new LinearLayoutManager(this);
        }

        return mLayoutManager;
    }

    /**
     * Can be called from any thread: the refresh is posted to the UI thread, and adapter is
     * checked again when the runnable runs.
     */
    public void postNotifyDataChanged() {
        if (adapter != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
            });
        }
    }


    @Override
    public void onStart() {
        // Registration lasts from onStart to onStop, so completion and delete events reach this
        // activity only while it is started.
        EventBus.getDefault().register(this);
        super.onStart();
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownloadCompleteEvent(DownloadCompleteEvent event) {
        DBDownload bean = null;
        // Every record whose id matches is removed from the in-progress list; bean keeps the last
        // match, and only that one is added to the completed list. With event id 7 and one
        // matching record, that record moves across.
        for (Iterator<DBDownload> downloadBeanIterator = downLoadingInfos.iterator(); downloadBeanIterator.hasNext(); ) {
            DBDownload downloadBean = downloadBeanIterator.next();
            // getDownload_id is unboxed with intValue before it is compared with the event's int
            // id.
            if (downloadBean.getDownload_id().intValue() == event.getDownloadID()) {
                bean = downloadBean;
                downloadBeanIterator.remove();
            }
        }
        if (bean != null) {
            completedInfos.add(bean);
            // An APK is installed at once only when the auto-install preference is on.
            if (DownloadTypeUtils.getInstance().getDownloadType(bean.getTitle()) == DownloadTypeUtils.APK
                    && mPreferenceManager.getAutoInstallApkEnabled()) {
                Utils.installApk(this, bean.getPath());
            }
        }
        // The shown list follows type, so when the completed tab is open the moved record appears
        // right away.
        List<DBDownload> shown = type == 2 ? completedInfos : downLoadingInfos;
        adapter.dataChange(shown, type);
        if (shown == null || shown.size() == 0) {
            bindingView.fg.setVisibility(View.GONE);
        } else {
            bindingView.fg.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page resume and pause are reported to Umeng's MobclickAgent in matching pairs.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * No thread mode is given, so EventBus calls this on the thread that posted the event. When
     * isShow() is true, the activity leaves through onBackPressed.
     */
    @Subscribe
    public void onEventMainThread(DownloadDeleteEvent event) {
        if (event instanceof DownloadDeleteEvent) {
            if (event.isShow()) {
                onBackPressed();
            }
        }
    }
}
