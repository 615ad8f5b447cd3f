/*
 * Exercises the browser's history, bookmark and label lists through their stores and through their
 * screens, which are opened from the main activity's menu dialog as a user would open them. Store
 * calls return bonsai Singles, read through get(), and screen changes finish on the main looper,
 * so tests poll with idleUntil or idle 500 ms after each click. rows() waits until a list has both
 * its items and its laid-out children before row() reads view holders. asked keeps the intent that
 * opened a screen, so the screen's result can be delivered back to main.
 */
package com.qx.iebrower;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.anthonycr.bonsai.Single;
import com.anthonycr.bonsai.SingleOnSubscribe;
import com.qx.iebrower.activity.BookmarkActivity;
import com.qx.iebrower.activity.DownloadActivity;
import com.qx.iebrower.activity.HistoryActivity;
import com.qx.iebrower.activity.LabelActivity;
import com.qx.iebrower.activity.MainActivity;
import com.qx.iebrower.activity.ScanActivity;
import com.qx.iebrower.activity.SetActivity;
import com.qx.iebrower.activity.TabsManager;
import com.qx.iebrower.app.BrowserApp;
import com.qx.iebrower.bean.DBWeb;
import com.qx.iebrower.database.HistoryItem;
import com.qx.iebrower.database.bookmark.BookmarkModel;
import com.qx.iebrower.database.bookmark.LabelModel;
import com.qx.iebrower.database.history.HistoryDatabase;
import com.qx.iebrower.utils.DbUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** History, bookmark and label stores, the menu's entries, the list screens and the long-press popup. */
@RunWith(RobolectricTestRunner.class)
public class ListsTest extends Host {

    private MainActivity main;
    /**
     * Intent of the last screen opened through open(); returnsUrl hands it back with that screen's
     * result, so main treats the result as the answer to that request.
     */
    private Intent asked;

