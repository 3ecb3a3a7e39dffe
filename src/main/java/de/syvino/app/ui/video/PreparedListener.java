package de.syvino.app.ui.video;

import com.devbrackets.android.exomedia.ui.widget.VideoView;

import com.devbrackets.android.exomedia.listener.OnPreparedListener;

/**
 * Calls start() on the given VideoView once the player reports it is prepared.
 */
final class PreparedListener implements OnPreparedListener {
    final VideoView videoView;

    PreparedListener(VideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public final void onPrepared() {
        this.videoView.start();
    }
}
