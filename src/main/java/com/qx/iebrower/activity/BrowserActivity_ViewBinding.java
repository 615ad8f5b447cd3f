/*
 * Connects BrowserActivity's view fields to the views in a layout and wires their clicks,
 * implementing ButterKnife's Unbinder. The constructor looks up each id in the source view, casts
 * the view to the field's type and stores it on the target. Five clickable views also get a
 * DebouncingOnClickListener that forwards to target.onViewClicked, and their raw View references
 * are kept here. unbind() may run once after construction: it nulls every target field and then
 * detaches those five listeners.
 */
package com.qx.iebrower.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.anthonycr.progress.AnimatedProgressBar;
import com.qx.iebrower.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class BrowserActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already cleared, so a second unbind
   * throws.
   */
  private BrowserActivity target;

  /**
   * These five fields keep the clickable views so unbind can still reach them and remove their
   * listeners after the target's fields are nulled.
   */
  private View searchHistoryView;
  private View webInfoBgView;
  private View addBiaoqianView;
  private View addShoucangView;
  private View fuziView;

  @UiThread
  public BrowserActivity_ViewBinding(BrowserActivity target) {
    // Binds against the activity's window decor view, so every required id must already be in that
    // view's hierarchy when this runs, or the lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BrowserActivity_ViewBinding(final BrowserActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is not found or the view is not of the given class;
    // the quoted string names the field in that error message.
    target.mBrowserFrame = Utils.findRequiredViewAsType(source, R.id.content_frame, "field 'mBrowserFrame'", FrameLayout.class);
    target.mUiLayout = Utils.findRequiredViewAsType(source, R.id.ui_layout, "field 'mUiLayout'", ViewGroup.class);
    target.mToolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'mToolbarLayout'", ViewGroup.class);
    target.bottom_bar = Utils.findRequiredViewAsType(source, R.id.bottom_bar, "field 'bottom_bar'", LinearLayout.class);
    target.bar_control = Utils.findRequiredViewAsType(source, R.id.bar_control, "field 'bar_control'", LinearLayout.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'mProgressBar'", AnimatedProgressBar.class);
    target.mSearchBar = Utils.findRequiredViewAsType(source, R.id.search_bar, "field 'mSearchBar'", RelativeLayout.class);
    target.menu_back = Utils.findRequiredViewAsType(source, R.id.menu_back, "field 'menu_back'", LinearLayout.class);
    target.menu_pre = Utils.findRequiredViewAsType(source, R.id.menu_pre, "field 'menu_pre'", LinearLayout.class);
    target.menu_home = Utils.findRequiredViewAsType(source, R.id.menu_home, "field 'menu_home'", LinearLayout.class);
    target.web_menu = Utils.findRequiredViewAsType(source, R.id.web_menu, "field 'web_menu'", LinearLayout.class);
    target.menu_tabs = Utils.findRequiredViewAsType(source, R.id.menu_tabs, "field 'menu_tabs'", FrameLayout.class);
    target.tab_number = Utils.findRequiredViewAsType(source, R.id.tab_number, "field 'tab_number'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.search_hint_layout = Utils.findRequiredViewAsType(source, R.id.search_hint_layout, "field 'search_hint_layout'", RelativeLayout.class);
    // For clickable views the lookup and the cast are split: the raw View is kept for unbind and
    // gets the listener, while the cast view goes to the target field. The description also names
    // onViewClicked, so an error for a missing view reports both uses.
    view = Utils.findRequiredView(source, R.id.search_history, "field 'search_history' and method 'onViewClicked'");
    target.search_history = Utils.castView(view, R.id.search_history, "field 'search_history'", LinearLayout.class);
    searchHistoryView = view;
    // DebouncingOnClickListener ignores a second click that arrives before its posted re-enable
    // has run, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five clickable views share onViewClicked, which receives the clicked view, so the
        // activity has to tell them apart itself, for example by id.
        target.onViewClicked(p0);
      }
    });
    target.hint_list = Utils.findRequiredViewAsType(source, R.id.hint_list, "field 'hint_list'", SwipeMenuRecyclerView.class);
    target.web_info_layout = Utils.findRequiredViewAsType(source, R.id.web_info_layout, "field 'web_info_layout'", LinearLayout.class);
    target.tab_layout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tab_layout'", LinearLayout.class);
    target.content_bg = Utils.findRequiredViewAsType(source, R.id.content_bg, "field 'content_bg'", ImageView.class);
    // The field recyclerView is bound to the id cycView; here the field name and the id name
    // differ.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.cycView, "field 'recyclerView'", SwipeMenuRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.web_info_bg, "field 'web_info_bg' and method 'onViewClicked'");
    target.web_info_bg = Utils.castView(view, R.id.web_info_bg, "field 'web_info_bg'", ImageView.class);
    webInfoBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.biaoti = Utils.findRequiredViewAsType(source, R.id.biaoti, "field 'biaoti'", TextView.class);
    target.wanzi = Utils.findRequiredViewAsType(source, R.id.wanzi, "field 'wanzi'", TextView.class);
    view = Utils.findRequiredView(source, R.id.add_biaoqian, "field 'add_biaoqian' and method 'onViewClicked'");
    target.add_biaoqian = Utils.castView(view, R.id.add_biaoqian, "field 'add_biaoqian'", Button.class);
    addBiaoqianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_shoucang, "field 'add_shoucang' and method 'onViewClicked'");
    target.add_shoucang = Utils.castView(view, R.id.add_shoucang, "field 'add_shoucang'", Button.class);
    addShoucangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fuzi, "field 'fuzi' and method 'onViewClicked'");
    target.fuzi = Utils.castView(view, R.id.fuzi, "field 'fuzi'", Button.class);
    fuziView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.no_input_hint_layout = Utils.findRequiredViewAsType(source, R.id.no_input_hint_layout, "field 'no_input_hint_layout'", LinearLayout.class);
    target.no_hint_cyc = Utils.findRequiredViewAsType(source, R.id.no_hint_cyc, "field 'no_hint_cyc'", SwipeMenuRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BrowserActivity target = this.target;
    // Clearing target before anything else makes unbind one-shot: a repeated call throws instead
    // of working on fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references into the view tree, so those views can be
    // garbage collected once nothing else holds them.
    target.mBrowserFrame = null;
    target.mUiLayout = null;
    target.mToolbarLayout = null;
    target.bottom_bar = null;
    target.bar_control = null;
    target.mProgressBar = null;
    target.mSearchBar = null;
    target.menu_back = null;
    target.menu_pre = null;
    target.menu_home = null;
    target.web_menu = null;
    target.menu_tabs = null;
    target.tab_number = null;
    target.mToolbar = null;
    target.search_hint_layout = null;
    target.search_history = null;
    target.hint_list = null;
    target.web_info_layout = null;
    target.tab_layout = null;
    target.content_bg = null;
    target.recyclerView = null;
    target.web_info_bg = null;
    target.biaoti = null;
    target.wanzi = null;
    target.add_biaoqian = null;
    target.add_shoucang = null;
    target.fuzi = null;
    target.no_input_hint_layout = null;
    target.no_hint_cyc = null;

    // Each listener's anonymous class captures target, so removing it stops a view that is still
    // attached from calling back into the activity after unbinding.
    searchHistoryView.setOnClickListener(null);
    searchHistoryView = null;
    webInfoBgView.setOnClickListener(null);
    webInfoBgView = null;
    addBiaoqianView.setOnClickListener(null);
    addBiaoqianView = null;
    addShoucangView.setOnClickListener(null);
    addShoucangView = null;
    fuziView.setOnClickListener(null);
    fuziView = null;
  }
}
