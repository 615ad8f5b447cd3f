/*
 * Tests tab handling through MainActivity's own views: the tab counter, the tab panel's list, the
 * new-tab and back buttons, the long-press link menu and WebChromeClient window callbacks. Helpers
 * click a view and then idle the main looper so posted work has run. They lay the panel's list out
 * at a fixed 480×800 so its rows exist as children, and act on rows by child position. Assertions
 * read the current index and size from TabsManager, and check that the current tab's WebView is
 * the one in the content frame and that the counter shows the size.
 */
package com.qx.iebrower;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.qx.iebrower.activity.MainActivity;
import com.qx.iebrower.activity.TabsManager;
import com.qx.iebrower.view.LightningView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Tabs: the tab panel, new and background tabs, page windows, switching and closing. */
@RunWith(RobolectricTestRunner.class)
public class TabsTest extends Host {

    private MainActivity a;
    private TabsManager tabs;

    @Before
    public void start() {
        a = Robolectric.buildActivity(MainActivity.class).setup().get();
        tabs = a.getTabModel();
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void click(int id) {
        a.findViewById(id).performClick();
        idle();
    }

    private ViewGroup row(int position) {
        // Opens the panel on every call, so row() can be used whether the panel is shown or
        // hidden.
        click(R.id.menu_tabs);
        ViewGroup list = (ViewGroup) a.findViewById(R.id.cycView);
        // Without a measure and layout pass at an exact size the list has no child rows to find.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return (ViewGroup) list.getChildAt(position);
    }

    private void tap(int position) {
        row(position).performClick();
        idle();
    }

    // a swipe to the left, then the button it reveals
    private void swipeClose(int position) {
        ViewGroup row = row(position);
        View list = (View) row.getParent();
        int y = row.getTop() + 10;
        long t = SystemClock.uptimeMillis();
        // Down, move, move and up along one row, at x 400, 300, 0 and 0, make a left swipe that
        // reveals the row's swipe_right menu.
        int[][] moves = {{MotionEvent.ACTION_DOWN, 400}, {MotionEvent.ACTION_MOVE, 300}, {MotionEvent.ACTION_MOVE, 0}, {MotionEvent.ACTION_UP, 0}};
        for (int[] m : moves) {
            // Arguments evaluate left to right, so each event's down time is the previous event
            // time and its event time is 50 ms later: T and T+50, then T+50 and T+100, and so on.
            list.dispatchTouchEvent(MotionEvent.obtain(t, t += 50, m[0], m[1], y, 0));
        }
        ((ViewGroup) row.findViewById(R.id.swipe_right)).getChildAt(0).performClick();
        // the menu's closing animation runs out
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // computeScroll is called by hand so the row's scroll position catches up after the idle.
        row.computeScroll();
    }

    private String text(int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private String loaded(int position) {
        return shadowOf(tabs.getTabAtPosition(position).getWebView()).getLastLoadedUrl();
    }

    private void title(int position, String title) {
        WebView web = tabs.getTabAtPosition(position).getWebView();
        // Feeds the title through the tab's WebChromeClient, as a loading page would, so the panel
        // row can show it.
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, title);
    }

    private void assertShown(int position) {
        assertEquals(position, tabs.indexOfCurrentTab());
        // The shown WebView must be the content frame's first child, not just the index recorded
        // in TabsManager.
        assertSame(tabs.getCurrentTab().getWebView(), ((ViewGroup) a.findViewById(R.id.content_frame)).getChildAt(0));
        assertEquals(String.valueOf(tabs.size()), text(R.id.tab_number));
    }

    @Test
    public void panelListsTabsByTitleTapSwitchesSwipeCloses() {
        click(R.id.new_tab);
        title(0, "first");
        title(1, "second");
        click(R.id.menu_tabs);
        assertEquals(View.VISIBLE, a.findViewById(R.id.tab_layout).getVisibility());
        assertEquals("second", ((TextView) row(1).findViewById(R.id.title)).getText().toString());
        tap(0);
        assertEquals(View.GONE, a.findViewById(R.id.tab_layout).getVisibility());
        assertShown(0);
        // Closing tab 1 while tab 0 is current leaves tab 0 selected.
        swipeClose(1);
        assertEquals(1, tabs.size());
        assertShown(0);
    }

    @Test
    public void newTabButtonOpensHomeTabAndSwitchingShowsEachTabsState() {
        WebView first = tabs.getCurrentTab().getWebView();
        // Back navigation and 30% progress are set on the first tab before leaving it, so
        // switching back must restore the back button and the progress bar from that tab.
        shadowOf(first).setCanGoBack(true);
        shadowOf(first).getWebChromeClient().onProgressChanged(first, 30);
        first.loadUrl("http://127.0.0.1:1/a.html");
        click(R.id.new_tab);
        assertEquals(2, tabs.size());
        assertShown(1);
        // A new tab loads the home page, and the address field shows that URL.
        assertTrue(loaded(1).endsWith("/homepage.html"));
        assertEquals(loaded(1), text(R.id.search));
        assertFalse(a.findViewById(R.id.menu_back).isEnabled());
        tap(0);
        assertShown(0);
        assertEquals("http://127.0.0.1:1/a.html", text(R.id.search));
        assertEquals(30, ((com.anthonycr.progress.AnimatedProgressBar) a.findViewById(R.id.progress_view)).getProgress());
        assertTrue(a.findViewById(R.id.menu_back).isEnabled());
    }

    private void longPressLink(String url, int option) {
        WebView web = tabs.getCurrentTab().getWebView();
        // A link hit-test result makes the long press show the link popup, whose option is then
        // clicked.
        shadowOf(web).setHitTestResult(shadowOf(web).createHitTestResult(WebView.HitTestResult.SRC_ANCHOR_TYPE, url));
        shadowOf(web).getOnLongClickListener().onLongClick(web);
        shadowOf(a.getApplication()).getLatestPopupWindow().getContentView().findViewById(option).performClick();
        idle();
    }

    @Test
    public void longPressedLinkOpensInBackgroundOrForegroundTab() {
        longPressLink("http://127.0.0.1:1/b.html", R.id.open_tab_background);
        assertEquals(2, tabs.size());
        // The background option appends position 1 while tab 0 stays shown. The foreground option
        // then appends position 2 and switches to it.
        assertShown(0);
        assertEquals("http://127.0.0.1:1/b.html", loaded(1));
        longPressLink("http://127.0.0.1:1/c.html", R.id.open_new_tab);
        assertShown(2);
        assertEquals("http://127.0.0.1:1/c.html", loaded(2));
    }

    @Test
    public void windowOpenGetsItsTabAndWindowCloseClosesIt() {
        WebView page = tabs.getCurrentTab().getWebView();
        // The transport carried by the message is how onCreateWindow hands back the WebView of the
        // new window.
        WebView.WebViewTransport transport = page.new WebViewTransport();
        Message msg = new Handler(Looper.getMainLooper()).obtainMessage(0, transport);
        shadowOf(page).getWebChromeClient().onCreateWindow(page, false, true, msg);
        idle();
        assertShown(1);
        assertSame(tabs.getCurrentTab().getWebView(), transport.getWebView());
        // The new window's tab is not given a URL to load.
        assertNull(loaded(1));
        WebView window = transport.getWebView();
        shadowOf(window).getWebChromeClient().onCloseWindow(window);
        idle();
        assertEquals(1, tabs.size());
        assertShown(0);
    }

    @Test
    public void closingCurrentSelectsNeighbourAndClosingLastLeavesHomeTab() {
        // Four tabs. Each new tab becomes current, so the current index is 3.
        click(R.id.new_tab);
        click(R.id.new_tab);
        click(R.id.new_tab);
        LightningView t2 = tabs.getTabAtPosition(2), t3 = tabs.getTabAtPosition(3);
        // Closing non-current tab 0 shifts t3 to index 2, still current. Closing current t3 then
        // selects its neighbour t2, at index 1.
        swipeClose(0);
        assertSame(t3, tabs.getCurrentTab());
        assertShown(2);
        swipeClose(2);
        assertSame(t2, tabs.getCurrentTab());
        assertShown(1);
        // Tab 0 is selected and closed, so t2 moves to index 0. Closing the last tab destroys its
        // WebView and leaves a fresh home-page tab.
        tap(0);
        swipeClose(0);
        assertSame(t2, tabs.getCurrentTab());
        assertShown(0);
        swipeClose(0);
        assertEquals(1, tabs.size());
        assertTrue(t2 != tabs.getCurrentTab());
        assertTrue(shadowOf(t2.getWebView()).wasDestroyCalled());
        assertShown(0);
        assertTrue(loaded(0).endsWith("/homepage.html"));
    }
}
