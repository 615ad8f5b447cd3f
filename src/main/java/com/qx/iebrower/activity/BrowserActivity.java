/*
 * Runs the browser screen. onCreate wires the address field, the three hint lists, the tab list
 * and the bottom bar. It then hands tab work to BrowserPresenter, whose TabsView and UIController
 * callbacks swap the WebView in mBrowserFrame and refresh the tab count, progress and back/forward
 * buttons. Typed text goes through searchTheWeb, which picks an address or a search URL and loads
 * it in the current tab. The hint, tab and page-info panels are plain views shown or hidden by
 * visibility, and onBackPressed closes them in a fixed order. Results from the file chooser, the
 * list screens and the scanner come back through onActivityResult, keyed by the three request
 * codes.
 */
package com.qx.iebrower.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.anthonycr.bonsai.Schedulers;
import com.anthonycr.bonsai.SingleOnSubscribe;
import com.anthonycr.grant.PermissionsManager;
import com.anthonycr.progress.AnimatedProgressBar;
import com.qx.iebrower.R;
import com.qx.iebrower.adapter.HotAdapter;
import com.qx.iebrower.adapter.SearchAdapter;
import com.qx.iebrower.adapter.SearchHintAdapter;
import com.qx.iebrower.app.BrowserApp;
import com.qx.iebrower.bean.DBSearch;
import com.qx.iebrower.bean.DBWeb;
import com.qx.iebrower.bean.Update;
import com.qx.iebrower.browser.BrowserPresenter;
import com.qx.iebrower.browser.TabsView;
import com.qx.iebrower.constant.Constants;
import com.qx.iebrower.controller.UIController;
import com.qx.iebrower.database.HistoryItem;
import com.qx.iebrower.database.bookmark.BookmarkModel;
import com.qx.iebrower.database.bookmark.LabelModel;
import com.qx.iebrower.database.history.HistoryModel;
import com.qx.iebrower.dialog.LightningDialogBuilder;
import com.qx.iebrower.dialog.WebMenuDialog;
import com.qx.iebrower.presenter.IUpdateDialog;
import com.qx.iebrower.presenter.UpdatePresenter;
import com.qx.iebrower.utils.DbUtils;
import com.qx.iebrower.utils.DensityUtil;
import com.qx.iebrower.utils.ProxyUtils;
import com.qx.iebrower.utils.WebUtils;
import com.qx.iebrower.view.LightningView;
import com.qx.iebrower.view.UpdateDialog;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import javax.inject.Inject;

import butterknife.ButterKnife;

/**
 * The browser screen: address field with its search panel, bottom bar, tab panel and page-info
 * panel. Tab work goes through BrowserPresenter.
 */
public class BrowserActivity extends ThemableBrowserActivity implements UIController, TabsView, IUpdateDialog {

    /**
     * The request codes tell results apart in onActivityResult. REQUEST_URL is shared by the
     * label, bookmark and history screens, which all answer in the same form.
     */
    private static final int REQUEST_FILE = 1;
    private static final int REQUEST_URL = 2;
    private static final int REQUEST_SCAN = 3;

    /**
     * These injected fields are null until BrowserApp's component injects this activity, which is
     * the first statement of onCreate.
     */
    @Inject BookmarkModel mBookmarkManager;
    @Inject LabelModel mLabelManager;
    @Inject LightningDialogBuilder mBookmarksDialogBuilder;
    @Inject ProxyUtils mProxyUtils;

