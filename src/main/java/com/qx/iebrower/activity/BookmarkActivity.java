/*
 * Lists the saved bookmarks in a swipeable list and lets the user open or delete them. onCreate
 * injects the bookmark model, sets up the adapter and loads every bookmark off the main thread,
 * storing the result in both the adapter and the historyItem field. Tapping a row either toggles
 * its checked flag in edit mode or hands its URL back to the caller. Deletion happens per row
 * through the swipe menu, or in bulk through a confirmation dialog over the checked list that the
 * adapter reports. Both deletion paths call deleteBookmark asynchronously and update the list on
 * screen without waiting for the result.
 */
package com.qx.iebrower.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.anthonycr.bonsai.Schedulers;
import com.anthonycr.bonsai.SingleOnSubscribe;
import com.qx.iebrower.R;
import com.qx.iebrower.adapter.WebRecycAdapter;
import com.qx.iebrower.app.BrowserApp;
import com.qx.iebrower.base.BaseActivity;
import com.qx.iebrower.database.HistoryItem;
import com.qx.iebrower.database.bookmark.BookmarkModel;
import com.qx.iebrower.databinding.ActivityHistoryBinding;
import com.qx.iebrower.dialog.DeleteHintDialog;
import com.qx.iebrower.utils.AnimUtils;
import com.qx.iebrower.utils.DensityUtil;
import com.qx.iebrower.view.MyItemAnimator;
import com.umeng.analytics.MobclickAgent;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;

import java.util.List;

import javax.inject.Inject;

