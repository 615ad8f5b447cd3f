/*
 * Shows the labels from the injected LabelModel in the same swipeable list layout the history
 * screen uses. A user can open a label's URL, swipe one away, or check several in edit mode and
 * delete them after confirming. onCreate injects dependencies, wires the list and loads the
 * labels; initView and setListenter attach the title bar, edit toggle, swipe delete, select-all
 * and delete handlers. Those handlers share historyItems, mCheckList and isCheckAll. Opening a
 * label returns its URL with result code 1 and finishes.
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
import android.widget.LinearLayout;
import android.widget.Toast;

import com.anthonycr.bonsai.Schedulers;
import com.anthonycr.bonsai.SingleOnSubscribe;
import com.qx.iebrower.R;
import com.qx.iebrower.adapter.WebRecycAdapter;
import com.qx.iebrower.app.BrowserApp;
import com.qx.iebrower.base.BaseActivity;
import com.qx.iebrower.database.HistoryItem;
import com.qx.iebrower.database.bookmark.LabelModel;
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

public class LabelActivity extends BaseActivity<ActivityHistoryBinding> {
    /**
     * Labels currently shown, indexed by position in every handler. The field is null until
     * getAllLabels delivers, and the delete dialog shrinks it in place.
     */
    private List<HistoryItem> historyItems;
    @Inject
    LabelModel mLabelManager;
    private WebRecycAdapter webAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    /**
     * Checked labels as last reported by the adapter callback. The delete button requires this
     * list to be non-empty, and the dialog deletes exactly these labels.
     */
    private List<HistoryItem> mCheckList;
    /**
     * Select-all state. Every exit from edit mode resets it to false.
     */
    private boolean isCheckAll = false;
    /**
     * Adds a single red "删除" item to the right-hand swipe menu, 56 dp wide in pixels and as tall
     * as the row.
     */
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
            int width = DensityUtil.dip2px(56);
            int height = LinearLayout.LayoutParams.MATCH_PARENT;
            // 1. MATCH_PARENT 自适应高度，保持和Item一样高;
            // 2. 指定具体的高，比如80;
            // 3. WRAP_CONTENT，自身高度，不推荐;
            SwipeMenuItem deleteItem = new SwipeMenuItem(LabelActivity.this)
                    .setBackground(R.drawable.selector_red)
                    .setText("删除")
                    .setTextColor(Color.WHITE)
                    .setWidth(width)
                    .setHeight(height);
            swipeRightMenu.addMenuItem(deleteItem);// 添加菜单到右侧。
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        // Injection must run before mLabelManager.getAllLabels() below, or the field would still
        // be null.
        BrowserApp.getAppComponent().inject(this);

        // 这句代码是关键，只有加了这行代码，属性才能生效，也才能响应Item的点击事件。
        bindingView.listView.setSwipeMenuCreator(swipeMenuCreator);

        bindingView.listView.setLayoutManager(getLayoutManager());
        MyItemAnimator animator = new MyItemAnimator();
        //调整动画时间
        animator.setRemoveDuration(200);
        bindingView.listView.setItemAnimator(animator);
        // The adapter starts with a null list; the labels are handed over in the callback below.
        webAdapter = new WebRecycAdapter(this, historyItems);
        bindingView.listView.setAdapter(webAdapter);
        // The labels are loaded on the io scheduler and delivered on the main scheduler. The
        // delivered list becomes both the adapter's data and historyItems.
        mLabelManager.getAllLabels()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.main())
                .subscribe(new SingleOnSubscribe<List<HistoryItem>>() {
                    @Override
                    public void onItem(@Nullable List<HistoryItem> item) {
                        webAdapter.setBeanList(item);
                        historyItems = item;
                        webAdapter.notifyDataSetChanged();
                    }
                });
        webAdapter.setOnItemClickLitener(new WebRecycAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // While editing, a tap toggles that label's checked flag. Otherwise the label's
                // URL is returned under "url" with result code 1 and the screen closes.
                if (webAdapter.isEdit()) {
                    boolean ischecked = historyItems.get(position).isChecked();
                    historyItems.get(position).setChecked(!ischecked);
                    webAdapter.notifyDataSetChanged();
                } else {
                    HistoryItem item = historyItems.get(position);
                    Intent it = new Intent(LabelActivity.this, MainActivity.class);
                    it.putExtra("url", item.getUrl());
                    setResult(1, it);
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
                // Records the checked subset for the delete button and dialog. isHave is ignored.
                mCheckList = checkList;
            }
        });
    }

    @Override
    public void initView() {
        setTitle(getString(R.string.biaoqian));
        setOnBackClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        setOnEditClic(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acts only when labels exist, and changeViewByEdit receives the opposite of the
                // current state. Leaving edit mode animates the bar out and clears select-all.
                // Entering it shows the bar before its slide-in animation.
                if (historyItems != null && historyItems.size() > 0) {
                    boolean isEdit = webAdapter.isEdit();
                    changeViewByEdit(!isEdit);
                    if (webAdapter.isEdit()) {
                        webAdapter.setEdit(false);
                        webAdapter.notifyDataSetChanged();
                        AnimUtils.getInstance().BottomOutAnim1(LabelActivity.this, bindingView.editControl);
                        isCheckAll = false;
                        bindingView.choicTxt.setEnabled(false);
                    } else {
                        webAdapter.setEdit(true);
                        webAdapter.notifyDataSetChanged();
                        bindingView.editControl.setVisibility(View.VISIBLE);
                        AnimUtils.getInstance().BottomInAnim(LabelActivity.this, bindingView.editControl);
                    }
                }
            }
        });
    }

    @Override
    public void setListenter() {
        // Swipe delete. The menu is closed first, and then the position is read from the adapter.
        bindingView.listView.setSwipeMenuItemClickListener(new SwipeMenuItemClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge) {
                // 任何操作必须先关闭菜单，否则可能出现Item菜单打开状态错乱。
                menuBridge.closeMenu();
                // 菜单在Item中的Position：
                int position = menuBridge.getAdapterPosition();
                // The label at the swiped position goes to deleteLabel on the io scheduler. Its
                // Boolean result is ignored, and the row is removed from the adapter immediately
                // rather than after the delete finishes.
                mLabelManager.deleteLabel(historyItems.get(position))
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

        // Flips every label's check state together with the choicTxt enabled state. From false,
        // one press checks all labels and sets isCheckAll to true; the next press clears them
        // again.
        bindingView.choicAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isCheckAll) {
                    bindingView.choicTxt.setEnabled(false);
                    setCheck(false);
                } else {
                    setCheck(true);
                    bindingView.choicTxt.setEnabled(true);
                }
                webAdapter.setBeanList(historyItems);
                webAdapter.notifyDataSetChanged();
                isCheckAll = !isCheckAll;
            }
        });
        bindingView.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows a toast instead of the dialog when no label is checked.
                if (mCheckList == null || mCheckList.size() == 0) {
                    Toast.makeText(LabelActivity.this, getString(R.string.no_choic_delete_hint), Toast.LENGTH_SHORT).show();
                } else {
                    ShowDeleteDialog();
                }
            }
        });
    }


    /**
     * Lazily creates one LinearLayoutManager and reuses it on later calls.
     */
    protected RecyclerView.LayoutManager getLayoutManager() {
        if (mLayoutManager == null) {
            mLayoutManager = new LinearLayoutManager(this);
        }
        return mLayoutManager;
    }

    /**
     * Applies the argument to every label's checked flag. The parameter shadows the field of the
     * same name, which stays unchanged. historyItems must be loaded first.
     */
    private void setCheck(boolean isCheckAll) {
        for (HistoryItem item : this.historyItems) {
            item.setChecked(isCheckAll);
        }
    }

    /**
     * Confirm deletes each checked label through LabelModel, removes it from historyItems and then
     * leaves edit mode. Cancel only dismisses. The dismiss listener performs the same reset, so
     * edit mode ends however the dialog closes.
     */
    public void ShowDeleteDialog() {
        DeleteHintDialog.Builder builder = new DeleteHintDialog.Builder(this);
        builder.setMessage("是否删除选中标签");
        builder.setSureClickListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                for (HistoryItem item : mCheckList) {
                    mLabelManager.deleteLabel(item)
                            .subscribeOn(Schedulers.io())
                            .observeOn(Schedulers.main())
                            .subscribe(new SingleOnSubscribe<Boolean>() {
                                @Override
                                public void onItem(@Nullable Boolean item) {

                                }
                            });
                    // Removal from the shown list does not wait for deleteLabel to finish.
                    historyItems.remove(item);
                }
                // Returns the adapter, title bar, bottom bar and select-all state to their
                // non-edit values in one place, matching the edit toggle's exit path.
                webAdapter.setEdit(false);
                webAdapter.setBeanList(historyItems);
                webAdapter.notifyDataSetChanged();
                changeViewByEdit(false);
                AnimUtils.getInstance().BottomOutAnim1(LabelActivity.this, bindingView.editControl);
                isCheckAll = false;
                bindingView.choicTxt.setEnabled(false);
            }
        });
        builder.setCancelClickListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        builder.setDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // Same reset as after confirming, minus the deletions, so a cancelled dialog also
                // ends edit mode.
                dialogInterface.dismiss();
                webAdapter.setEdit(false);
                webAdapter.setBeanList(historyItems);
                webAdapter.notifyDataSetChanged();
                changeViewByEdit(false);
                AnimUtils.getInstance().BottomOutAnim1(LabelActivity.this, bindingView.editControl);
                isCheckAll = false;
                bindingView.choicTxt.setEnabled(false);
            }
        });
        builder.create().show();
    }

     @Override
    public void onResume() {
        super.onResume();
        // Matched by MobclickAgent.onPause below so Umeng analytics tracks the time this screen is
        // in the foreground.
        MobclickAgent.onResume(this);
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
