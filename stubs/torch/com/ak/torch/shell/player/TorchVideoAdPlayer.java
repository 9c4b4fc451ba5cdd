package com.ak.torch.shell.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * Stand-in for the 360 ad SDK, an ad service not rebuilt here: a video player that shows a plain
 * view and reports the video played and, after its duration, completed.
 */
public class TorchVideoAdPlayer {
    public interface Callback {
        void onBufferReady(int buffer);

        void onVideoPlayed();

        void onVideoPaused(int progress);

        void onVideoContinue(int progress);

        void onVideoStopped(int progress);

        void onVideoCompleted();
    }

    private final View ui;
    private final long duration;

    public TorchVideoAdPlayer(Context context, long duration) {
        this.ui = new View(context);
        this.duration = duration;
    }

    public View getUI() {
        return ui;
    }

    public void setCallback(Callback callback) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(callback::onVideoPlayed);
        handler.postDelayed(callback::onVideoCompleted, duration);
    }
}