public class BookmarkActivity extends BaseActivity<ActivityHistoryBinding>{
    private WebRecycAdapter webAdapter;
    @Inject
     BookmarkModel mBookmarkManager;
    private List<HistoryItem> historyItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        // Injection must come before mBookmarkManager is used below, or that call would hit a null
        // field.
        BrowserApp.getAppComponent().inject(this);
        bindingView.listView.setSwipeMenuCreator(swipeMenuCreator);
        bindingView.listView.setLayoutManager(getLayoutManager());
        // historyItem has not been assigned yet, so the adapter starts with null until the load
        // below delivers the list.
        webAdapter = new WebRecycAdapter(this, historyItem);
        MyItemAnimator animator = new MyItemAnimator();
        animator.setRemoveDuration(200);
        bindingView.listView.setItemAnimator(animator);
        bindingView.listView.setAdapter(webAdapter);
        // The query runs on the io scheduler and its result is observed on the main thread, so
        // onItem can safely touch views.
        mBookmarkManager.getAllBookmarks()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.main())
                .subscribe(new SingleOnSubscribe<List<HistoryItem>>() {
                    @Override
                    public void onItem(@Nullable List<HistoryItem> item) {
                        webAdapter.setBeanList(item);
                        // Keeping the list in this field lets the click, select-all and delete
                        // handlers index it by adapter position.
                        historyItem=item;
                        webAdapter.notifyDataSetChanged();
                    }
                });

        webAdapter.setOnItemClickLitener(new WebRecycAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // Edit mode only flips the row's checked flag and redraws; it never navigates.
                if(webAdapter.isEdit()){
                    boolean ischecked=historyItem.get(position).isChecked();
                    historyItem.get(position).setChecked(!ischecked);
                    webAdapter.notifyDataSetChanged();
                }else {
                    HistoryItem item=historyItem.get(position);
                    Intent it=new Intent(BookmarkActivity.this, MainActivity .class);
                    it.putExtra("url",item.getUrl());
                    // Returns the tapped bookmark's URL under the "url" extra with result code 1,
                    // then closes this screen.
                    setResult(1,it);
                    finish();
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        });
        webAdapter.setOnCheckedClickLitener(new WebRecycAdapter.OnCheckedClickLitener() {
            @Override
            public void onCheckListener(List<HistoryItem> checkList, boolean isHave) {
                // The latest checked selection is kept here for the delete button and the confirm
                // dialog.
                mCheckList=checkList;
            }
        });
    }

    @Override
    public void initView() {
        setTitle(getString(R.string.collection));
        setOnBackClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        setOnEditClic(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Edit mode can only be toggled when the list is loaded and non-empty, so an empty
                // bookmark list ignores the button.
                if (historyItem!=null&&historyItem.size()>0){
                    boolean isEdit=webAdapter.isEdit();
                    // The header is switched to the new state before the adapter itself is flipped
                    // below.
                    changeViewByEdit(!isEdit);
                    if (webAdapter.isEdit()){
                        webAdapter.setEdit(false);
                        webAdapter.notifyDataSetChanged();
                        AnimUtils.getInstance().BottomOutAnim1(BookmarkActivity.this,bindingView.editControl);
                        // Leaving edit mode resets select-all, so the next entry into edit mode
                        // starts with nothing selected.
                        isCheckAll=false;
                        bindingView.choicTxt.setEnabled(false);
                    }else {
                        webAdapter.setEdit(true);
                        webAdapter.notifyDataSetChanged();
                        // The panel is made visible before its slide-in animation starts, so the
                        // animation is actually seen.
                        bindingView.editControl.setVisibility(View.VISIBLE);
                        AnimUtils.getInstance().BottomInAnim(BookmarkActivity.this,bindingView.editControl);
                    }
                }
            }
        });

    }

    @Override
    public void setListenter() {

        bindingView.listView.setSwipeMenuItemClickListener(new SwipeMenuItemClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge) {
                menuBridge.closeMenu();
                // The stored deletion runs asynchronously, while the row is removed from the
                // adapter at once; its result is ignored.
                int position = menuBridge.getAdapterPosition();
                mBookmarkManager.deleteBookmark(historyItem.get(position))
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.main())
                        .subscribe(new SingleOnSubscribe<Boolean>() {
                            @Override
                            public void onItem(@Nullable Boolean item) {

                            }
                        });
                webAdapter.remove(position);
            }
        });

        bindingView.choicAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Applies the opposite of the current state, then flips the flag. For example,
                // false leads to checking every row and enabling choicTxt, after which isCheckAll
                // becomes true.
                if (isCheckAll){
                    bindingView.choicTxt.setEnabled(false);
                   setCheck(false);
                }else {
                    setCheck(true);
                    bindingView.choicTxt.setEnabled(true);
                }
                webAdapter.setBeanList(historyItem);
                webAdapter.notifyDataSetChanged();
                isCheckAll=!isCheckAll;
            }
        });

        bindingView.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A selection that is null, because nothing was reported yet, or empty shows a
                // hint instead of the dialog.
                if (mCheckList == null||mCheckList.size()==0) {
                    Toast.makeText(BookmarkActivity.this,getString(R.string.no_choic_delete_hint),Toast.LENGTH_SHORT).show();
                }else {
                   ShowDeleteDialog();
                }
            }
        });
    }



    private RecyclerView.LayoutManager mLayoutManager;
    /**
     * Creates the layout manager lazily and returns the same instance on every later call.
     */
    protected RecyclerView.LayoutManager getLayoutManager() {
        if (mLayoutManager == null) {
            mLayoutManager = new LinearLayoutManager(this);
        }
        return mLayoutManager;
    }

    /**
     * Tracks whether the last select-all action checked every row; each path that leaves edit mode
     * resets it to false.
     */
    private boolean isCheckAll=false;

    private List<HistoryItem> mCheckList;
    /**
     * Sets every loaded item's checked flag, so historyItem must already be non-null.
     */
    private void setCheck(boolean isCheckAll){
        for (HistoryItem bean:historyItem){
            bean.setChecked(isCheckAll);
        }
    }

    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {

            // The delete button is 56 dp wide, converted to pixels, and as tall as the row.
            int width = DensityUtil.dip2px(56);

            // 右侧添加一个菜单
            SwipeMenuItem deleteItem = new SwipeMenuItem(BookmarkActivity.this)
                    .setBackground(R.drawable.selector_red)
                    .setText("删除")
                    .setTextColor(Color.WHITE)
                    .setWidth(width)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            swipeRightMenu.addMenuItem(deleteItem); // 添加一个按钮到右侧菜单。
        }
    };

    public void ShowDeleteDialog(){
        DeleteHintDialog.Builder builder=new DeleteHintDialog.Builder(this);
        builder.setMessage("是否删除选中收藏");
        builder.setSureClickListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Each checked item is deleted from storage asynchronously and removed from
                // historyItem at once, which relies on HistoryItem equality to find it.
                for (HistoryItem item:mCheckList){
                    mBookmarkManager.deleteBookmark(item) .subscribeOn(Schedulers.io())
                            .observeOn(Schedulers.main())
                            .subscribe(new SingleOnSubscribe<Boolean>() {
                                @Override
                                public void onItem(@Nullable Boolean item) {

                               }
                            });
                    historyItem.remove(item);
                }
                // After deleting, the same reset runs as when edit mode is toggled off: adapter,
                // header, panel, select-all and choicTxt.
                webAdapter.setEdit(false);
                webAdapter.setBeanList(historyItem);
                webAdapter.notifyDataSetChanged();
                changeViewByEdit(false);
                AnimUtils.getInstance().BottomOutAnim1(BookmarkActivity.this,bindingView.editControl);
                isCheckAll=false;
                bindingView.choicTxt.setEnabled(false);
            }
        });
        builder.setCancelClickListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        // Repeats the edit-mode reset, so closing the dialog through this listener also leaves the
        // list out of edit mode.
        builder.setDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                dialog.dismiss();
                webAdapter.setEdit(false);
                webAdapter.setBeanList(historyItem);
                webAdapter.notifyDataSetChanged();
                changeViewByEdit(false);
                AnimUtils.getInstance().BottomOutAnim1(BookmarkActivity.this,bindingView.editControl);
                isCheckAll=false;
                bindingView.choicTxt.setEnabled(false);
            }
        });
        builder.create().show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Umeng session tracking needs onResume and onPause paired on each visible period.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

}
