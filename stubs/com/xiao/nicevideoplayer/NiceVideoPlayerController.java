// Stand-in for NiceVideoPlayer (not served by any registry): only the members this app calls, over MediaPlayer.
package com.xiao.nicevideoplayer;

import android.content.Context;
import android.widget.FrameLayout;

/** The controls laid over a player. */
public abstract class NiceVideoPlayerController extends FrameLayout {

    protected NiceVideoPlayer player;

    public NiceVideoPlayerController(Context context) {
        super(context);
    }

    protected abstract void onPlayStateChanged(boolean playing);
}
