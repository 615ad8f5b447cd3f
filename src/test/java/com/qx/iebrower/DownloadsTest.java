/*
 * Drives the app's download paths end to end under Robolectric. A local HTTP server serves one
 * fixed body for every path, and each test fires the WebView's download listener or long-press
 * popup, confirms the save popup, and polls until DbUtils marks the record complete. The server
 * sends the body in three slices gated by the chunks semaphore, so a test that drains it can watch
 * progress on the download screen one slice at a time. await starts the FileDownloader service
 * whenever the app asks for it, because no transfer runs without it. The last tests check the
 * type, path and size rules directly.
 */
package com.qx.iebrower;

import android.app.Application;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.liulishuo.filedownloader.model.FileDownloadStatus;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.liulishuo.filedownloader.util.FileDownloadUtils;
import com.qx.iebrower.activity.DownloadActivity;
import com.qx.iebrower.activity.MainActivity;
import com.qx.iebrower.activity.MoviceActivity;
import com.qx.iebrower.bean.DBDownload;
import com.qx.iebrower.download.DownloadTasksManager;
import com.qx.iebrower.preference.PreferenceManager;
import com.qx.iebrower.utils.DbUtils;
import com.qx.iebrower.utils.DownloadTypeUtils;
import com.qx.iebrower.utils.FileUtils;
import com.qx.iebrower.view.DownloadPopWin;
import com.sun.net.httpserver.HttpServer;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.Semaphore;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.os.Looper.getMainLooper;
import static com.qx.iebrower.utils.DownloadTypeUtils.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Page and picture downloads, the task manager, the download screen, the video player, and their rules. */
@RunWith(RobolectricTestRunner.class)
public class DownloadsTest extends Host {
    /**
     * The two permissions the app must request before a page download; compared with what the
     * activity last requested and passed back to onRequestPermissionsResult.
     */
    private static final String[] STORAGE = {READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE};
    /**
     * MIME type expected on the install intent for an .apk, whether it comes from auto install or
     * from tapping a completed row.
     */
    private static final String APK_TYPE = "application/vnd.android.package-archive";
    private Application app;
    /**
     * One permit per slice: the server takes a permit before each of the body's three slices, so
     * three permits let one full transfer run, and a test that drains them holds the transfer at 0
     * bytes until it releases some.
     */
    private final Semaphore chunks = new Semaphore(3);
    /**
     * Served for every path: 3000 bytes, which the app shows as 2.93KB (3000 / 1024 = 2.93); the
     * picture test swaps in its own bytes before its download starts.
     */
    private byte[] body = new byte[3000];
    private HttpServer files;
    private MainActivity main;

