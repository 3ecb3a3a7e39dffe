package de.syvino.app.ui.video;

import com.devbrackets.android.exomedia.ui.widget.VideoView;

import f.b.a.a.k.OnPreparedListener;

/**
 * Calls m() on the given VideoView once the player reports it is prepared.
 */
final class PreparedListener implements OnPreparedListener {
    final VideoView videoView;

    PreparedListener(VideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public final void onPrepared() {
        this.videoView.m();
    }
}
