/*
 * Lists the history entries returned by HistoryModel.lastHundredVisitedHistoryItems in a swipeable
 * list. A user can open an entry, delete one by swiping it, or switch to edit mode to check
 * several entries and delete them after a confirm dialog. onCreate wires the list, adapter and
 * query, initView sets up the title bar and edit toggle, and setListenter wires swipe delete,
 * select-all and the delete button. These handlers share historyItems, mCheckList and isCheckAll.
 * Opening an entry sends its URL back to the caller with result code 1 and finishes the screen.
 */
package com.qx.iebrower.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.anthonycr.bonsai.CompletableOnSubscribe;
import com.anthonycr.bonsai.Schedulers;
import com.anthonycr.bonsai.SingleOnSubscribe;
import com.qx.iebrower.R;
import com.qx.iebrower.adapter.WebRecycAdapter;
import com.qx.iebrower.base.BaseActivity;
import com.qx.iebrower.database.HistoryItem;
import com.qx.iebrower.database.history.HistoryModel;
import com.qx.iebrower.databinding.ActivityHistoryBinding;
import com.qx.iebrower.dialog.DeleteHintDialog;
import com.qx.iebrower.utils.AnimUtils;
import com.qx.iebrower.utils.DbUtils;
import com.qx.iebrower.utils.DensityUtil;
import com.qx.iebrower.view.MyItemAnimator;
import com.umeng.analytics.MobclickAgent;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;

import java.util.List;

public class HistoryActivity extends BaseActivity<ActivityHistoryBinding> {
    /**
     * The list every click handler indexes by position. It is null until the history query calls
     * back, and afterwards it is the delivered list, trimmed in place by the delete dialog.
     */
    private List<HistoryItem> historyItems;
    private WebRecycAdapter webAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    /**
     * Checked subset last reported by the adapter's check callback. The delete button needs it to
     * be non-empty before showing the dialog, and the dialog deletes exactly these entries.
     */
    private List<HistoryItem> mCheckList;
    /**
     * State of the select-all toggle. Every path that leaves edit mode sets it back to false, so
     * the next select-all press checks everything again.
     */
    private boolean isCheckAll = false;
    /**
     * Adds one red "删除" delete item to the right-hand swipe menu. Its width is 56 dp converted to
     * pixels and its height is MATCH_PARENT, so it matches the row.
     */
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
            int width = DensityUtil.dip2px(56);
            int height = LinearLayout.LayoutParams.MATCH_PARENT;
            // 1. MATCH_PARENT 自适应高度，保持和Item一样高;
            // 2. 指定具体的高，比如80;
            // 3. WRAP_CONTENT，自身高度，不推荐;
            SwipeMenuItem deleteItem = new SwipeMenuItem(HistoryActivity.this)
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

        // 这句代码是关键，只有加了这行代码，属性才能生效，也才能响应Item的点击事件。
        bindingView.listView.setSwipeMenuCreator(swipeMenuCreator);

