/*
 * Drives the QR scanning flow end to end under Robolectric. Setup opens the browser and uses the
 * menu dialog to start ScanActivity for a result. It grants camera permission and registers a
 * back-facing camera so the activity can get one, then fires the preview surface's callbacks to
 * start the preview. Tests push synthetic NV21 frames through the shadow camera's preview
 * callback, read the result that ScanActivity set, and hand it back to MainActivity to see what
 * the current tab loads. The fields a, started and scan are filled by setup and read by every
 * helper, so setup must run first.
 */
package com.qx.iebrower;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.qx.iebrower.activity.MainActivity;
import com.qx.iebrower.activity.ScanActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** QR scan: the menu's scan entry, ScanActivity decoding camera frames, the browser loading the result. */
@RunWith(RobolectricTestRunner.class)
public class ScanTest extends Host {

    private MainActivity a;
    /**
     * The intent MainActivity started for a result. It is reused both to build ScanActivity and as
     * the request when the result is fed back.
     */
    private Intent started;
    private ScanActivity scan;

    @Before
    public void openScan() throws Exception {
        a = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The scan entry is reached as a user would reach it: the menu button, then the code
        // button in the dialog that the menu shows.
        a.findViewById(R.id.web_menu).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_code).performClick();
        // The scan screen must be started for a result, because returnResult later delivers the
        // answer through receiveResult with this same intent.
        started = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(ScanActivity.class.getName(), started.getComponent().getClassName());
        // Permission and a camera are set up before ScanActivity is built, because after setup its
        // private camera field already holds a camera that is not yet previewing.
        shadowOf(a.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, info);
        scan = Robolectric.buildActivity(ScanActivity.class, started).setup().get();
        // the host's part: the preview starts only once its surface exists
        assertFalse(shadowOf(camera()).isPreviewing());
        SurfaceView preview = (SurfaceView) scan.findViewById(R.id.preview);
        // The fake holder does not call its callbacks itself, so each registered callback is given
        // surfaceCreated by hand, as a real surface would give it.
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(preview.getHolder());
        }
        assertTrue(shadowOf(camera()).isPreviewing());
    }

    private Camera camera() throws Exception {
        // Reads ScanActivity's private camera field by reflection. Renaming that field makes every
        // test here fail with NoSuchFieldException.
        Field field = ScanActivity.class.getDeclaredField("camera");
        field.setAccessible(true);
        return (Camera) field.get(scan);
    }

    // a preview frame: the QR code's modules as NV21 luminance (black 0, white 255), chroma grey
    private void frame(String text) throws Exception {
        Camera camera = camera();
        Camera.Size size = camera.getParameters().getPreviewSize();
        // NV21 is a full width×height luminance plane followed by interleaved chroma at quarter
        // resolution. For example, a 640×480 preview needs 640*480*3/2 = 460800 bytes.
        byte[] nv21 = new byte[size.width * size.height * 3 / 2];
        // 128 is neutral chroma. The luma plane is overwritten below, so only the trailing chroma
        // keeps this value.
        java.util.Arrays.fill(nv21, (byte) 128);
        int side = Math.min(size.width, size.height);
        // A null text gives an all-clear matrix, so the whole square is white: a blank frame with
        // nothing to decode.
        BitMatrix qr = text == null ? new BitMatrix(side)
                : new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
        for (int y = 0; y < size.height; y++) {
            for (int x = 0; x < size.width; x++) {
                // Pixels outside the top-left side×side square stay white. With a 640×480 preview
                // the code fills a 480×480 square, and columns 480 to 639 are white.
                nv21[y * size.width + x] = x < side && y < side && qr.get(x, y) ? 0 : (byte) 255;
            }
        }
        shadowOf(camera).invokePreviewCallback(nv21);
    }

    private String returnResult() {
        // Delivers ScanActivity's result code and intent to MainActivity as the answer to the
        // started request. It then idles the main looper so the resulting load runs, and reports
        // the current tab's last loaded URL.
        shadowOf(a).receiveResult(started, shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(a.getTabModel().getCurrentTab().getWebView()).getLastLoadedUrl();
    }

    @Test
    public void scannedUrlLoadsInTheBrowser() throws Exception {
        frame("http://127.0.0.1:1/qr.html");
        assertTrue(scan.isFinishing());
        // A decoded text is reported with result code 1, not RESULT_OK (-1).
        assertEquals(1, shadowOf(scan).getResultCode());
        assertEquals("http://127.0.0.1:1/qr.html", shadowOf(scan).getResultIntent().getStringExtra("url"));
        assertEquals("http://127.0.0.1:1/qr.html", returnResult());
    }

    @Test
    public void blankFrameWaitsTextIsSearchedBackLoadsNothing() throws Exception {
        // A frame without a code leaves the scanner open, waiting for further frames.
        frame(null);
        assertFalse(scan.isFinishing());
        frame("hello qr");
        String search = returnResult();
        // Text that is not a URL comes back as a search whose query ends with the form-encoded
        // text, with the space becoming '+'.
        assertTrue(search, search.endsWith("=hello+qr"));

        // A fresh ScanActivity built from the same intent checks the back button. A cancelled
        // result must leave the tab on the earlier search, so returnResult yields the same URL.
        scan = Robolectric.buildActivity(ScanActivity.class, started).setup().get();
        scan.findViewById(R.id.title_back).performClick();
        assertTrue(scan.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(scan).getResultCode());
        assertEquals(search, returnResult());
    }
}
