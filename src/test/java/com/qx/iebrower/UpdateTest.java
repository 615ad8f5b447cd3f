/*
 * Tests the startup API calls and the update flow against the inherited api server, whose data
 * apiData supplies. That data holds a version code, title, text, forced-update flag, apk name, a
 * hot word and search addresses. start builds MainActivity and waits until every OkHttpUtils call
 * has finished and the main looper is idle. download clicks the dialog's download button and waits
 * until the dialog closes or a toast appears. Tests check the dialog's contents, the install
 * intent, the cancel and error toasts, and how a response's version code decides between a dialog
 * and an already-latest toast.
 */
package com.qx.iebrower;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.*;
import android.view.inputmethod.EditorInfo;
import android.widget.*;

import com.qx.iebrower.activity.MainActivity;
import com.qx.iebrower.constant.Constants;
import com.qx.iebrower.presenter.UpdatePresenter;
import com.qx.iebrower.view.UpdateDialog;
import com.sun.net.httpserver.HttpServer;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.*;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Properties;
import java.util.zip.*;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Update check, hot words and search address at start, the update dialog, checkUpdate, version rules. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest extends Host {

    /**
     * A new folder for each test, so the data and apk files never carry over between tests.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private File data;
    private File apk;

    @Override
    protected File apiData() throws Exception {
        data = tmp.newFile("api.properties");
        apk = tmp.newFile("apk");
        version("2", "0");
        return data;
    }

    private void version(String code, String autoup) throws Exception {
        // Each call rewrites the whole file, so the hot word and the search addresses stay the
        // same across version changes.
        Files.write(data.toPath(), ("version_code=" + code + "\ntitle=新版\ntext=说明\nautoup=" + autoup
                + "\napk=apk\nevent.1.name=热词\nsearch.0=https://s.example/?q=\nsearch.default=https://d.example/?q=\n")
                .getBytes("UTF-8"));
    }

    // A tiny APK: the app's compiled manifest alone.
    private void tinyApk(String comment) throws Exception {
        Properties config = new Properties();
        // The resource APK's path comes from the test config on the classpath. Its compiled
        // manifest is copied so the result is a valid APK zip.
        config.load(getClass().getResourceAsStream("/com/android/tools/test_config.properties"));
        ZipFile resources = new ZipFile(config.getProperty("android_resource_apk"));
        ZipOutputStream out = new ZipOutputStream(new FileOutputStream(apk));
        ZipEntry entry = resources.getEntry("AndroidManifest.xml");
        byte[] manifest = new byte[(int) entry.getSize()];
        new DataInputStream(resources.getInputStream(entry)).readFully(manifest);
        out.putNextEntry(new ZipEntry(entry.getName()));
        out.write(manifest);
        // A different zip comment changes the file's bytes but not its entries, so tinyApk(null)
        // and tinyApk(text) give files with different MD5s.
        out.setComment(comment);
        out.close();
        resources.close();
    }

    private MainActivity start() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        return activity;
    }

    // Until every API call has delivered its answer.
    private static void settle() throws Exception {
        // Waits until OkHttp has no running calls, then idles the looper so callbacks posted to
        // the main thread run.
        idleUntil(() -> OkHttpUtils.CLIENT.dispatcher().runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static UpdateDialog dialog() {
        return (UpdateDialog) ShadowDialog.getLatestDialog();
    }

    private static UpdateDialog download() throws Exception {
        final UpdateDialog dialog = dialog();
        dialog.findViewById(R.id.updata_down).performClick();
        // Ends on either outcome: a closed dialog (install or failed check) or a toast (error).
        idleUntil(() -> !dialog.isShowing() || ShadowToast.getLatestToast() != null);
        return dialog;
    }

    private static boolean shows(View view, String text) {
        // A match counts only when every view from the given root down to the matching TextView is
        // VISIBLE.
        boolean found = view instanceof TextView && ((TextView) view).getText().toString().equals(text);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            found |= shows(((ViewGroup) view).getChildAt(i), text);
        }
        return found && view.getVisibility() == View.VISIBLE;
    }

    private static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    @Test
    public void startFillsHotWordsAndSearchAddressAndShowsAForcedUpdate() throws Exception {
        // autoup 1 is a forced update: the dialog has no close button and cannot be cancelled.
        version("2", "1");
        MainActivity activity = start();
        UpdateDialog dialog = dialog();
        assertTrue(dialog.isShowing());
        assertEquals("新版", ((TextView) dialog.findViewById(R.id.updata_title)).getText().toString());
        assertEquals("说明", ((TextView) dialog.findViewById(R.id.updata_content_text)).getText().toString());
        assertEquals(View.GONE, dialog.findViewById(R.id.close).getVisibility());
        assertFalse(shadowOf(dialog).isCancelable());

        EditText search = activity.findViewById(R.id.search);
        search.requestFocus();
        // An empty, focused search box shows the hot word list.
        search.setText("");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shows(activity.findViewById(R.id.hot_list), "热词"));
        search.setText("a b");
        // The typed text is sent, form-encoded, to the search.0 address rather than
        // search.default.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("https://s.example/?q=a+b",
                shadowOf(activity.getTabModel().getCurrentTab().getWebView()).getLastLoadedUrl());
    }

    @Test
    public void updateDownloadsChecksAndInstallsTheApk() throws Exception {
        // A valid APK with the default data: the download must produce a byte-identical copy and
        // start an install view intent for it.
        tinyApk(null);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        MainActivity activity = start();
        UpdateDialog dialog = download();
        assertFalse(dialog.isShowing());
        assertEquals("安装", ((TextView) dialog.findViewById(R.id.updata_progress)).getText().toString());
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertArrayEquals(Files.readAllBytes(apk.toPath()), Files.readAllBytes(new File(install.getData().getPath()).toPath()));
    }

    @Test
    public void aFileFailingTheChecksClosesTheDialogWithoutInstalling() throws Exception {
        // Bytes that are not an APK fail the checks: the dialog closes and nothing is started.
        Files.write(apk.toPath(), "not an apk".getBytes());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        MainActivity activity = start();
        assertFalse(download().isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());

        tinyApk(null);
        // checkUpdate runs again after the valid APK is written. Then the file's comment is
        // changed, so what is downloaded no longer matches the MD5 sent with the update.
        new UpdatePresenter(activity).checkUpdate();
        settle();
        tinyApk("changed after its MD5 was sent");
        assertFalse(download().isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void closeDuringTheDownloadCancelsIt() throws Exception {
        // 4 MiB (4 << 20), so the download is still running when close is clicked.
        Files.write(apk.toPath(), new byte[4 << 20]);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        start();
        UpdateDialog dialog = dialog();
        dialog.findViewById(R.id.updata_down).performClick();
        dialog.findViewById(R.id.close).performClick();
        assertFalse(dialog.isShowing());
        idleUntil(() -> string(R.string.download_cancel).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void downloadErrorsShowTheirToasts() throws Exception {
        // With storage not mounted, the download shows the check-storage toast. With the server
        // stopped, it shows the network-error toast.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        start();
        download();
        assertEquals(string(R.string.check_sd), ShadowToast.getTextOfLatestToast());

        ShadowToast.reset();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        api.stop(0);
        download();
        assertEquals(string(R.string.net_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void checkUpdateShowsTheDialogOrSaysLatest() throws Exception {
        // Version 1 is not newer than the installed app, so no dialog appears at start and
        // checkUpdate reports already latest. Version 3 then shows the dialog.
        version("1", "0");
        MainActivity activity = start();
        assertNull(ShadowDialog.getLatestDialog());
        new UpdatePresenter(activity).checkUpdate();
        settle();
        assertEquals("已是最新版本！", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());

        version("3", "0");
        new UpdatePresenter(activity).checkUpdate();
        settle();
        assertTrue(dialog().isShowing());
    }

    @Test
    public void versionRules() throws Exception {
        final String[] body = {"{\"version_code\":\"x\"}"};
        api.stop(0);
        // Replaces the server with one that answers every path with the current body[0]. The
        // one-element array lets the lambda see the changes made between calls.
        api = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        api.createContext("/", exchange -> {
            byte[] bytes = body[0].getBytes("UTF-8");
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        api.start();
        // Points the app at the new port before MainActivity starts.
        Constants.API_HOST = "http://127.0.0.1:" + api.getAddress().getPort() + "/";
        Application app = RuntimeEnvironment.getApplication();
        // Installed version code 0, so any numeric code above 0 counts as newer.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 0;
        MainActivity activity = start();
        // A JSON body without hot words leaves hotBeans unset.
        assertNull(Constants.hotBeans);
        // Nor is a body that is no address taken for the search address.
        assertNull(Constants.searchAdmin);

        // A version code that is no number is not newer.
        new UpdatePresenter(activity).checkUpdate();
        settle();
        assertEquals("已是最新版本！", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());

        // A missing one reads as 1, newer than 0.
        body[0] = "{\"title\":\"t\"}";
        new UpdatePresenter(activity).checkUpdate();
        settle();
        UpdateDialog shown = dialog();
        assertEquals("t", ((TextView) shown.findViewById(R.id.updata_title)).getText().toString());

        ShadowToast.reset();
        // A body that is not JSON produces neither a toast nor a new dialog; the earlier dialog is
        // still the latest one.
        body[0] = "<html>";
        new UpdatePresenter(activity).checkUpdate();
        settle();
        assertNull(ShadowToast.getLatestToast());
        assertSame(shown, dialog());
    }
}
