/*
 * Plays a YouTube video by ID through the YouTube player library. Launcher.createIntent puts the
 * ID in the Intent. onCreate reads it, inflates the layout and initializes the player view with a
 * string resource and playbackListener. On success the fullscreen button is hidden and the video
 * is loaded; on failure a toast shows the result and the activity finishes.
 */
package de.syvino.app.ui.video;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;

import de.syvino.app.R;
import de.syvino.app.ViewIds;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.HashMap;

public final class YouTubeActivity extends YouTubeBaseActivity {
    public static final Launcher launcher = new Launcher(null);
    /**
     * The field initializer runs before onCreate, so the listener exists when initialize receives
     * it. It reads videoId only when a callback fires, after onCreate has set it.
     */
    private final YouTubePlayer.OnInitializedListener playbackListener = new YouTubePlayer.OnInitializedListener() {
        @Override
        public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
            if (player != null) {
                player.setShowFullscreenButton(false);
            }
            // Only start the video on a fresh initialization, not on a restored one.
            if (!wasRestored && player != null) {
                player.loadVideo(videoId);
            }
        }

        @Override
        public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult result) {
            // String.valueOf shows the result's name, or "null" when no result is given.
            Toast.makeText(YouTubeActivity.this, String.valueOf(result), Toast.LENGTH_LONG).show();
            close();
        }
    };
    private HashMap viewCache;
    private String videoId;

    private final void close() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The literal key matches Launcher.YOUTUBE_ID. A missing extra becomes an empty ID, so
        // loadVideo still gets a non-null string.
        String stringExtra = getIntent().getStringExtra("YOUTUBE_ID");
        if (stringExtra == null) {
            stringExtra = "";
        }
        this.videoId = stringExtra;
        // The layout is set first so that the player view lookup right after it can find
        // youtubeView.
        setContentView(R.layout.activity_youtube);
        ((YouTubePlayerView) getCachedView(ViewIds.youtubeView)).initialize(getString(R.string.youtube_api_key), this.playbackListener);
    }

    @Override
    public void onBackPressed() {
        // Back only finishes the activity; nothing stops the player here the way the fullscreen
        // viewer stops its video.
        close();
    }

    /**
     * This is the same lazy view cache as in the fullscreen viewer: the first call creates the
     * map, and null lookups are retried.
     */
    public View getCachedView(int i) {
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
        private static final String YOUTUBE_ID = "YOUTUBE_ID";

        private Launcher() {
        }

        public final Intent createIntent(Context context, String str) {
            Intent intent = new Intent(context, YouTubeActivity.class);
            // A null str is stored as is, and onCreate turns it into an empty ID.
            intent.putExtra(YOUTUBE_ID, str);
            return intent;
        }

        // Marker constructor used to create the shared instance.
        public Launcher(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