    @Before
    public void startBrowser() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
    }

    @Test
    public void menuEntriesReachTheirScreensAndActions() throws Exception {
        // Parallel to screens: entry i must start screens[i].
        int[] entries = {R.id.biaoqian, R.id.btn_collection, R.id.btn_history, R.id.btn_code, R.id.btn_download, R.id.btn_set};
        Class<?>[] screens = {LabelActivity.class, BookmarkActivity.class, HistoryActivity.class, ScanActivity.class,
                DownloadActivity.class, SetActivity.class};
        for (int i = 0; i < entries.length; i++) {
            menu(entries[i]);
            ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
            assertEquals(screens[i].getName(), started.intent.getComponent().getClassName());
            // The first four screens are started for a result (request code 0 or more); download
            // and settings are plain starts, which Robolectric records with a negative code.
            assertEquals(i < 4, started.requestCode >= 0);
        }
        menu(R.id.pop_close);
        assertNull(shadowOf(main).getNextStartedActivityForResult());
        CookieManager.getInstance().setCookie("http://c.test/", "a=1");
        // Clears cookies, so the cookie just set is gone.
        menu(R.id.btn_web_shut);
        assertNull(CookieManager.getInstance().getCookie("http://c.test/"));
        menu(R.id.btn_add_collectio);
        final BookmarkModel marks = new BookmarkModel(main);
        // The bookmark is saved in the background, so this waits for it.
        idleUntil(() -> get(marks.getAllBookmarks()).size() == 1);
        assertEquals(main.getTabModel().getCurrentTab().getUrl(), get(marks.getAllBookmarks()).get(0).getUrl());
    }

    /**
     * History lists newest first. A swipe delete removes both the visit and the icon stored for
     * its URL, and tapping a row returns its URL for the current tab to load.
     */
    @Test
    public void historyListsNewestFirstSwipeDeletesAndATapLoadsInTheTab() throws Exception {
        final HistoryDatabase history = BrowserApp.getAppComponent().historyDatabase();
        history.visitHistoryItem("http://a.test/", "A");
        history.visitHistoryItem("http://b.test/", "B");
        final DbUtils icons = new DbUtils(main);
        // An icon record for b only, so deleting b's visit can be seen to delete it as well.
        icons.addWeb(new DBWeb(null, "http://b.test/", "file:///b.png"));
        HistoryActivity screen = open(R.id.btn_history, HistoryActivity.class);
        RecyclerView list = rows(screen, 2);
        assertEquals(asList("B", "http://b.test/", "A", "http://a.test/"), texts(list));
        swipeDelete(list, 0);
        idleUntil(() -> history.getLastHundredItems().size() == 1 && icons.getWebIcon("http://b.test/").isEmpty());
        returnsUrl(screen, rows(screen, 1), "http://a.test/");
    }

    /**
     * Replays one visit's WebView callbacks in page order, with the icon arriving after the page
     * has finished, and expects the history row to show that icon.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void historyRowShowsTheIconThePageSent() throws Exception {
        WebView web = main.getTabModel().getCurrentTab().getWebView();
        WebViewClient client = shadowOf(web).getWebViewClient();
        WebChromeClient chrome = shadowOf(web).getWebChromeClient();
        main.getTabModel().getCurrentTab().loadUrl("http://i.test/");
        client.onPageStarted(web, "http://i.test/", null);
        chrome.onReceivedTitle(web, "I");
        client.onPageFinished(web, "http://i.test/");
        // A solid red bitmap, so a single pixel identifies it; native graphics keeps real pixel
        // data.
        Bitmap icon = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
        icon.eraseColor(Color.RED);
        chrome.onReceivedIcon(web, icon);
        HistoryActivity screen = open(R.id.btn_history, HistoryActivity.class);
        final ImageView shown = row(rows(screen, 1), 0).findViewById(R.id.icon);
        idleUntil(() -> shown.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) shown.getDrawable()).getBitmap().getPixel(0, 0) == Color.RED);
    }

    /**
     * Edit mode deletes only checked rows, and only after confirmation. It warns when nothing is
     * checked, and select all clears the list.
     */
    @Test
    public void bookmarkEditModeDeletesTheCheckedRows() throws Exception {
        final BookmarkModel marks = new BookmarkModel(main);
        for (String name : new String[]{"a", "b", "c"}) {
            get(marks.addBookmarkIfNotExists(new HistoryItem("http://" + name + ".test/", name)));
        }
        BookmarkActivity screen = open(R.id.btn_collection, BookmarkActivity.class);
        RecyclerView list = rows(screen, 3);
        click(screen, R.id.title_edit);
        click(screen, R.id.delete);
        assertEquals(screen.getString(R.string.no_choic_delete_hint), ShadowToast.getTextOfLatestToast());
        // Row 1 is b, since bookmarks list newest first (c, b, a).
        row(list, 1).findViewById(R.id.ch_layout).performClick();
        click(screen, R.id.delete);
        confirm();
        idleUntil(() -> urls(get(marks.getAllBookmarks())).equals(asList("http://c.test/", "http://a.test/")));
        assertEquals(asList("c", "http://c.test/", "a", "http://a.test/"), texts(rows(screen, 2)));
        click(screen, R.id.title_edit);
        click(screen, R.id.choic_all);
        click(screen, R.id.delete);
        confirm();
        idleUntil(() -> get(marks.getAllBookmarks()).isEmpty());
        // Waits until the screen shows no rows.
        rows(screen, 0);
    }

    /**
     * After a swipe delete shifts the rows, a check lands on the row now at that position, not on
     * the one that used to be there.
     */
    @Test
    public void checkingARowAfterASwipeDeleteChecksThatRow() throws Exception {
        final LabelModel labels = new LabelModel(main);
        for (String name : new String[]{"a", "b", "c"}) {
            get(labels.addLabelIfNotExists(new HistoryItem("http://" + name + ".test/", name)));
        }
        LabelActivity screen = open(R.id.biaoqian, LabelActivity.class);
        RecyclerView list = rows(screen, 3);
        click(screen, R.id.title_edit);
        swipeDelete(list, 0);
        idleUntil(() -> get(labels.getAllLabels()).size() == 2);
        // Row 0 is now b, and a has moved from position 2 to position 1.
        row(list, 0).findViewById(R.id.ch_layout).performClick();
        idle();
        list = rows(screen, 2);
        assertEquals(asList("b", "http://b.test/", "a", "http://a.test/"), texts(list));
        assertTrue(((CheckBox) row(list, 0).findViewById(R.id.cb)).isChecked());
        assertFalse(((CheckBox) row(list, 1).findViewById(R.id.cb)).isChecked());
    }

    /**
     * On an image, the long press shows the picture entry and can open it in a background tab. On
     * a link that entry is hidden, and the popup copies the URL or opens it in a new current tab.
     */
    @Test
    public void longPressOnALinkOrAnImageOffersTabsAndCopy() throws Exception {
        TabsManager tabs = main.getTabModel();
        WebView web = tabs.getCurrentTab().getWebView();
        PopupWindow pop = longPress(web, WebView.HitTestResult.IMAGE_TYPE, "http://p.test/i.png");
        assertEquals(View.VISIBLE, pop.getContentView().findViewById(R.id.download_pic).getVisibility());
        pop.getContentView().findViewById(R.id.open_tab_background).performClick();
        idle();
        assertFalse(pop.isShowing());
        assertEquals(2, tabs.size());
        // Background tab: the current tab stays the one that was pressed.
        assertEquals(web, tabs.getCurrentTab().getWebView());

        pop = longPress(web, WebView.HitTestResult.SRC_ANCHOR_TYPE, "http://l.test/");
        assertEquals(View.GONE, pop.getContentView().findViewById(R.id.download_pic).getVisibility());
        pop.getContentView().findViewById(R.id.copy_url).performClick();
        ClipboardManager clip = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("http://l.test/", clip.getPrimaryClip().getItemAt(0).getText().toString());
        longPress(web, WebView.HitTestResult.SRC_ANCHOR_TYPE, "http://l.test/")
                .getContentView().findViewById(R.id.open_new_tab).performClick();
        idle();
        assertEquals(3, tabs.size());
        assertEquals("http://l.test/", shadowOf(tabs.getCurrentTab().getWebView()).getLastLoadedUrl());
    }

    /**
     * History keeps the latest hundred visits newest first, moves a revisited URL to the top
     * without a duplicate, and matches titles and URLs as plain substrings, quotes included.
     */
    @Test
    public void historyStoreRules() {
        HistoryDatabase history = BrowserApp.getAppComponent().historyDatabase();
        for (int i = 0; i < 105; i++) {
            history.visitHistoryItem("http://h.test/p" + i, "T" + i);
        }
        List<String> last = urls(history.getLastHundredItems());
        assertEquals(100, last.size());
        assertEquals("http://h.test/p104", last.get(0));
        // 105 visits leave p104 down to p5: the five oldest, p0 to p4, fall outside the hundred.
        assertEquals("http://h.test/p5", last.get(99));
        history.visitHistoryItem("http://h.test/p7", "It's again");
        List<HistoryItem> items = history.getLastHundredItems();
        assertEquals("http://h.test/p7", items.get(0).getUrl());
        assertEquals(1, urls(items).stream().filter("http://h.test/p7"::equals).count());
        assertEquals(asList("http://h.test/p7"), urls(history.findItemsContaining("'s ag")));
        // /p7 matches p7 and p70 to p79, which is 11 rows.
        assertEquals(11, history.findItemsContaining("/p7").size());
        history.deleteHistoryItem("http://h.test/p7");
        assertEquals(10, history.findItemsContaining("/p7").size());
        history.deleteHistory();
        assertTrue(history.getLastHundredItems().isEmpty());
    }

    /**
     * Bookmarks are unique by URL, listed newest first and searchable by title or URL; labels are
     * a separate store that bookmark changes do not touch.
     */
    @Test
    public void bookmarkAndLabelStoreRules() {
        BookmarkModel marks = new BookmarkModel(main);
        LabelModel labels = new LabelModel(main);
        HistoryItem a = new HistoryItem("http://a.test/", "Alpha");
        assertTrue(get(marks.addBookmarkIfNotExists(a)));
        // The same URL with another title is refused with false.
        assertFalse(get(marks.addBookmarkIfNotExists(new HistoryItem("http://a.test/", "Other"))));
        assertTrue(get(marks.addBookmarkIfNotExists(new HistoryItem("http://b.test/", "It's"))));
        assertEquals(asList("http://b.test/", "http://a.test/"), urls(get(marks.getAllBookmarks())));
        assertEquals(asList("http://a.test/"), urls(get(marks.findBookmarksContaining("lph"))));
        assertEquals(asList("http://b.test/"), urls(get(marks.findBookmarksContaining("'s"))));
        assertEquals(asList("http://b.test/"), urls(get(marks.findBookmarksContaining("b.te"))));
        assertTrue(get(labels.getAllLabels()).isEmpty());
        assertTrue(get(labels.addLabelIfNotExists(a)));
        assertEquals(asList("http://a.test/"), urls(get(labels.findLabelsContaining("Alp"))));
        assertTrue(get(marks.deleteBookmark(a)));
        // A second delete of the same item reports false.
        assertFalse(get(marks.deleteBookmark(a)));
        assertEquals(asList("http://b.test/"), urls(get(marks.getAllBookmarks())));
        assertEquals(1, get(labels.getAllLabels()).size());
    }

    /**
     * 500 ms of main-looper time, so posted and delayed UI work runs after a click.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /**
     * Opens the main menu dialog, clicks one entry and checks that the click also closed the
     * dialog.
     */
    private void menu(int entry) {
        main.findViewById(R.id.web_menu).performClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        menu.findViewById(entry).performClick();
        idle();
        assertFalse(menu.isShowing());
    }

    private <T extends Activity> T open(int entry, Class<T> type) {
        menu(entry);
        asked = shadowOf(main).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(type, asked).setup().get();
    }

    /**
     * Waits until the adapter has count items and all of them are laid out as children, so row()
     * finds a holder at each position; a count of 0 waits for an empty list.
     */
    private static RecyclerView rows(Activity screen, final int count) throws Exception {
        final RecyclerView list = screen.findViewById(R.id.listView);
        idleUntil(() -> {
            idle();
            return list.getAdapter().getItemCount() == count && list.getChildCount() == count;
        });
        return list;
    }

    /**
     * The holder is null, and this throws a NullPointerException, for a position that is not laid
     * out; call rows() first.
     */
    private static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Title then URL for each row, flattened in adapter order.
     */
    private static List<String> texts(RecyclerView list) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            texts.add(((TextView) row(list, i).findViewById(R.id.title)).getText().toString());
            texts.add(((TextView) row(list, i).findViewById(R.id.url)).getText().toString());
        }
        return texts;
    }

    /**
     * Scrolls the row by the width of its right swipe menu to reveal it, then clicks the menu's
     * first button; the id comes from the swipe library's resources.
     */
    private static void swipeDelete(RecyclerView list, int position) {
        View row = row(list, position);
        ViewGroup menu = row.findViewById(com.yanzhenjie.recyclerview.swipe.R.id.swipe_right);
        row.scrollTo(menu.getWidth(), 0);
        menu.getChildAt(0).performClick();
        idle();
    }

    private static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        idle();
    }

    /**
     * Presses the sure button of the dialog shown most recently.
     */
    private static void confirm() {
        ShadowDialog.getLatestDialog().findViewById(R.id.sure).performClick();
        idle();
    }

    /**
     * Taps row 0 and expects the screen to finish with result code 1. It then delivers that result
     * to main with the intent that opened the screen and checks that the current tab loaded url.
     */
    private void returnsUrl(Activity screen, RecyclerView list, String url) {
        row(list, 0).findViewById(R.id.item).performClick();
        ShadowActivity shadow = shadowOf(screen);
        assertTrue(screen.isFinishing());
        assertEquals(1, shadow.getResultCode());
        shadowOf(main).receiveResult(asked, shadow.getResultCode(), shadow.getResultIntent());
        idle();
        assertEquals(url, shadowOf(main.getTabModel().getCurrentTab().getWebView()).getLastLoadedUrl());
    }

    private PopupWindow longPress(WebView web, int type, String url) {
        shadowOf(web).setHitTestResult(ShadowWebView.createHitTestResult(type, url));
        // The listener must report the long press as handled.
        assertTrue(shadowOf(web).getOnLongClickListener().onLongClick(web));
        idle();
        return shadowOf(main.getApplication()).getLatestPopupWindow();
    }

    private static List<String> urls(List<HistoryItem> items) {
        List<String> urls = new ArrayList<>();
        for (HistoryItem item : items) {
            urls.add(item.getUrl());
        }
        return urls;
    }

    /**
     * Reads the item delivered during subscribe; returns null if the Single has not emitted by the
     * time subscribe returns.
     */
    @SuppressWarnings("unchecked")
    private static <T> T get(Single<T> single) {
        final Object[] result = new Object[1];
        single.subscribe(new SingleOnSubscribe<T>() {
            @Override
            public void onItem(T item) {
                result[0] = item;
            }
        });
        return (T) result[0];
    }
}
