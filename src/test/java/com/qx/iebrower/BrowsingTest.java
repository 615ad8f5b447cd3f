/*
 * Drives a launched MainActivity through the browsing features by calling the tab's WebViewClient
 * and WebChromeClient directly, because Robolectric's WebView does not run page loads by itself.
 * Every test calls start, which waits until the SEARCH prefix and the hot words are in effect;
 * apiData provides a copy of the API properties with SEARCH appended as the default engine.
 * Helpers type into the address field, click views, idle the main looper and simulate a page
 * lifecycle with finish. Results are read from the shadow WebView, the history and search-record
 * databases, toasts, dialogs and the clipboard.
 */
package com.qx.iebrower;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.CookieManager;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.TextView;

import com.anthonycr.bonsai.SingleOnSubscribe;
import com.anthonycr.progress.AnimatedProgressBar;
import com.qx.iebrower.activity.BrowserActivity;
import com.qx.iebrower.activity.MainActivity;
import com.qx.iebrower.adapter.SearchAdapter;
import com.qx.iebrower.app.BrowserApp;
import com.qx.iebrower.bean.DBSearch;
import com.qx.iebrower.constant.Constants;
import com.qx.iebrower.database.HistoryItem;
import com.qx.iebrower.database.bookmark.BookmarkModel;
import com.qx.iebrower.database.bookmark.LabelModel;
import com.qx.iebrower.preference.PreferenceManager;
import com.qx.iebrower.utils.DbUtils;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Browsing: address field, bottom bar, history recording, search and page-info panels, page features, exit. */
@RunWith(RobolectricTestRunner.class)
public class BrowsingTest extends Host {

    /**
     * The query is URL-encoded and appended to this prefix, so "hello world" becomes SEARCH +
     * "hello+world".
     */
    private static final String SEARCH = "https://find.test/s?q=";
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    private BrowserActivity a;
    private WebView w;
    private WebViewClient client;
    private WebChromeClient chrome;

    @Override
    protected File apiData() throws Exception {
        // The copy goes into a TemporaryFolder file, so the shared properties stay unchanged and
        // the file is removed after each test.
        File f = tmp.newFile();
        Files.write(f.toPath(), (new String(Files.readAllBytes(Paths.get("stubs/apistub/api.properties")), "UTF-8")
                + "\nsearch.default=" + SEARCH + "\n").getBytes("UTF-8"));
        return f;
    }

    private void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // setup() runs create, start and resume, so the activity and its first tab exist before
        // the wait below.
        a = Robolectric.buildActivity(MainActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
        // Waiting for SEARCH itself, and not just a non-null value, ensures the search.default
        // from apiData is the one in effect.
        idleUntil(() -> SEARCH.equals(Constants.searchAdmin) && Constants.hotBeans != null);
        w = a.getTabModel().getCurrentTab().getWebView();
        // The clients come from the shadow, so the tests call the exact objects that the tab
        // installed.
        client = shadowOf(w).getWebViewClient();
        chrome = shadowOf(w).getWebChromeClient();
    }

    @SuppressWarnings("unchecked")
    private <T extends View> T v(int id) {
        return (T) a.findViewById(id);
    }

