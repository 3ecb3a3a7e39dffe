// Stand-in for the YouTube Android Player API's YouTubePlayerView: no video service can be had here, so
// initialize() answers at once with a player that plays nothing and records the calls made on it in `calls`.
package com.google.android.youtube.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class YouTubePlayerView extends FrameLayout implements YouTubePlayer.Provider {
    public final List<String> calls = new ArrayList<>();

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        if (developerKey == null || developerKey.trim().isEmpty()) {
            listener.onInitializationFailure(this, YouTubeInitializationResult.DEVELOPER_KEY_INVALID);
            return;
        }
        listener.onInitializationSuccess(this, new YouTubePlayer() {
            @Override
            public void setShowFullscreenButton(boolean show) {
                calls.add("setShowFullscreenButton " + show);
            }

            @Override
            public void loadVideo(String videoId) {
                calls.add("loadVideo " + videoId);
            }
        }, false);
    }
}