    @Before
    public void serveFiles() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Gives the root path fixed StatFs figures of 100 blocks each, so free-space queries
        // during a download get non-zero numbers.
        ShadowStatFs.registerStats("/", 100, 100, 100);
        // Port 0 lets the system pick a free port; url() reads it back from the bound address.
        files = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Each exchange runs on its own pooled thread, so a handler blocked on chunks does not
        // hold up other requests.
        files.setExecutor(Executors.newCachedThreadPool());
        files.createContext("/", ex -> {
            // A Range of bytes=0-0 is answered as a probe: one byte, with a Content-Range whose
            // total is the full length, so the client learns the size without taking any permits.
            boolean trial = "bytes=0-0".equals(ex.getRequestHeaders().getFirst("Range"));
            ex.getResponseHeaders().set("Content-Range", "bytes 0-" + (trial ? 0 : body.length - 1) + "/" + body.length);
            // Always 206; the declared length is 1 for a probe and the whole body otherwise, and
            // it must match the bytes written below.
            ex.sendResponseHeaders(206, trial ? 1 : body.length);
            try (OutputStream out = ex.getResponseBody()) {
                // Writes the probe's single byte; for a full request the length is 0 and nothing
                // is written here.
                out.write(body, 0, trial ? 1 : 0);
                for (int i = 0; !trial && i < 3; i++) {
                    chunks.acquireUninterruptibly();
                    // Slice i spans i*n/3 up to (i+1)*n/3 with integer division, so the slices
                    // cover every byte even when n is not a multiple of 3; for n = 3000 they are
                    // 0-999, 1000-1999 and 2000-2999.
                    out.write(body, i * body.length / 3, (i + 1) * body.length / 3 - i * body.length / 3);
                    // Flushing each slice lets the client see 1000 bytes before the next permit
                    // arrives, which the progress assertion relies on.
                    out.flush();
                }
            }
        });
        files.start();
        // Built only after the server is listening; Host's @Before has already reset the app
        // statics by this point.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void stopFiles() {
        // Far more permits than three per transfer, so any handler still blocked on a drained
        // semaphore finishes its response before the server stops.
        chunks.release(99);
        files.stop(0);
    }

    /**
     * Every path gets the same body; the last segment is the file name the tests expect the popup
     * and the record to use.
     */
    private String url(String name) {
        return "http://127.0.0.1:" + files.getAddress().getPort() + "/d/" + name;
    }

    /**
     * Calling onDownloadStart on this listener acts as the current page starting a download.
     */
    private DownloadListener pageDownloads() {
        return shadowOf(main.getTabModel().getCurrentTab().getWebView()).getDownloadListener();
    }

    /**
     * Null only when no popup window has been shown in this application.
     */
    private View popup() {
        PopupWindow pop = shadowOf(app).getLatestPopupWindow();
        return pop == null ? null : pop.getContentView();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Runs the clock until c holds, creating the FileDownloader service once the app starts it (the host doesn't). */
    private void await(Callable<Boolean> c) throws Exception {
        // Each round takes at most one queued start of the service, so a later restart builds a
        // new instance; the 50 ms step also lets delayed main-thread posts, such as progress
        // updates, run before c is checked.
        idleUntil(() -> {
            Intent service = shadowOf(app).getNextStartedService();
            if (service != null) {
                Robolectric.buildService(FileDownloadService.SharedMainProcessService.class, service).create().startCommand(0, 0);
            }
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
            return c.call();
        });
    }

    /**
     * Opens the screen the way a user does, through the menu dialog's download button, then builds
     * the activity from the intent main started; the 50 ms idle gives the list time to load its
     * rows.
     */
    private DownloadActivity openDownloads() {
        main.findViewById(R.id.web_menu).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_download).performClick();
        DownloadActivity screen = Robolectric.buildActivity(DownloadActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
        return screen;
    }

    private static SwipeMenuRecyclerView list(DownloadActivity screen) {
        return (SwipeMenuRecyclerView) screen.findViewById(R.id.listView);
    }

    /**
     * Idles first so pending adapter updates are bound, then matches the name text of each
     * laid-out child; returns null when no visible row shows that name.
     */
    private static View row(DownloadActivity screen, String name) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
        for (int i = 0; i < list(screen).getChildCount(); i++) {
            View row = list(screen).getChildAt(i);
            if (name.equals(text(row, R.id.name))) {
                return row;
            }
        }
        return null;
    }

    /**
     * Opens the row's right swipe menu with zero duration and forces its scroll to finish before
     * clicking the menu's first button, which these tests expect to delete; the row must be on
     * screen.
     */
    private static void swipeDelete(DownloadActivity screen, String name) {
        View row = row(screen, name);
        list(screen).smoothOpenRightMenu(list(screen).getChildAdapterPosition(row), 0);
        row.computeScroll();
        ((ViewGroup) row.findViewById(R.id.swipe_right)).getChildAt(0).performClick();
    }

    /**
     * A refused request only shows the refusal toast and no save popup; a granted one shows the
     * video heading, the URL's file name and 2.93KB for the 3000 given bytes.
     */
    @Test
    public void pageDownloadAsksForStorageThenSavesIntoTheTypeFolder() throws Exception {
        pageDownloads().onDownloadStart(url("clip.mp4"), "ua", null, "video/mp4", 3000);
        assertArrayEquals(STORAGE, shadowOf(main).getLastRequestedPermission().requestedPermissions);
        // Request code 1, with -1 (PERMISSION_DENIED) for both permissions.
        main.onRequestPermissionsResult(1, STORAGE, new int[]{-1, -1});
        assertEquals("权限不通过，无法进行下载！", ShadowToast.getTextOfLatestToast());
        assertNull(popup());

        pageDownloads().onDownloadStart(url("clip.mp4"), "ua", null, "video/mp4", 3000);
        // Granted in the shadow before the result is delivered, so any permission check the app
        // makes afterwards also passes.
        shadowOf(app).grantPermissions(STORAGE);
        main.onRequestPermissionsResult(1, STORAGE, new int[]{0, 0});
        View pop = popup();
        assertEquals(main.getString(R.string.save_video), text(pop, R.id.title));
        assertEquals("clip.mp4", text(pop, R.id.file_name));
        assertEquals("2.93KB", text(pop, R.id.file_size));
        pop.findViewById(R.id.btn_sure).performClick();
        assertEquals("正在下载文件", ShadowToast.getTextOfLatestToast());
        File file = new File(VIDEO_PATH + "clip.mp4");
        // The record exists as soon as the popup is confirmed, before any bytes arrive.
        DBDownload record = new DbUtils(app).getDownloadRecord().get(0);
        assertEquals(file.getPath(), record.getPath());
        assertEquals(url("clip.mp4"), record.getUrl());
        // until the completion reaches the app: a callback still queued would hold up the next test's
        await(() -> new DbUtils(app).isDownloadCom(record.getDownload_id()));
        assertEquals(3000, file.length());
    }

    /**
     * Cancel must leave an existing file of the same name untouched, and the name typed into the
     * popup decides both the record title and the saved file.
     */
    @Test
    public void popupKeepsAFileOfTheSameNameOnCancelAndSavesUnderTheEditedName() throws Exception {
        File old = new File(VIDEO_PATH + "clip.mp4");
        old.getParentFile().mkdirs();
        // An empty file where the default name would land, so the two names clash.
        new FileOutputStream(old).close();
        shadowOf(app).grantPermissions(STORAGE);
        pageDownloads().onDownloadStart(url("clip.mp4"), "ua", null, "video/mp4", 3000);
        popup().findViewById(R.id.btn_cancel).performClick();
        assertTrue(old.exists());

        pageDownloads().onDownloadStart(url("clip.mp4"), "ua", null, "video/mp4", 3000);
        ((TextView) popup().findViewById(R.id.file_name)).setText("mine.mp4");
        popup().findViewById(R.id.btn_sure).performClick();
        DBDownload record = new DbUtils(app).getDownloadRecord().get(0);
        assertEquals("mine.mp4", record.getTitle());
        await(() -> new DbUtils(app).isDownloadCom(record.getDownload_id()));
        assertEquals(3000, new File(VIDEO_PATH + "mine.mp4").length());
    }

    /**
     * Stops the transfer at each slice to check what the download screen shows during and after
     * it, and checks that with auto install on the finished apk goes to the installer.
     */
    @Test
    public void tasksManagerRefreshesTheScreenAndCompletesTheRecord() throws Exception {
        // No permits: the transfer stops before its first byte, so the row can be checked at 0
        // bytes.
        chunks.drainPermits();
        shadowOf(app).grantPermissions(STORAGE);
        new PreferenceManager(app).setAutoInstallApkEnabled(true);
        pageDownloads().onDownloadStart(url("app.apk"), "ua", null, APK_TYPE, 3000);
        popup().findViewById(R.id.btn_sure).performClick();
        DBDownload record = new DbUtils(app).getDownloadRecord().get(0);
        int id = record.getDownload_id();
        String path = record.getPath();
        assertEquals(APK_PATH + "app.apk", path);
        DownloadActivity screen = openDownloads();
        assertTrue(text(row(screen, "app.apk"), R.id.size).startsWith("0.00B/"));

        // One slice, 1000 bytes, shown as 1000.00B because values under 1024 stay in bytes.
        chunks.release();
        await(() -> "1000.00B/2.93KB".equals(text(row(screen, "app.apk"), R.id.size)));
        assertEquals("下载中", text(row(screen, "app.apk"), R.id.state));
        assertEquals(FileDownloadStatus.progress, DownloadTasksManager.getImpl().getStatus(id, path));

        chunks.release(2);
        await(() -> new DbUtils(app).isDownloadCom(id));
        // Once complete, the record leaves the default in-progress list.
        assertEquals(0, list(screen).getAdapter().getItemCount());
        screen.findViewById(R.id.btn_download_complete).performClick();
        assertEquals("已完成", text(row(screen, "app.apk"), R.id.state));
        assertEquals("2.93KB", text(row(screen, "app.apk"), R.id.size));
        // Sent because auto install was turned on before the download.
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(APK_TYPE, install.getType());
        assertEquals(Uri.fromFile(new File(path)), install.getData());
    }

    /**
     * The refresh on completion must keep the tab being shown: the unfinished cut.zip record stays
     * out of the completed list.
     */
    @Test
    public void completionWhileTheCompletedTabIsShownListsOnlyCompletedFiles() throws Exception {
        chunks.drainPermits();
        shadowOf(app).grantPermissions(STORAGE);
        DbUtils db = new DbUtils(app);
        db.addDownload(new DBDownload(null, 7, url("cut.zip"), ZIP_PATH + "cut.zip", "cut.zip", false, 0L));
        pageDownloads().onDownloadStart(url("clip.mp4"), "ua", null, "video/mp4", 3000);
        popup().findViewById(R.id.btn_sure).performClick();
        // Derived from the URL and target path; the completion check on it shows that the record
        // carries this same id.
        int id = FileDownloadUtils.generateId(url("clip.mp4"), VIDEO_PATH + "clip.mp4");
        DownloadActivity screen = openDownloads();
        screen.findViewById(R.id.btn_download_complete).performClick();
        // Released only after switching tabs, so the completion arrives while the completed list
        // is on screen.
        chunks.release(3);
        await(() -> db.isDownloadCom(id));
        assertEquals(1, list(screen).getAdapter().getItemCount());
        assertEquals("已完成", text(row(screen, "clip.mp4"), R.id.state));
    }

    /**
     * A record left unfinished with no task in the manager shows as paused, and a tap starts it
     * again from its URL and path.
     */
    @Test
    public void pausedRecordWhoseTaskIsNotKeptResumesOnATap() throws Exception {
        String path = ZIP_PATH + "cut.zip";
        // generateId over the record's URL and path, so the completion of the resumed task is
        // reported under this record's id.
        int id = FileDownloadUtils.generateId(url("cut.zip"), path);
        new DbUtils(app).addDownload(new DBDownload(null, id, url("cut.zip"), path, "cut.zip", false, 0L));
        DownloadActivity screen = openDownloads();
        assertEquals("已暂停", text(row(screen, "cut.zip"), R.id.state));
        row(screen, "cut.zip").performClick();
        await(() -> new DbUtils(app).isDownloadCom(id));
        assertEquals(3000, new File(path).length());
        screen.findViewById(R.id.btn_download_complete).performClick();
        assertEquals("已完成", text(row(screen, "cut.zip"), R.id.state));
    }

    /**
     * Five empty files with records, where only the last is unfinished. The default list shows
     * that one alone, the completed tab shows the other four, and each opens by its suffix.
     */
    @Test
    public void downloadScreenOpensDeletesAndClearsFiles() throws Exception {
        DbUtils db = new DbUtils(app);
        String[] names = {"a.mp4", "b.apk", "c.txt", "d.zip", "e.rar"};
        for (int i = 0; i < names.length; i++) {
            File file = new File(OTHER_PATH + names[i]);
            file.getParentFile().mkdirs();
            new FileOutputStream(file).close();
            // Ids run from 1 to 5; the boolean marks the first four (i < 4) as completed.
            db.addDownload(new DBDownload(null, i + 1, url(names[i]), file.getPath(), names[i], i < 4, 0L));
        }
        DownloadActivity screen = openDownloads();
        assertEquals(1, list(screen).getAdapter().getItemCount());
        swipeDelete(screen, "e.rar");
        assertEquals(0, list(screen).getAdapter().getItemCount());
        // Swipe delete removes the record too, so 5 records become 4.
        assertEquals(4, db.getDownloadRecord().size());

        screen.findViewById(R.id.btn_download_complete).performClick();
        assertEquals(4, list(screen).getAdapter().getItemCount());
        // An .mp4 opens the app's own player, with the path passed as an extra.
        row(screen, "a.mp4").performClick();
        Intent video = shadowOf(app).getNextStartedActivity();
        assertEquals(MoviceActivity.class.getName(), video.getComponent().getClassName());
        assertEquals(OTHER_PATH + "a.mp4", video.getStringExtra("path"));
        row(screen, "b.apk").performClick();
        assertEquals(APK_TYPE, shadowOf(app).getNextStartedActivity().getType());
        row(screen, "c.txt").performClick();
        Intent view = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.fromFile(new File(OTHER_PATH + "c.txt")), view.getData());

        swipeDelete(screen, "d.zip");
        // Deleting a completed row also deletes its file.
        assertFalse(new File(OTHER_PATH + "d.zip").exists());
        assertEquals(3, db.getDownloadRecord().size());
        screen.findViewById(R.id.btn_clear_all).performClick();
        assertEquals(0, list(screen).getAdapter().getItemCount());
        assertEquals(0, db.getDownloadRecord().size());
        assertFalse(new File(OTHER_PATH + "a.mp4").exists());
    }

    /**
     * The popup's picture entry saves into the picture folder, then announces the file to the
     * media scanner and inserts it into the image store.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void longPressedPictureDownloadsIntoTheGallery() throws Exception {
        // Served as the picture so the saved file can be compared byte for byte; the slice
        // arithmetic means its length need not be a multiple of 3.
        body = Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==");
        WebView web = main.getTabModel().getCurrentTab().getWebView();
        // Makes the WebView report an image under the press, so the long-press popup offers the
        // picture download.
        shadowOf(web).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.IMAGE_TYPE, url("photo_1.png")));
        shadowOf(web).getOnLongClickListener().onLongClick(web);
        popup().findViewById(R.id.download_pic).performClick();
        File file = new File(PIC_PATH + "photo_1.png");
        assertEquals(file.getPath(), new DbUtils(app).getDownloadRecord().get(0).getPath());
        // The scanner broadcast comes at the end of the save, so the file is complete once it
        // appears.
        await(() -> !shadowOf(app).getBroadcastIntents().isEmpty());
        assertArrayEquals(body, Files.readAllBytes(file.toPath()));
        Intent scan = shadowOf(app).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(Uri.fromFile(file), scan.getData());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                shadowOf(app.getContentResolver()).getInsertStatements().get(0).getUri());
    }

    /**
     * The player takes its path from the intent extra, starts by itself, and is released once the
     * activity stops.
     */
    @Test
    public void videoPlaysThePathAndIsReleasedOnStop() throws Exception {
        String path = VIDEO_PATH + "clip.mp4";
        // ShadowMediaPlayer accepts only sources registered here: this one is 1000 ms long and has
        // no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(1000, 0));
        List<MediaPlayer> players = new ArrayList<>();
        // Collects every player created, since the activity keeps its own reference.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        ActivityController<MoviceActivity> movie = Robolectric.buildActivity(MoviceActivity.class,
                new Intent(app, MoviceActivity.class).putExtra("path", path)).setup();
        shadowOf(getMainLooper()).idle();
        ShadowMediaPlayer player = shadowOf(players.get(0));
        assertEquals(DataSource.toDataSource(path), player.getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
        movie.pause().stop();
        // END is the state a MediaPlayer reaches after release().
        assertEquals(ShadowMediaPlayer.State.END, player.getState());
    }

    /**
     * Each case row holds a name, its expected type, folder and popup heading. The type comes from
     * the last suffix in any case, so a.MP4 is VIDEO and a.tar.gz and README fall to OTHER; PSD
     * and DOCX keep their own types but save into OTHER_PATH.
     */
    @Test
    public void typeBySuffixGivesFolderAndHeading() {
        DownloadTypeUtils types = DownloadTypeUtils.getInstance();
        Object[][] cases = {{"a.MP4", VIDEO, VIDEO_PATH, R.string.save_video}, {"s.mp3", VIDEO, VIDEO_PATH, R.string.save_video},
                {"x.apk", APK, APK_PATH, R.string.save_apk}, {"p.jpg", PICTURE, PIC_PATH, R.string.save_pic},
                {"z.rar", ZIP, ZIP_PATH, R.string.save_zip}, {"d.psd", PSD, OTHER_PATH, R.string.save_psd},
                {"t.pdf", DOCX, OTHER_PATH, R.string.save_other}, {"a.tar.gz", OTHER, OTHER_PATH, R.string.save_other},
                {"README", OTHER, OTHER_PATH, R.string.save_other}};
        for (Object[] c : cases) {
            String name = (String) c[0];
            assertEquals(name, c[1], types.getDownloadType(name));
            // createPath gives folder plus name; the popup built from the record supplies the
            // heading for its type.
            DBDownload download = new DBDownload(null, 0, "", types.createPath(name), name, false, 0L);
            View pop = new DownloadPopWin(main, download, "").getContentView();
            assertEquals(name, c[2] + name, download.getPath());
            assertEquals(name, main.getString((Integer) c[3]), text(pop, R.id.title));
        }
        // A last segment with a suffix is used as the name, with the query dropped.
        assertEquals("video_01.mp4", types.getDownloadName("http://h/a/video_01.mp4?t=1"));
        // Without a suffix, the expected name is the URL's last five characters plus .jpg.
        assertEquals("defgh.jpg", types.getDownloadName("http://h/img?id=abcdefgh"));
    }

    /**
     * Divides by 1024 while a larger unit remains, up to GB, always to two decimals: 1572864 /
     * 1024 / 1024 = 1.50MB, and 2^41 stays in GB as 2048.00GB.
     */
    @Test
    public void sizeIsFormattedInTheLargestUnit() {
        assertEquals("0.00B", FileUtils.FormetFileSize(0));
        assertEquals("1023.00B", FileUtils.FormetFileSize(1023));
        assertEquals("1.00KB", FileUtils.FormetFileSize(1024));
        assertEquals("1.50MB", FileUtils.FormetFileSize(1572864));
        assertEquals("1.00GB", FileUtils.FormetFileSize(1L << 30));
        assertEquals("2048.00GB", FileUtils.FormetFileSize(1L << 41));
    }
}