        bindingView.listView.setLayoutManager(getLayoutManager());
        MyItemAnimator animator = new MyItemAnimator();
        //调整动画时间
        animator.setRemoveDuration(200);
        bindingView.listView.setItemAnimator(animator);
        // The adapter is created while historyItems is still null. The real list arrives in the
        // query callback below and is passed in with setBeanList.
        webAdapter = new WebRecycAdapter(this, historyItems);
        bindingView.listView.setAdapter(webAdapter);
        // When the query delivers, the same list object goes to the adapter and into historyItems.
        // Later check flags and removals made through historyItems then show up after
        // notifyDataSetChanged.
        HistoryModel.lastHundredVisitedHistoryItems()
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
                // In edit mode a tap flips that entry's checked flag and redraws; for example, an
                // unchecked row becomes checked. Outside edit mode the entry's URL goes into the
                // "url" extra, result code 1 is set, and the activity finishes.
                if (webAdapter.isEdit()) {
                    Log.e("TAG", "-----SD ");
                    boolean ischecked = historyItems.get(position).isChecked();
                    historyItems.get(position).setChecked(!ischecked);
                    webAdapter.notifyDataSetChanged();
                } else {
                    Log.e("TAG", "-----SD DASD ");
                    HistoryItem item = historyItems.get(position);
                    Intent it = new Intent(HistoryActivity.this, MainActivity.class);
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
                // Keeps the adapter's latest checked list. The isHave flag is not used here.
                mCheckList = checkList;
            }
        });
    }

    @Override
    public void initView() {
        setTitle(getString(R.string.lis_jilu));
        setOnBackClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        setOnEditClic(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles edit mode only when entries exist. changeViewByEdit gets the new state
                // before the adapter flag flips, so the title bar and list switch together.
                // Leaving edit mode animates the bottom bar out and resets select-all. Entering it
                // makes the bar visible first so its slide-in animation can be seen.
                if (historyItems != null && historyItems.size() > 0) {
                    boolean isEdit = webAdapter.isEdit();
                    changeViewByEdit(!isEdit);
                    if (webAdapter.isEdit()) {
                        webAdapter.setEdit(false);
                        webAdapter.notifyDataSetChanged();
                        AnimUtils.getInstance().BottomOutAnim1(HistoryActivity.this, bindingView.editControl);
                        isCheckAll = false;
                        bindingView.choicTxt.setEnabled(false);
                    } else {
                        webAdapter.setEdit(true);
                        webAdapter.notifyDataSetChanged();
                        bindingView.editControl.setVisibility(View.VISIBLE);
                        AnimUtils.getInstance().BottomInAnim(HistoryActivity.this, bindingView.editControl);
                    }
                }
            }
        });
    }

    @Override
    public void setListenter() {
        // Swipe delete. The entry is removed from HistoryModel on the io scheduler, and once that
        // completes on the main scheduler its URL is also removed through DbUtils. The row is
        // removed from the adapter at once, without waiting for either step.
        bindingView.listView.setSwipeMenuItemClickListener(new SwipeMenuItemClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge) {
                // 任何操作必须先关闭菜单，否则可能出现Item菜单打开状态错乱。
                menuBridge.closeMenu();

                // 菜单在Item中的Position：
                int position = menuBridge.getAdapterPosition();
                // The URL is read before webAdapter.remove runs, so the asynchronous completion
                // still has the deleted entry's URL.
                String url = historyItems.get(position).getUrl();
                HistoryModel.deleteHistoryItem(url)
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.main())
                        .subscribe(new CompletableOnSubscribe() {
                            @Override
                            public void onComplete() {
                                DbUtils dbDao = new DbUtils(HistoryActivity.this);
                                dbDao.deleteWeb(url);
                            }
                        });
                webAdapter.remove(position);
            }
        });

        // Select-all flips every entry's check flag and the choicTxt enabled state. Starting from
        // false, the first press checks all entries, enables choicTxt and sets isCheckAll to true;
        // a second press undoes all three.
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
                // With nothing checked, a toast appears instead of the confirm dialog.
                if (mCheckList == null || mCheckList.size() == 0) {
                    Toast.makeText(HistoryActivity.this, getString(R.string.no_choic_delete_hint), Toast.LENGTH_SHORT).show();
                } else {
                    ShowDeleteDialog();
                }
            }
        });
    }


    /**
     * Creates a LinearLayoutManager on the first call only and returns that same instance
     * afterwards.
     */
    protected RecyclerView.LayoutManager getLayoutManager() {
        if (mLayoutManager == null) {
            mLayoutManager = new LinearLayoutManager(this);
        }
        return mLayoutManager;
    }

    /**
     * Sets every entry's checked flag to the argument. The parameter shadows the isCheckAll field,
     * which this method leaves unchanged. historyItems must already be loaded.
     */
    private void setCheck(boolean isCheckAll) {
        for (HistoryItem item : this.historyItems) {
            item.setChecked(isCheckAll);
        }
    }

    /**
     * Builds the confirm dialog. Confirm deletes each checked entry from HistoryModel and then
     * DbUtils, removes it from historyItems, and leaves edit mode. Cancel only dismisses. The
     * dismiss listener repeats the edit-mode reset, so closing the dialog any way ends edit mode.
     */
    public void ShowDeleteDialog() {
        DeleteHintDialog.Builder builder = new DeleteHintDialog.Builder(this);
        builder.setMessage("是否删除选中历史记录");
        builder.setSureClickListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                for (HistoryItem item : mCheckList) {
                    // The URL is held in a final local so each completion callback deletes the URL
                    // of its own entry after the loop has moved on.
                    final String url = item.getUrl();
                    HistoryModel.deleteHistoryItem(url)
                            .subscribeOn(Schedulers.io())
                            .observeOn(Schedulers.main())
                            .subscribe(new CompletableOnSubscribe() {
                                @Override
                                public void onComplete() {
                                    DbUtils dbDao = new DbUtils(HistoryActivity.this);
                                    dbDao.deleteWeb(url);
                                }
                            });
                    // Entries leave historyItems right away rather than after the asynchronous
                    // delete, so the redraw below already omits them.
                    historyItems.remove(item);
                }
                // Resets the adapter, the title bar, the bottom bar and the select-all state
                // together, in the same way the edit toggle does when it leaves edit mode.
                webAdapter.setEdit(false);
                webAdapter.setBeanList(historyItems);
                webAdapter.notifyDataSetChanged();
                changeViewByEdit(false);
                AnimUtils.getInstance().BottomOutAnim1(HistoryActivity.this, bindingView.editControl);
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
                // Repeats the confirm handler's reset without deleting anything, so cancelling
                // still hides the bottom bar and clears the select-all state.
                dialogInterface.dismiss();
                webAdapter.setEdit(false);
                webAdapter.setBeanList(historyItems);
                webAdapter.notifyDataSetChanged();
                changeViewByEdit(false);
                AnimUtils.getInstance().BottomOutAnim1(HistoryActivity.this, bindingView.editControl);
                isCheckAll = false;
                bindingView.choicTxt.setEnabled(false);
            }
        });
        builder.create().show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pairs with MobclickAgent.onPause in onPause so Umeng analytics records while this screen
        // is in the foreground.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

}
