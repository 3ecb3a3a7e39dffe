/*
 * Plays one video full screen from a URI passed in the launch Intent. Launcher.createIntent stores
 * the URI as a string extra; onCreate parses it back and gives it to the VideoView, and playback
 * begins once PreparedListener sees the player is prepared. Back and the close button stop
 * playback and finish, while reaching the end only finishes. Views looked up by ID are kept in a
 * map that is built on first use.
 */
package de.syvino.app.ui.video;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.devbrackets.android.exomedia.ui.widget.VideoView;

import de.syvino.app.R;
import de.syvino.app.ViewIds;

import com.devbrackets.android.exomedia.listener.OnCompletionListener;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.HashMap;

public final class FullscreenVideoViewerActivity extends AppCompatActivity {
    /**
     * Callers use this shared launcher because the no-argument constructor is private.
     */
    public static final Launcher launcher = new Launcher(null);
    private HashMap viewCache;
    private Uri videoUri;

    /**
     * Calls stopPlayback() on the video view before finish(). Both back and the close button route through
     * here.
     */
    private final void stopAndClose() {
        ((VideoView) getCachedView(ViewIds.videoView)).stopPlayback();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the same Launcher.VIDEO_URI key that createIntent writes, so the two must stay in
        // step.
        Uri parse = Uri.parse(getIntent().getStringExtra(Launcher.VIDEO_URI));
        this.videoUri = parse;
        // The layout must be set before any view lookup, because findViewById returns null until
        // then.
        setContentView(R.layout.activity_fullscreen_video_viewer);
        VideoView videoView = (VideoView) findViewById(R.id.videoView);
        // Natural completion only finishes, without the stopPlayback() call that stopAndClose makes.
        videoView.setOnCompletionListener(new OnCompletionListener() {
            @Override
            public final void onCompletion() {
                FullscreenVideoViewerActivity.this.finish();
            }
        });
        Uri uri = this.videoUri;
        videoView.setVideoURI(uri);
        videoView.setSoundEffectsEnabled(true);
        // Playback starts only from the prepared callback; setVideoURI alone does not start it.
        videoView.setOnPreparedListener(new PreparedListener(videoView));
        ((ImageView) getCachedView(ViewIds.closeButton)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                stopAndClose();
            }
        });
    }

    @Override
    public void onBackPressed() {
        stopAndClose();
    }

    public View getCachedView(int i) {
        // The map is created on first use. A null lookup is stored too, but because get then
        // returns null, the next call searches again.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    public static final class Launcher {
        private static final String VIDEO_URI = "VIDEO_URI_STRING";

        private Launcher() {
        }

        public final Intent createIntent(Context context, Uri uri) {
            Intent intent = new Intent(context, FullscreenVideoViewerActivity.class);
            // The URI travels in its string form and is parsed back in onCreate.
            intent.putExtra(VIDEO_URI, uri.toString());
            return intent;
        }

        // Marker constructor used to create the shared instance.
        public Launcher(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