    // written by BrowserActivity_ViewBinding
    FrameLayout mBrowserFrame;
    ViewGroup mUiLayout;
    ViewGroup mToolbarLayout;
    LinearLayout bottom_bar;
    LinearLayout bar_control;
    AnimatedProgressBar mProgressBar;
    RelativeLayout mSearchBar;
    LinearLayout menu_back;
    LinearLayout menu_pre;
    LinearLayout menu_home;
    LinearLayout web_menu;
    FrameLayout menu_tabs;
    TextView tab_number;
    Toolbar mToolbar;
    RelativeLayout search_hint_layout;
    LinearLayout search_history;
    SwipeMenuRecyclerView hint_list;
    LinearLayout web_info_layout;
    LinearLayout tab_layout;
    ImageView content_bg;
    SwipeMenuRecyclerView recyclerView;
    ImageView web_info_bg;
    TextView biaoti;
    TextView wanzi;
    Button add_biaoqian;
    Button add_shoucang;
    Button fuzi;
    LinearLayout no_input_hint_layout;
    SwipeMenuRecyclerView no_hint_cyc;

    /**
     * Looked up with findViewById after binding, rather than being set with the bound fields
     * above.
     */
    private EditText mSearch;
    private BrowserPresenter mPresenter;
    private SearchAdapter searchAdapter;
    private HotAdapter hotAdapter;
    private SearchHintAdapter hintAdapter;
    private TabAdapter tabAdapter;
    /**
     * Holds the older single-Uri upload callback. It is answered once in onActivityResult and then
     * cleared.
     */
    private ValueCallback<Uri> mUploadMessage;
    /**
     * Holds the multi-Uri upload callback. Like mUploadMessage, it is answered once and then set
     * back to null.
     */
    private ValueCallback<Uri[]> mFilePathCallback;
    /**
     * Non-null exactly while a full-screen view from the page is shown; onBackPressed checks it
     * before anything else.
     */
    private View mCustomView;
    private WebChromeClient.CustomViewCallback mCustomViewCallback;
    /**
     * Time of the last back press that showed the exit toast. It starts at 0, so currentTimeMillis
     * minus exitTime is far above 2000 on the first press and that press always shows the toast.
     */
    private long exitTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection comes before super.onCreate, so mPreferences and the other injected fields are
        // set before any superclass setup runs.
        BrowserApp.getAppComponent().inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Must follow setContentView. Every bound view field used below is null until this call.
        ButterKnife.bind(this);
        mPresenter = new BrowserPresenter(this);