    private void click(int id) {
        v(id).performClick();
        // Idling runs any work the click posted to the main thread before the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void go(String text) {
        EditText search = v(R.id.search);
        search.setText(text);
        // IME_ACTION_GO reproduces the keyboard's Go key, the submit path of the address field.
        search.onEditorAction(EditorInfo.IME_ACTION_GO);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String loaded() {
        return shadowOf(w).getLastLoadedUrl();
    }

    private void finish(String url, String title) {
        // Order matters: onPageStarted clears the stored title, so the title has to arrive
        // afterwards for onPageFinished to see it.
        client.onPageStarted(w, url, null);
        chrome.onReceivedTitle(w, title);
        client.onPageFinished(w, url);
    }

    private static List<HistoryItem> history() {
        return BrowserApp.getAppComponent().historyDatabase().getLastHundredItems();
    }

    private List<String> searches() {
        List<String> titles = new ArrayList<>();
        for (DBSearch s : new DbUtils(a).getSearchRecord()) {
            titles.add(s.getTitle());
        }
        return titles;
    }

    private void focusSearch(String text) {
        EditText search = v(R.id.search);
        search.requestFocus();
        search.setText(text);
        // Laying out at 480x800 makes the RecyclerViews create the view holders that the tests
        // look up.
        layout();
    }

    private void layout() {
        View root = a.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
    }

    private void toast(String text) throws Exception {
        // Passes once the latest toast has exactly this text; an older toast with the same text
        // would also pass.
        idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void addressFieldLoadsUrlsAndSearchesWords() throws Exception {
        start();
        String url = "http://127.0.0.1:" + api.getAddress().getPort() + "/a.html";
        go(url);
        assertEquals(url, loaded());
        go("hello world");
        go("hello world");
        assertEquals(SEARCH + "hello+world", loaded());
        // The same words searched twice leave one record, so duplicate searches are merged.
        assertEquals(Collections.singletonList("hello world"), searches());
        // Blank input loads nothing, and the last URL is still the previous search.
        go("  ");
        assertEquals(SEARCH + "hello+world", loaded());
    }

    @Test
    public void urlOrWordsAndSearchEncoding() throws Exception {
        start();
        go(" example.com/x ");
        assertEquals("http://example.com/x", loaded());
        // An explicit non-http scheme is loaded exactly as typed.
        go("ftp://h.test/f");
        assertEquals("ftp://h.test/f", loaded());
        // Text containing spaces is searched even when it includes a domain.
        go("what is example.com");
        assertEquals(SEARCH + "what+is+example.com", loaded());
        // Non-ASCII text becomes UTF-8 percent escapes, and &, =, ? and # are escaped so they
        // cannot split the query.
        go("中文 a&b=c?#");
        assertEquals(SEARCH + "%E4%B8%AD%E6%96%87+a%26b%3Dc%3F%23", loaded());
        // With no configured prefix, the built-in Constants.DEFAULT_SEARCH is used.
        Constants.searchAdmin = null;
        go("news today");
        assertEquals(Constants.DEFAULT_SEARCH + "news+today", loaded());
    }

    @Test
    public void bottomBarProgressUrlAndTitleFollowThePage() throws Exception {
        start();
        ShadowWebView sw = shadowOf(w);
        // Two history entries make canGoBack true once the second page finishes.
        sw.pushEntryToHistory("http://x.test/1");
        sw.pushEntryToHistory("http://x.test/2");
        finish("http://x.test/2", "Two");
        // Progress that arrives after finish still reaches the bar, because this tab is in the
        // foreground.
        chrome.onProgressChanged(w, 60);
        assertEquals("http://x.test/2", ((TextView) v(R.id.search)).getText().toString());
        assertEquals("Two", a.getTabModel().getCurrentTab().getTitle());
        assertEquals(60, ((AnimatedProgressBar) v(R.id.progress_view)).getProgress());
        assertTrue(v(R.id.menu_back).isEnabled());
        // On the newest entry forward is disabled; the invocation counts below show that menu_back
        // drives goBack and menu_pre drives goForward.
        assertFalse(v(R.id.menu_pre).isEnabled());
        click(R.id.menu_back);
        assertEquals(1, sw.getGoBackInvocations());
        finish(w.getUrl(), "One");
        assertEquals("http://x.test/1", ((TextView) v(R.id.search)).getText().toString());
        assertFalse(v(R.id.menu_back).isEnabled());
        assertTrue(v(R.id.menu_pre).isEnabled());
        click(R.id.menu_pre);
        assertEquals(1, sw.getGoForwardInvocations());
        click(R.id.menu_home);
        assertTrue(loaded().endsWith("/homepage.html"));
    }

    @Test
    public void finishedPageIsRecordedWithItsIcon() throws Exception {
        start();
        go("http://x.test/a");
        finish("http://x.test/a", "A");
        // The history entry may be written after finish returns, hence the wait.
        idleUntil(() -> history().size() == 1);
        assertEquals("A", history().get(0).getTitle());
        assertEquals("http://x.test/a", history().get(0).getUrl());
        // The icon is cached under the page's current URL because the tab is in front, and DbUtils
        // then returns a file path for it.
        chrome.onReceivedIcon(w, Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888));
        assertTrue(new File(new DbUtils(a).getWebIcon("http://x.test/a")).isFile());
    }

    @Test
    public void historyRefreshesOnRevisitAndSkipsTheHomePage() throws Exception {
        start();
        // The home page is a file URL, so finishing it adds nothing to history.
        finish(loaded(), "Home");
        go("http://x.test/a");
        finish("http://x.test/a", "A");
        go("http://x.test/b");
        finish("http://x.test/b", "B");
        go("http://x.test/a");
        finish("http://x.test/a", "A2");
        // Revisiting /a updates its entry instead of adding one: two items remain, /a first with
        // the title A2, then /b.
        idleUntil(() -> history().size() == 2 && "A2".equals(history().get(0).getTitle()));
        assertEquals("http://x.test/b", history().get(1).getUrl());
    }

    @Test
    public void searchPanelShowsSearchHistoryAndHotWords() throws Exception {
        start();
        go("cats");
        go("dogs");
        // Focus with empty text shows the panel, whose no-input list holds the two recorded
        // searches.
        focusSearch("");
        assertEquals(View.VISIBLE, v(R.id.search_hint_layout).getVisibility());
        assertEquals(View.VISIBLE, v(R.id.no_input_hint_layout).getVisibility());
        SwipeMenuRecyclerView list = v(R.id.no_hint_cyc);
        assertEquals(2, list.getAdapter().getItemCount());
        // The row is found by position in the record order, because the test does not assume the
        // typing order.
        int dogs = searches().indexOf("dogs");
        list.smoothOpenRightMenu(dogs, 0);
        View row = list.findViewHolderForAdapterPosition(dogs).itemView;
        // computeScroll advances the opened swipe, so the right menu exists; its first child
        // deletes that record.
        row.computeScroll();
        ((ViewGroup) row.findViewById(R.id.swipe_right)).getChildAt(0).performClick();
        assertEquals(Collections.singletonList("cats"), searches());
        focusSearch("");
        ((SearchAdapter.ViewHolder) list.findViewHolderForAdapterPosition(0)).r_layout.performClick();
        assertEquals(SEARCH + "cats", loaded());
        assertEquals(View.GONE, v(R.id.search_hint_layout).getVisibility());
        focusSearch("");
        // search_history deletes all records and empties the list.
        click(R.id.search_history);
        assertEquals(0, searches().size());
        assertEquals(0, list.getAdapter().getItemCount());
        RecyclerView hot = v(R.id.hot_list);
        assertEquals(Constants.hotBeans.size(), hot.getAdapter().getItemCount());
        // A hot-word row loads the URL of the bean at the same position.
        hot.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(Constants.hotBeans.get(1).getUrl(), loaded());
    }

    @Test
    public void typedTextShowsMatchingBookmarksLabelsAndHistory() throws Exception {
        start();
        // Subscribing is what runs the insert, and the result is ignored.
        new BookmarkModel(a).addBookmarkIfNotExists(new HistoryItem("http://x.test/bm", "Bm")).subscribe(new SingleOnSubscribe<Boolean>() {});
        new LabelModel(a).addLabelIfNotExists(new HistoryItem("http://y.test/lb", "x.test notes")).subscribe(new SingleOnSubscribe<Boolean>() {});
        BrowserApp.getAppComponent().historyDatabase().visitHistoryItem("http://x.test/hi", "Hi");
        BrowserApp.getAppComponent().historyDatabase().visitHistoryItem("http://z.test/", "Other");
        // "x.test" matches the bookmark URL, the label title and one history URL, while z.test
        // matches nothing, so three hints are expected.
        focusSearch("x.test");
        RecyclerView hints = v(R.id.hint_list);
        assertEquals(View.VISIBLE, hints.getVisibility());
        assertEquals(View.GONE, v(R.id.no_input_hint_layout).getVisibility());
        // The matches arrive later, so the count is awaited before the layout creates the rows.
        idleUntil(() -> hints.getAdapter().getItemCount() == 3);
        layout();
        SearchAdapter.ViewHolder row = (SearchAdapter.ViewHolder) hints.findViewHolderForAdapterPosition(0);
        String url = row.url.getText().toString();
        // Clicking the first hint loads the URL that row shows, whichever source it came from.
        row.r_layout.performClick();
        assertEquals(url, loaded());
    }

    @Test
    public void pageInfoPanelShowsAddsCopiesAndCloses() throws Exception {
        start();
        go("http://x.test/p");
        finish("http://x.test/p", "Page");
        // A long press on the search bar opens the page-info panel, which shows the current tab's
        // title and URL.
        v(R.id.search_bar).performLongClick();
        assertEquals(View.VISIBLE, v(R.id.web_info_layout).getVisibility());
        assertEquals("Page", ((TextView) v(R.id.biaoti)).getText().toString());
        assertEquals("http://x.test/p", ((TextView) v(R.id.wanzi)).getText().toString());
        // The first click on each add button toasts one message and a repeat click a different
        // one, so nothing is stored twice.
        click(R.id.add_biaoqian);
        toast("已添加标签");
        click(R.id.add_biaoqian);
        toast("标签已存在");
        click(R.id.add_shoucang);
        toast("已添加收藏");
        click(R.id.add_shoucang);
        toast("收藏已存在");
        // fuzi puts the page URL on the clipboard.
        click(R.id.fuzi);
        ClipboardManager clip = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("http://x.test/p", clip.getPrimaryClip().getItemAt(0).getText().toString());
        // A click on web_info_bg hides the panel.
        click(R.id.web_info_bg);
        assertEquals(View.GONE, v(R.id.web_info_layout).getVisibility());
    }

    @Test
    public void customViewFileChooserAndGeolocation() throws Exception {
        start();
        View video = new View(a);
        boolean[] hidden = {false};
        // The custom view is placed in ui_layout; hiding it detaches it and runs the callback that
        // came with it.
        chrome.onShowCustomView(video, () -> hidden[0] = true);
        assertSame(v(R.id.ui_layout), video.getParent());
        chrome.onHideCustomView();
        assertNull(video.getParent());
        assertTrue(hidden[0]);

        List<Uri[]> got = new ArrayList<>();
        chrome.onShowFileChooser(w, got::add, null);
        // The file request becomes a chooser started for a result, and the result's data URI
        // reaches the callback as a one-element array.
        Intent chooser = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Uri file = Uri.parse("content://files/1");
        shadowOf(a).receiveResult(chooser, android.app.Activity.RESULT_OK, new Intent().setData(file));
        assertArrayEquals(new Uri[]{file}, got.get(0));

        boolean[] allowed = new boolean[1];
        GeolocationPermissions.Callback geo = (origin, allow, retain) -> allowed[0] = allow;
        // The first answer follows whatever the preference holds; with retain false, flipping the
        // preference changes the next answer.
        chrome.onGeolocationPermissionsShowPrompt("http://x.test", geo);
        boolean before = allowed[0];
        new PreferenceManager(a).setLocationEnabled(!before);
        chrome.onGeolocationPermissionsShowPrompt("http://x.test", geo);
        assertEquals(!before, allowed[0]);
    }

    @Test
    public void backKeyEndsFullScreenVideoBeforeGoingBack() throws Exception {
        start();
        shadowOf(w).pushEntryToHistory("http://x.test/1");
        shadowOf(w).pushEntryToHistory("http://x.test/2");
        View video = new View(a);
        int[] hidden = {0};
        chrome.onShowCustomView(video, () -> hidden[0]++);
        // While a custom view is showing, back only leaves it: the callback fires once and goBack
        // is not called despite the history.
        a.onBackPressed();
        assertNull(video.getParent());
        assertEquals(1, hidden[0]);
        assertEquals(0, shadowOf(w).getGoBackInvocations());
    }

    @Test
    public void backKeyClosesPanelGoesBackThenAsksAndExits() throws Exception {
        start();
        // This cookie has to survive the plain back-key exit checked at the end.
        CookieManager.getInstance().setCookie("http://x.test", "k=v");
        v(R.id.search_bar).performLongClick();
        // The first back press closes the open page-info panel.
        a.onBackPressed();
        assertEquals(View.GONE, v(R.id.web_info_layout).getVisibility());
        shadowOf(w).pushEntryToHistory("http://x.test/1");
        shadowOf(w).pushEntryToHistory("http://x.test/2");
        // With history present, back navigates the WebView.
        a.onBackPressed();
        assertEquals(1, shadowOf(w).getGoBackInvocations());
        // With nothing left to go back to, the first press only shows a toast and the activity
        // stays; the second press finishes it.
        a.onBackPressed();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        a.onBackPressed();
        assertTrue(a.isFinishing());
        // Without clear-on-exit settings enabled in this test, exiting keeps both the cache and
        // the cookie.
        assertFalse(shadowOf(w).wasClearCacheCalled());
        assertEquals("k=v", CookieManager.getInstance().getCookie("http://x.test"));
    }

    @Test
    public void exitClearsWhatTheSettingsSayAndTheMenuClearsAll() throws Exception {
        // The settings are stored before start, so they are in place for the activity's exit
        // paths.
        PreferenceManager prefs = new PreferenceManager(RuntimeEnvironment.getApplication());
        prefs.setClearCacheExit(true);
        prefs.setClearCookiesExitEnabled(true);
        prefs.setClearWebStorageExitEnabled(true);
        start();
        CookieManager.getInstance().setCookie("http://x.test", "k=v");
        // appExit applies the clear-on-exit settings: the WebView cache is cleared and the cookie
        // is gone.
        a.appExit();
        assertTrue(a.isFinishing());
        assertTrue(shadowOf(w).wasClearCacheCalled());
        assertNull(CookieManager.getInstance().getCookie("http://x.test"));
        // A second launch checks the menu path, where btn_web_shut in the web_menu dialog clears
        // the cache and cookies too; start reassigns w to the new tab.
        start();
        CookieManager.getInstance().setCookie("http://x.test", "k=v");
        click(R.id.web_menu);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_web_shut).performClick();
        assertTrue(shadowOf(w).wasClearCacheCalled());
        assertNull(CookieManager.getInstance().getCookie("http://x.test"));
    }
}
