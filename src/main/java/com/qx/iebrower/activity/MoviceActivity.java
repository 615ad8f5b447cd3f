/*
 * Plays a single video full screen from a path passed in the starting Intent, and releases the
 * player when the activity stops.
 */
package com.qx.iebrower.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.qx.iebrower.R;
import com.qx.iebrower.base.BaseActivity;
import com.qx.iebrower.databinding.ActivityMoviceBinding;
import com.xiao.nicevideoplayer.NiceVideoPlayerManager;
import com.xiao.nicevideoplayer.TxVideoPlayerController;

public class MoviceActivity extends BaseActivity<ActivityMoviceBinding> {


    private String path;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_movice);
        if (getIntent() != null) {
            // A missing "path" extra leaves path null, which initView treats like an empty string,
            // so no playback is set up.
            path = getIntent().getStringExtra("path");
        }
        // Must run after path is read, because initView decides from path whether to set up the
        // player at all.
        initView();
    }

    @Override
    public void initView() {
        setTitle(getResources().getString(R.string.video));
        setOnBackClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        hideEdit();
        if (!TextUtils.isEmpty(path)) {
            bindingView.player.setPlayerType(222); // IJKPlayer or MediaPlayer
            TxVideoPlayerController controller = new TxVideoPlayerController(this);
            bindingView.player.setController(controller);
            bindingView.player.setUp(path, null);
            bindingView.player.enterFullScreen();
            bindingView.player.start();
        }
    }

    @Override
    public void setListenter() {

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Releases whichever player the shared manager currently tracks, so playback does not
        // continue after the screen is no longer visible.
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
    }
}