        mSearch = (EditText) findViewById(R.id.search);
        mSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Enter comes as a down and an up event; act once
                if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
                    searchTheWeb(mSearch.getText().toString());
                }
                // Returning true consumes every editor action, including the ignored up event, so
                // no default handling follows.
                return true;
            }
        });
        mSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Focus is the single switch for the hint panel. The clearFocus calls elsewhere in
                // this class close the panel and the keyboard through this listener.
                search_hint_layout.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
                if (hasFocus) {
                    showHints(mSearch.getText().toString());
                } else {
                    ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(mSearch.getWindowToken(), 0);
                }
            }
        });
        mSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The focus check keeps text written by updateUrl from refreshing the hints, since
                // updateUrl writes only while the field is unfocused.
                if (mSearch.hasFocus()) {
                    showHints(s.toString());
                }
            }
        });
        View.OnLongClickListener infoListener = new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                LightningView tab = getTabModel().getCurrentTab();
                if (tab != null) {
                    // Clearing focus first closes the hint panel, so it and the page-info panel
                    // are never shown together by this path.
                    mSearch.clearFocus();
                    // biaoti gets the title and wanzi the URL; the copy button later copies
                    // wanzi's text.
                    biaoti.setText(tab.getTitle());
                    wanzi.setText(tab.getUrl());
                    web_info_layout.setVisibility(View.VISIBLE);
                }
                // Returns true even without a tab, so the long press never falls through to the
                // field's own long-press handling.
                return true;
            }
        };
        mSearchBar.setOnLongClickListener(infoListener);
        mSearch.setOnLongClickListener(infoListener);

        // search history: a tap searches again, a swipe deletes it
        searchAdapter = new SearchAdapter(this, new DbUtils(this).getSearchRecord());
        searchAdapter.setOnItemClickLitener(new SearchAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, String data) {
                searchTheWeb(data);
            }
        });
        no_hint_cyc.setLayoutManager(new LinearLayoutManager(this));
        no_hint_cyc.setSwipeMenuCreator(swipeMenu("删除"));
        no_hint_cyc.setSwipeMenuItemClickListener(new SwipeMenuItemClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge) {
                menuBridge.closeMenu();
                // The adapter position indexes both the bean list and the row. The bean's title is
                // the key passed to deleteSearch, and then the same row is removed from the list.
                int position = menuBridge.getAdapterPosition();
                new DbUtils(BrowserActivity.this).deleteSearch(searchAdapter.getBeans().get(position).getTitle());
                searchAdapter.remove(position);
            }
        });
        no_hint_cyc.setAdapter(searchAdapter);

        // A tap on a hot entry loads its data string as given, without the toUrl check that typed
        // text gets.
        hotAdapter = new HotAdapter(this, Constants.hotBeans);
        hotAdapter.setOnItemClickLitener(new HotAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, String data) {
                loadInCurrentTab(data);
            }
        });
        RecyclerView hotList = (RecyclerView) findViewById(R.id.hot_list);
        hotList.setLayoutManager(new LinearLayoutManager(this));
        hotList.setAdapter(hotAdapter);

        hintAdapter = new SearchHintAdapter(this);
        // This adapter reuses SearchAdapter's listener type. A tapped hint is loaded directly, not
        // searched.
        hintAdapter.setOnItemClickLitener(new SearchAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, String data) {
                loadInCurrentTab(data);
            }
        });
        hint_list.setLayoutManager(new LinearLayoutManager(this));
        hint_list.setAdapter(hintAdapter);

        // tab panel: a tap switches, a swipe closes
        tabAdapter = new TabAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setSwipeMenuCreator(swipeMenu("关闭"));
        recyclerView.setSwipeMenuItemClickListener(new SwipeMenuItemClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge) {
                menuBridge.closeMenu();
                // The adapter position equals the tab index, because TabAdapter binds row n to
                // getTabAtPosition(n).
                tabCloseClicked(menuBridge.getAdapterPosition());
            }
        });
        recyclerView.setAdapter(tabAdapter);
        findViewById(R.id.new_tab).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                newTabButtonClicked();
            }
        });

        View.OnClickListener barListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.menu_back:
                        onBackButtonPressed();
                        break;
                    case R.id.menu_pre:
                        onForwardButtonPressed();
                        break;
                    case R.id.menu_home:
                        onHomeButtonPressed();
                        break;
                    case R.id.web_menu:
                        new WebMenuDialog.Builder(BrowserActivity.this)
                                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                                    @Override
                                    public void onDismiss(DialogInterface dialog) {
                                        // the builder calls it on every dismiss; nothing to restore
                                    }
                                }).create().show();
                        break;
                    case R.id.menu_tabs:
                        // Clearing focus closes the hint panel. The refresh picks up titles that
                        // changed while the panel was hidden.
                        mSearch.clearFocus();
                        tabAdapter.notifyDataSetChanged();
                        tab_layout.setVisibility(View.VISIBLE);
                        break;
                }
            }
        };
        menu_back.setOnClickListener(barListener);
        menu_pre.setOnClickListener(barListener);
        menu_home.setOnClickListener(barListener);
        web_menu.setOnClickListener(barListener);
        menu_tabs.setOnClickListener(barListener);

        // Tab setup runs after every adapter and view is ready, because the TabsView callbacks it
        // may trigger use tabAdapter, tab_number and mBrowserFrame. The intent's data string,
        // which may be null, is passed on as the start URL.
        mPresenter.setupTabs(getIntent().getDataString());
        // Asks for update information. A result arrives through showUpdateDialog.
        new UpdatePresenter(this).requestUpdateInfo();
    }

    private SwipeMenuCreator swipeMenu(final String text) {
        return new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
                // Only the right-hand menu gets an item: one button 56 dp wide, converted to
                // pixels by DensityUtil.dip2px, filling the row's height. Both swipe lists share
                // this shape and differ only in the label text.
                swipeRightMenu.addMenuItem(new SwipeMenuItem(BrowserActivity.this)
                        .setBackground(R.drawable.selector_red)
                        .setText(text)
                        .setTextColor(Color.WHITE)
                        .setWidth(DensityUtil.dip2px(56))
                        .setHeight(LinearLayout.LayoutParams.MATCH_PARENT));
            }
        };
    }

    /**
     * Empty text: search history and hot words; typed text: matching bookmarks, labels, history.
     */
    private void showHints(String text) {
        // With empty text, the search record is read again from DbUtils each time, so new searches
        // and deletions show without any other refresh.
        if (text.isEmpty()) {
            hint_list.setVisibility(View.GONE);
            no_input_hint_layout.setVisibility(View.VISIBLE);
            searchAdapter.setBeans(new DbUtils(this).getSearchRecord());
            searchAdapter.notifyDataSetChanged();
            hotAdapter.setBeans(Constants.hotBeans);
            hotAdapter.notifyDataSetChanged();
        } else {
            no_input_hint_layout.setVisibility(View.GONE);
            hint_list.setVisibility(View.VISIBLE);
            // The matching itself is done by SearchHintAdapter; this method only switches which
            // list is visible.
            hintAdapter.search(text);
        }
    }

    private void loadInCurrentTab(String url) {
        // Clearing focus before loading closes the hint panel and the keyboard. It also lets
        // updateUrl write the new address, since updateUrl skips the field while it has focus.
        mSearch.clearFocus();
        mPresenter.loadUrlInCurrentView(url);
    }

    private void toast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * The URL a typed text names ("http://" added to a bare host), or null when it is words.
     */
    public static String toUrl(String text) {
        if (text.matches("[a-zA-Z][a-zA-Z0-9+.-]*://\\S+")) {
            return text;
        }
        if (Patterns.WEB_URL.matcher(text).matches()) {
            return "http://" + text;
        }
        return null;
    }

    /**
     * The search address for words: the server's, else the default, with the words URL-encoded.
     */
    public static String toSearchUrl(String words) {
        // A null or empty searchAdmin falls back to DEFAULT_SEARCH. The base is used as a prefix,
        // so the words are appended straight after it.
        String base = TextUtils.isEmpty(Constants.searchAdmin) ? Constants.DEFAULT_SEARCH : Constants.searchAdmin;
        try {
            // URL-encoding turns "a b" into "a+b" and escapes non-ASCII text as UTF-8 percent
            // codes.
            return base + URLEncoder.encode(words, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always supported by the platform, so this branch does not occur in
            // practice.
            throw new RuntimeException(e);
        }
    }

    void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.search_history:
                new DbUtils(this).clearSearchRecord();
                // Refreshes the empty-input lists from the cleared record.
                showHints("");
                break;
            case R.id.web_info_bg:
                // A tap on the page-info background closes that panel.
                web_info_layout.setVisibility(View.GONE);
                break;
            case R.id.add_biaoqian:
                addLabel();
                break;
            case R.id.add_shoucang:
                addBookmark();
                break;
            case R.id.fuzi:
                // Copies wanzi's text, which is the page URL set when the panel was opened.
                BrowserApp.copyToClipboard(this, wanzi.getText().toString());
                toast("已复制");
                break;
        }
    }

    @Override
    public void searchTheWeb(@NonNull String query) {
        // Trimmed, blank input is ignored. For example, " hello " becomes "hello", toUrl gives
        // null, the word is recorded in the search history and the search address for "hello" is
        // loaded. Text that is an address is loaded without being recorded.
        String text = query.trim();
        if (text.isEmpty()) {
            return;
        }
        String url = toUrl(text);
        if (url == null) {
            new DbUtils(this).addSearch(new DBSearch(null, text, null, 0));
            url = toSearchUrl(text);
        }
        loadInCurrentTab(url);
    }

    /**
     * Current page as a HistoryItem, or null without a tab.
     */
    private HistoryItem currentPage() {
        LightningView tab = getTabModel().getCurrentTab();
        // A snapshot of the current tab's URL and title at this moment.
        return tab == null ? null : new HistoryItem(tab.getUrl(), tab.getTitle());
    }

    @Override
    public void addLabel() {
        HistoryItem item = currentPage();
        if (item == null) {
            return;
        }
        // The lookup and insert run on the io scheduler and the toast on the main thread. Only a
        // TRUE result counts as added; null or false shows the already-exists message.
        mLabelManager.addLabelIfNotExists(item)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.main())
                .subscribe(new SingleOnSubscribe<Boolean>() {
                    @Override
                    public void onItem(@Nullable Boolean added) {
                        toast(Boolean.TRUE.equals(added) ? "已添加标签" : "标签已存在");
                    }
                });
    }

    @Override
    public void addBookmark() {
        HistoryItem item = currentPage();
        if (item == null) {
            return;
        }
        // Same flow as addLabel, using the bookmark model and its own messages.
        mBookmarkManager.addBookmarkIfNotExists(item)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.main())
                .subscribe(new SingleOnSubscribe<Boolean>() {
                    @Override
                    public void onItem(@Nullable Boolean added) {
                        toast(Boolean.TRUE.equals(added) ? "已添加收藏" : "收藏已存在");
                    }
                });
    }

    // TabsView: the tab count and the tab list follow every change
    @Override
    public void tabsInitialized() {
        updateTabs();
    }

    @Override
    public void tabAdded() {
        updateTabs();
    }

    @Override
    public void tabRemoved(int position) {
        updateTabs();
    }

    @Override
    public void tabChanged(int position) {
        updateTabs();
    }

    private void updateTabs() {
        // The count is read live from the tab model, which is also TabAdapter's only data source.
        tab_number.setText(String.valueOf(getTabModel().size()));
        tabAdapter.notifyDataSetChanged();
    }

    @Override
    public void tabChanged(LightningView tab) {
        WebView webView = tab.getWebView();
        // The frame holds one WebView at a time. The swap is skipped when the tab's WebView is
        // already the child, so selecting the current tab again does not detach and reattach it.
        if (mBrowserFrame.getChildAt(0) != webView) {
            mBrowserFrame.removeAllViews();
            mBrowserFrame.addView(webView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // Goes through updateUrl, so the field keeps the user's text if it has focus.
        updateUrl(tab.getUrl(), false, true);
        updateProgress(tab.getProgress());
        setBackButtonEnabled(tab.canGoBack());
        setForwardButtonEnabled(tab.canGoForward());
    }

    @Override
    public TabsManager getTabModel() {
        return mPresenter.getTabsManager();
    }

    @Override
    public void tabCloseClicked(int position) {
        mPresenter.deleteTab(position);
    }

    @Override
    public void tabClicked(int position) {
        tab_layout.setVisibility(View.GONE);
        mPresenter.tabChanged(position);
    }

    @Override
    public void newTabButtonClicked() {
        tab_layout.setVisibility(View.GONE);
        // A null URL is passed to newTab, and true brings the new tab to the front.
        mPresenter.newTab(null, true);
    }

    @Override
    public void newTabButtonLongClicked() {
    }

    @Override
    public void closeEmptyTab() {
        // Closes the current tab by its index in the tab model.
        mPresenter.deleteTab(getTabModel().indexOfCurrentTab());
    }

    @Override
    public void showCloseDialog(final int position) {
        new AlertDialog.Builder(this)
                .setMessage("关闭此标签页？")
                .setPositiveButton("关闭", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mPresenter.deleteTab(position);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    @Override
    public void handleNewTab(@NonNull LightningDialogBuilder.NewTab newTab, @NonNull String originalUrl) {
        // Only FOREGROUND switches to the new tab; any other value opens it in the background.
        mPresenter.newTab(originalUrl, newTab == LightningDialogBuilder.NewTab.FOREGROUND);
    }

    @Override
    public void onCreateWindow(Message resultMsg) {
        // "" opens a tab that loads nothing; the page's new window goes into it
        if (mPresenter.newTab("", true)) {
            // The new tab is taken to be the last one in the tab model. Its WebView is handed to
            // the opener through the transport, and sendToTarget completes the request. If newTab
            // returns false, the message is never sent.
            LightningView tab = getTabModel().getTabAtPosition(getTabModel().last());
            WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
            transport.setWebView(tab.getWebView());
            resultMsg.sendToTarget();
        }
    }

    @Override
    public void onCloseWindow(LightningView tabToClose) {
        // positionOf turns the tab into an index for deleteTab.
        mPresenter.deleteTab(getTabModel().positionOf(tabToClose));
    }

    @Override
    public void updateUrl(@Nullable String url, boolean isLoading, boolean urlIsGood) {
        // leave the field alone while the user types in it
        if (!mSearch.hasFocus()) {
            mSearch.setText(url);
        }
    }

    @Override
    public void titleChanged(String title) {
        // Only the tab list shows titles, so a title change just refreshes it.
        tabAdapter.notifyDataSetChanged();
    }

    @Override
    public void updateProgress(int n) {
        mProgressBar.setProgress(n);
    }

    @Override
    public void setBackButtonEnabled(boolean isEnabled) {
        menu_back.setEnabled(isEnabled);
        // Disabled buttons are shown at 40% opacity as well as being disabled.
        menu_back.setAlpha(isEnabled ? 1f : 0.4f);
    }

    @Override
    public void setForwardButtonEnabled(boolean isEnabled) {
        menu_pre.setEnabled(isEnabled);
        menu_pre.setAlpha(isEnabled ? 1f : 0.4f);
    }

    @Override
    public void onBackButtonPressed() {
        LightningView tab = getTabModel().getCurrentTab();
        if (tab != null && tab.canGoBack()) {
            tab.goBack();
        }
    }

    @Override
    public void onForwardButtonPressed() {
        LightningView tab = getTabModel().getCurrentTab();
        if (tab != null && tab.canGoForward()) {
            tab.goForward();
        }
    }

    @Override
    public void onHomeButtonPressed() {
        LightningView tab = getTabModel().getCurrentTab();
        if (tab != null) {
            tab.loadHomepage();
        }
    }

    @Override
    public void updateHistory(@Nullable String title, @NonNull String url) {
        // the home page is the app's own file, not a visit
        if (url.startsWith("file:")) {
            return;
        }
        // Recorded on the io scheduler with no subscriber, so the result is not observed.
        HistoryModel.visitHistoryItem(url, title).subscribeOn(Schedulers.io()).subscribe();
    }

    @Override
    public void webIconChanged(String url) {
        LightningView tab = getTabModel().getCurrentTab();
        if (tab != null) {
            // The parameter is the icon's URL. It is stored next to the current tab's page URL.
            new DbUtils(this).addWeb(new DBWeb(null, tab.getUrl(), url));
        }
    }

    @Override
    public void webIconChanged(Bitmap icon) {
    }

    @Override
    public void handleHistoryChange() {
    }

    @Override
    public boolean getUseDarkTheme() {
        // The theme is fixed: never dark, with a white UI colour.
        return false;
    }

    @Override
    public int getUiColor() {
        return Color.WHITE;
    }

    @Override
    public void showButtomBar() {
        bottom_bar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideButtomBar() {
        bottom_bar.setVisibility(View.GONE);
    }

    @Override
    public void hideActionBar() {
        mToolbarLayout.setVisibility(View.GONE);
    }

    @Override
    public void showActionBar() {
        mToolbarLayout.setVisibility(View.VISIBLE);
    }

    // menu entries: lists answer with result code 1 and extra "url"
    @Override
    public void openLable() {
        startActivityForResult(new Intent(this, LabelActivity.class), REQUEST_URL);
    }

    @Override
    public void openBookmark() {
        startActivityForResult(new Intent(this, BookmarkActivity.class), REQUEST_URL);
    }

    @Override
    public void openHistory() {
        startActivityForResult(new Intent(this, HistoryActivity.class), REQUEST_URL);
    }

    @Override
    public void openDownload() {
        startActivity(new Intent(this, DownloadActivity.class));
    }

    @Override
    public void openSet() {
        startActivity(new Intent(this, SetActivity.class));
    }

    @Override
    public void getCode() {
        // The scanner answers in the same form as the lists, but its text goes through
        // searchTheWeb in onActivityResult.
        startActivityForResult(new Intent(this, ScanActivity.class), REQUEST_SCAN);
    }

    @Override
    public void bookmarkButtonClicked() {
        openBookmark();
    }

    @Override
    public void labelButtonClicked() {
        openLable();
    }

    @Override
    public void bookmarkItemClicked(@NonNull HistoryItem item) {
        loadInCurrentTab(item.getUrl());
    }

    @Override
    public void labelItemClicked(@NonNull HistoryItem item) {
        loadInCurrentTab(item.getUrl());
    }

    @Override
    public void handleBookmarkDeleted(@NonNull HistoryItem item) {
        // The empty subscriber starts the delete on the io scheduler and ignores its result; the
        // label delete below does the same.
        mBookmarkManager.deleteBookmark(item).subscribeOn(Schedulers.io()).subscribe(new SingleOnSubscribe<Boolean>() {
        });
    }

    @Override
    public void handleLabelDeleted(@NonNull HistoryItem item) {
        mLabelManager.deleteLabel(item).subscribeOn(Schedulers.io()).subscribe(new SingleOnSubscribe<Boolean>() {
        });
    }

    @Override
    public void handleBookmarksChange() {
    }

    @Override
    public void handleLabelsChange() {
    }

    @Override
    public void doFind() {
        LightningView tab = getTabModel().getCurrentTab();
        if (tab != null) {
            // Opens the WebView's own find-in-page bar.
            tab.getWebView().showFindDialog(null, true);
        }
    }

    @Override
    public void doWebShut() {
        LightningView tab = getTabModel().getCurrentTab();
        if (tab != null) {
            // WebView.clearCache clears the application's shared resource cache, so one tab's
            // WebView is enough. Cookies and web storage are then cleared even when there is no
            // tab.
            tab.getWebView().clearCache(true);
        }
        WebUtils.clearCookies(this);
        WebUtils.clearWebStorage();
        toast("已清除网页数据");
    }

    @Override
    public void appExit() {
        LightningView tab = getTabModel().getCurrentTab();
        // Each clean-up step is controlled by its own preference. The presenter is shut down
        // before finish.
        if (mPreferences.getClearCacheExit() && tab != null) {
            tab.getWebView().clearCache(true);
        }
        if (mPreferences.getClearCookiesExitEnabled()) {
            WebUtils.clearCookies(this);
        }
        if (mPreferences.getClearWebStorageExitEnabled()) {
            WebUtils.clearWebStorage();
        }
        mPresenter.shutdown();
        finish();
    }

    @Override
    public void showUpdateDialog(Update update) {
        new UpdateDialog(this, update).show();
    }

    @Override
    public void openFileChooser(ValueCallback<Uri> uploadMsg) {
        mUploadMessage = uploadMsg;
        startFileChooser();
    }

    @Override
    public void showFileChooser(ValueCallback<Uri[]> uploadMsg) {
        mFilePathCallback = uploadMsg;
        startFileChooser();
    }

    private void startFileChooser() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // Any MIME type may be picked; the chooser title is shown above the candidate apps.
        intent.setType("*/*");
        startActivityForResult(Intent.createChooser(intent, "选择文件"), REQUEST_FILE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_FILE) {
            // a cancel hands the page null
            Uri result = resultCode == RESULT_OK && data != null ? data.getData() : null;
            if (mUploadMessage != null) {
                mUploadMessage.onReceiveValue(result);
                mUploadMessage = null;
            }
            if (mFilePathCallback != null) {
                // A single Uri is wrapped into an array, and null stays null to signal a cancel.
                // Both callbacks are cleared after answering, so each upload is answered once.
                mFilePathCallback.onReceiveValue(result == null ? null : new Uri[]{result});
                mFilePathCallback = null;
            }
        } else if (resultCode == 1 && data != null && data.getStringExtra("url") != null) {
            if (requestCode == REQUEST_SCAN) {
                // Scanned text may be words or an address, so it goes through searchTheWeb. List
                // items are already addresses and are loaded directly.
                searchTheWeb(data.getStringExtra("url"));
            } else {
                loadInCurrentTab(data.getStringExtra("url"));
            }
        }
    }

    @Override
    public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        mCustomView = view;
        mCustomViewCallback = callback;
        // The full-screen view is laid over the whole UI in mUiLayout, above the browser and the
        // bars.
        mUiLayout.addView(view, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback, int requestedOrientation) {
        // The orientation is set before the view is shown.
        setRequestedOrientation(requestedOrientation);
        onShowCustomView(view, callback);
    }

    @Override
    public void onHideCustomView() {
        // Returns early when no view is shown, so a repeated hide does nothing.
        if (mCustomView == null) {
            return;
        }
        mUiLayout.removeView(mCustomView);
        // The page is told the view is gone only after it is removed. Both fields are then
        // cleared.
        mCustomViewCallback.onCustomViewHidden();
        mCustomView = null;
        mCustomViewCallback = null;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwards the answer to PermissionsManager so its pending requests get their result.
        PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // settings screens may have changed what the WebViews use
        for (LightningView tab : getTabModel().getAllTabs()) {
            tab.initializeSettings();
        }
        LightningView tab = getTabModel().getCurrentTab();
        if (tab != null) {
            // Only the current tab's WebView is resumed; the others are left as they are.
            tab.onResume();
        }
    }

    /**
     * Ends full-screen video, else closes an open panel, else goes back in the tab, else exits on a
     * second press within 2 s.
     */
    @Override
    public void onBackPressed() {
        LightningView tab = getTabModel().getCurrentTab();
        // The order matters: full-screen view first, then the page-info panel, the tab panel, the
        // hint panel (closed by clearing focus) and tab history, and only then exit.
        if (mCustomView != null) {
            onHideCustomView();
        } else if (web_info_layout.getVisibility() == View.VISIBLE) {
            web_info_layout.setVisibility(View.GONE);
        } else if (tab_layout.getVisibility() == View.VISIBLE) {
            tab_layout.setVisibility(View.GONE);
        } else if (search_hint_layout.getVisibility() == View.VISIBLE) {
            mSearch.clearFocus();
        } else if (tab != null && tab.canGoBack()) {
            tab.goBack();
        } else if (System.currentTimeMillis() - exitTime > 2000) {
            toast("再按一次退出程序");
            exitTime = System.currentTimeMillis();
        } else {
            appExit();
        }
    }

    /**
     * The tab panel's list: each tab by its title.
     */
    private class TabAdapter extends RecyclerView.Adapter<HotAdapter.ViewHolder> {

        @Override
        public HotAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Reuses HotAdapter's view holder and the item_hot layout, filling only its title.
            return new HotAdapter.ViewHolder(getLayoutInflater().inflate(R.layout.item_hot, parent, false), BrowserActivity.this);
        }

        @Override
        public void onBindViewHolder(final HotAdapter.ViewHolder holder, int position) {
            holder.title.setText(getTabModel().getTabAtPosition(position).getTitle());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at tap time, not bind time, so it stays right after
                    // rows have moved.
                    tabClicked(holder.getAdapterPosition());
                }
            });
        }

        @Override
        public int getItemCount() {
            // The adapter keeps no list of its own. It depends on notifyDataSetChanged after every
            // tab change to stay in step with the tab model.
            return getTabModel().size();
        }
    }
}
