/*
 * Runs a QR scanner: once camera permission is granted, the back camera opens, its preview shows
 * on the layout's surface, and each preview frame goes to a zxing QRCodeReader until one decodes.
 * Two independent events must both happen before the preview can start: the camera opening and the
 * surface being created. Each of them calls startPreview, which waits for the other. The camera is
 * held only between resume and pause and is reopened on resume once permission was granted. The
 * first decoded text ends the screen with result code 1.
 */
package com.qx.iebrower.activity;

import android.Manifest;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.SurfaceHolder;
import android.view.View;

import com.anthonycr.grant.PermissionsManager;
import com.anthonycr.grant.PermissionsResultAction;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.qx.iebrower.R;
import com.qx.iebrower.base.BaseActivity;
import com.qx.iebrower.databinding.ActivityScanBinding;

import java.io.IOException;

/**
 * Shows the camera preview and decodes its frames. The first QR code found is returned as extra
 * "url" with result code 1, as the list screens do; back returns nothing.
 */
public class ScanActivity extends BaseActivity<ActivityScanBinding> {
    /** Open between resume and pause; not private, so a test can feed it preview frames. */
    Camera camera;
    /**
     * Set once permission is granted, so onResume knows it may reopen the camera after a pause.
     */
    private boolean granted;
    /** Whether the preview's surface exists; the preview can only run on it. */
    private boolean surfaceReady;
    /**
     * One reader is reused for every frame.
     */
    private final QRCodeReader reader = new QRCodeReader();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan);
        // The surface may be created before or after the camera opens; whichever comes second
        // starts the preview.
        bindingView.preview.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                surfaceReady = true;
                startPreview();
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                // Cleared first so that a later openCamera does not draw on a surface that is
                // gone; the camera itself stays open until onPause.
                surfaceReady = false;
                if (camera != null) {
                    camera.stopPreview();
                }
            }
        });
        // When a dialog is shown, the answer comes back through onRequestPermissionsResult, which
        // must forward it to the PermissionsManager for these callbacks to run.
        PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(this,
                new String[]{Manifest.permission.CAMERA}, new PermissionsResultAction() {
                    @Override
                    public void onGranted() {
                        granted = true;
                        openCamera();
                    }

                    @Override
                    public void onDenied(String permission) {
                        // Without the camera the screen has nothing to do, so it closes with no
                        // result.
                        finish();
                    }
                });
    }

    @Override
    public void initView() {
        setTitle("扫一扫");
        setOnBackClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        hideEdit();
    }

    @Override
    public void setListenter() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Before the grant nothing is opened here. After a pause this reopens the camera released
        // in onPause, and openCamera ignores the call if onGranted already opened it.
        if (granted) {
            openCamera();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (camera != null) {
            // The callback is removed before release so no later frame reaches decode with a
            // released camera.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            // Cleared so that openCamera's null check lets the next onResume open a fresh camera.
            camera = null;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);
    }

    private void openCamera() {
        // Both onGranted and onResume can call this during the same start-up, so the second call
        // does nothing.
        if (camera != null) {
            return;
        }
        camera = Camera.open();
        camera.setPreviewCallback(new Camera.PreviewCallback() {
            @Override
            public void onPreviewFrame(byte[] data, Camera camera) {
                decode(data, camera);
            }
        });
        startPreview();
    }

    /**
     * Starts the preview once both the camera and the preview's surface exist.
     */
    private void startPreview() {
        if (camera == null || !surfaceReady) {
            return;
        }
        try {
            camera.setPreviewDisplay(bindingView.preview.getHolder());
        } catch (IOException e) {
            e.printStackTrace();
        }
        camera.startPreview();
    }

    /**
     * The frame is NV21, whose first width*height bytes are the luminance zxing reads.
     */
    private void decode(byte[] data, Camera camera) {
        // The preview size is read for every frame. With 640x480, for example, the first 307200
        // bytes of data form the luminance plane that zxing reads.
        Camera.Size size = camera.getParameters().getPreviewSize();
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height,
                0, 0, size.width, size.height, false);
        try {
            // zxing reports no code, a bad checksum and a bad format all as ReaderException
            // subclasses, which are caught below.
            Result result = reader.decode(new BinaryBitmap(new HybridBinarizer(source)));
            // Detached at once so that later frames do not decode and set a result again.
            camera.setPreviewCallback(null);
            setResult(1, new Intent().putExtra("url", result.getText()));
            // finish leads to onPause, which stops and releases the camera.
            finish();
        } catch (ReaderException e) {
            // no QR code in this frame; wait for the next
        }
    }
}
