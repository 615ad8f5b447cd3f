// Stand-in for NiceVideoPlayer (not served by any registry): only the members this app calls, over MediaPlayer.
package com.xiao.nicevideoplayer;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class TxVideoPlayerController extends NiceVideoPlayerController {

    private final TextView playPause;

    public TxVideoPlayerController(Context context) {
        super(context);
        playPause = new TextView(context);
        playPause.setTextColor(Color.WHITE);
        playPause.setPadding(32, 24, 32, 24);
        playPause.setText("播放");
        playPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                player.toggle();
            }
        });
        addView(playPause, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.START));
    }

    @Override
    protected void onPlayStateChanged(boolean playing) {
        playPause.setText(playing ? "暂停" : "播放");
    }
}
