/*
 * Exercises the settings screens as a user reaches them: build MainActivity, click the menu and
 * then its settings button, and build SetActivity from the intent that was started, optionally
 * following a row into a sub-screen. Toggle tests compare checkboxes with values read from
 * PreferenceManager. Those values follow the same order as DEFAULTS and the screens, so a new
 * setting means extending all three together. Other tests check that changed settings reach the
 * browser's WebViews and bottom bar, that the privacy actions clear history and cookies, and that
 * About shows the package's version name.
 */
package com.qx.iebrower;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.*;
import android.webkit.*;
import android.widget.*;

import com.qx.iebrower.activity.*;
import com.qx.iebrower.app.BrowserApp;
import com.qx.iebrower.database.history.HistoryDatabase;
import com.qx.iebrower.preference.PreferenceManager;
import com.qx.iebrower.view.LightningView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The settings screens opened from the menu, their toggles, actions and effects, reset, about. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends Host {

    /**
     * Factory values, index-aligned with values(). Only index 2 (JavaScript) and index 7 (save
     * passwords) default to on.
     */
    private static final boolean[] DEFAULTS = {false, false, true, false, false, false, false, true, false, false, false};
    /**
     * Kept so that generalSettingsTakeEffectInTheBrowser can reach the MainActivity behind the
     * settings screen and pause and resume it.
     */
    private ActivityController<MainActivity> browser;

    private static PreferenceManager prefs() {
        return new PreferenceManager(RuntimeEnvironment.getApplication());
    }

    // General settings, then privacy settings, in screen order.
    private static boolean[] values() {
        PreferenceManager p = prefs();
        // Indices 0 to 4 are the general screen's five toggles and 5 to 10 are the privacy
        // screen's six, which is why privacyTogglesShowFlipAndStore starts at 5.
        return new boolean[]{p.getAdBlockEnabled(), p.getBlockImagesEnabled(), p.getJavaScriptEnabled(),
                p.getAutoCloseButtomEnabled(), p.getAutoInstallApkEnabled(), p.getLocationEnabled(),
                p.getBlockThirdPartyCookiesEnabled(), p.getSavePasswordsEnabled(), p.getClearCacheExit(),
                p.getClearCookiesExitEnabled(), p.getClearWebStorageExitEnabled()};
    }

    // As the app gets there: the menu, then its settings button.
    private SetActivity set() {
        browser = Robolectric.buildActivity(MainActivity.class).setup();
        browser.get().findViewById(R.id.web_menu).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_set).performClick();
        // getNextStartedActivity consumes the intent the settings button started, so set() builds
        // a new browser each time it is called.
        return Robolectric.buildActivity(SetActivity.class, shadowOf(browser.get()).getNextStartedActivity()).setup().get();
    }

    private <T extends Activity> T open(int row, Class<T> screen) {
        SetActivity set = set();
        set.findViewById(row).performClick();
        // The row's click must start exactly the expected screen. The class-name check fails
        // before that screen is built.
        Intent intent = shadowOf(set).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static boolean shows(View view, String text) {
        // Depth-first search for a TextView with exactly this text. Each level returns a match
        // only if it is itself VISIBLE, so a match counts only when every view from the root down
        // to it is visible.
        boolean found = view instanceof TextView && ((TextView) view).getText().toString().equals(text);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            found |= shows(((ViewGroup) view).getChildAt(i), text);
        }
        return found && view.getVisibility() == View.VISIBLE;
    }

    private static boolean shows(Activity activity, int text) {
        // Idles the main looper first so that posted work, such as a message being shown, has
        // happened before the search from the decor view.
        shadowOf(Looper.getMainLooper()).idle();
        return shows(activity.getWindow().getDecorView(), activity.getString(text));
    }

    // Row and checkbox ids in pairs; the first pair's setting is values()[first].
    private static void toggles(Activity screen, int first, int... ids) {
        // Stored values are read once, before any click, as the starting state for every pair.
        boolean[] stored = values();
        // ids holds row, checkbox, row, checkbox and so on, and pair i covers values()[first + i].
        // For example, with first 5 the second pair checks index 6, third-party cookies.
        for (int i = 0; i < ids.length / 2; i++) {
            CheckBox box = screen.findViewById(ids[2 * i + 1]);
            boolean was = stored[first + i];
            assertEquals(was, box.isChecked());
            // Clicking the row must flip both the checkbox and the stored value. Clicking the
            // checkbox itself must flip them back, so each setting ends where it began.
            screen.findViewById(ids[2 * i]).performClick();
            assertEquals(!was, box.isChecked());
            assertEquals(!was, values()[first + i]);
            box.performClick();
            assertEquals(was, values()[first + i]);
        }
    }

    private static void drag(View view, float fromY, float toY) {
        // Time and x are 0; only the vertical movement matters. A fromY of 300 and a toY of 100 is
        // an upward drag.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 0, toY, 0));
    }

    @Test
    public void settingsScreenHasItsTitleBar() {
        SetActivity set = set();
        assertEquals(set.getString(R.string.set), ((TextView) set.findViewById(R.id.title_text)).getText().toString());
        assertEquals(View.GONE, set.findViewById(R.id.title_edit).getVisibility());
        set.findViewById(R.id.title_back).performClick();
        assertTrue(set.isFinishing());
    }

    @Test
    public void restoreDefaultsResetsEverySetting() {
        // Checks the factory state first, so a wrong default is told apart from a failed reset.
        assertArrayEquals(DEFAULTS, values());
        SetActivity set = set();
        PreferenceManager p = prefs();
        // Every setting is moved off its default through PreferenceManager directly, while the
        // settings screen is already open.
        p.setAdBlockEnabled(true);
        p.setBlockImagesEnabled(true);
        p.setJavaScriptEnabled(false);
        p.setAutoCloseButtomEnabled(true);
        p.setAutoInstallApkEnabled(true);
        p.setLocationEnabled(true);
        p.setBlockThirdPartyCookiesEnabled(true);
        p.setSavePasswordsEnabled(false);
        p.setClearCacheExit(true);
        p.setClearCookiesExitEnabled(true);
        p.setClearWebStorageExitEnabled(true);
        set.findViewById(R.id.btn_default_set).performClick();
        assertArrayEquals(DEFAULTS, values());
        assertTrue(shows(set, R.string.default_set_success));
    }

    @Test
    public void generalTogglesShowFlipAndStore() {
        // Ad blocking is turned on first, so the toggle loop also covers a setting that starts
        // checked.
        prefs().setAdBlockEnabled(true);
        toggles(open(R.id.ll_normao_set, NormalSetActivity.class), 0, R.id.rel_block_ads, R.id.cb_block_ads,
                R.id.rel_block, R.id.cb_block, R.id.rel_java, R.id.cb_java, R.id.rel_auto_close_buttom,
                R.id.cb_auto_close_buttom, R.id.rel_auto_install_apk, R.id.cb_auto_install_apk);
    }

    @SuppressWarnings("deprecation")
    @Test
    public void generalSettingsTakeEffectInTheBrowser() throws Exception {
        NormalSetActivity screen = open(R.id.ll_normao_set, NormalSetActivity.class);
        MainActivity main = browser.get();
        // A second tab is opened so that the later loop over all tabs covers more than the first
        // one.
        main.findViewById(R.id.new_tab).performClick();
        assertEquals(2, main.getTabModel().size());
        WebView web = main.getTabModel().getCurrentTab().getWebView();
        WebViewClient client = shadowOf(web).getWebViewClient();
        View bar = main.findViewById(R.id.bottom_bar);
        // With ad blocking off, an ad host's request is not intercepted; null lets the WebView
        // load it normally.
        assertNull(client.shouldInterceptRequest(web, "http://pos.baidu.com/ad.js"));
        // Dragging upward leaves the bottom bar visible while auto-close is off.
        drag(web, 300, 100);
        assertEquals(View.VISIBLE, bar.getVisibility());

        // Clicks ad blocking, image blocking, JavaScript and auto-close in turn. All start at
        // their defaults here, so this turns ads, image blocking and auto-close on and JavaScript
        // off.
        for (int row : new int[]{R.id.rel_block_ads, R.id.rel_block, R.id.rel_java, R.id.rel_auto_close_buttom}) {
            screen.findViewById(row).performClick();
        }
        // A subdomain of the blocked host now gets an intercepted empty response, so read()
        // returns -1 at once. An unlisted host still passes through.
        assertEquals(-1, client.shouldInterceptRequest(web, "http://x.pos.baidu.com/ad.js").getData().read());
        assertNull(client.shouldInterceptRequest(web, "http://www.baidu.com/"));
        drag(web, 300, 100);
        assertEquals(View.GONE, bar.getVisibility());
        drag(web, 100, 300);
        assertEquals(View.VISIBLE, bar.getVisibility());

        prefs().setSavePasswordsEnabled(false);
        // The open tab keeps JavaScript on; only after the browser is paused and resumed do the
        // new settings show in every tab's WebSettings.
        assertTrue(web.getSettings().getJavaScriptEnabled());
        browser.pause().resume();
        for (LightningView tab : main.getTabModel().getAllTabs()) {
            WebSettings settings = tab.getWebView().getSettings();
            assertFalse(settings.getJavaScriptEnabled());
            assertTrue(settings.getBlockNetworkImage());
            assertFalse(settings.getLoadsImagesAutomatically());
            assertFalse(settings.getSavePassword());
        }
    }

    @Test
    public void privacyTogglesShowFlipAndStore() {
        prefs().setLocationEnabled(true);
        toggles(open(R.id.ll_privacy_set, PrivateSetActivity.class), 5, R.id.rel_location, R.id.cb_location,
                R.id.rel_third_party, R.id.cb_third_party, R.id.rel_password, R.id.cb_password,
                R.id.rel_clear_cache_exit, R.id.cb_clear_cache_exit, R.id.rel_clear_cookies_exit,
                R.id.cb_clear_cookies_exit, R.id.rel_clear_webstorage_exit, R.id.cb_clear_webstorage_exit);
    }

    @Test
    public void privacyActionsClearAndReport() throws Exception {
        final PrivateSetActivity screen = open(R.id.ll_privacy_set, PrivateSetActivity.class);
        // A history entry and a cookie are seeded so that the clear actions have something to
        // remove.
        final HistoryDatabase history = BrowserApp.getAppComponent().historyDatabase();
        history.visitHistoryItem("http://a.example/", "A");
        CookieManager.getInstance().setCookie("http://a.example/", "k=v");

        screen.findViewById(R.id.rel_clear_cache).performClick();
        // Clearing the cache reports at once with no confirmation. History and cookies first ask,
        // and are confirmed with the dialog's positive button.
        assertTrue(shows(screen, R.string.message_cache_cleared));
        screen.findViewById(R.id.rel_clear_history).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The history clear is waited for through its message before the database is checked for
        // emptiness.
        idleUntil(() -> shows(screen, R.string.message_clear_history));
        assertTrue(history.getLastHundredItems().isEmpty());
        screen.findViewById(R.id.rel_clear_cookies).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(() -> shows(screen, R.string.message_cookies_cleared));
        assertNull(CookieManager.getInstance().getCookie("http://a.example/"));
        screen.findViewById(R.id.rel_clear_webstorage).performClick();
        assertTrue(shows(screen, R.string.message_web_storage_cleared));
    }

    @Test
    public void aboutShowsTheVersionName() {
        Application app = RuntimeEnvironment.getApplication();
        // The version name is set in the package manager's stored info before About is built, so
        // the screen reads 2.5 from there.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "2.5";
        AboutActivity about = open(R.id.ll_about, AboutActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shows(about.getWindow().getDecorView(), "2.5"));
    }
}
