// Stand-in for the YouTube Android Player API's YouTubeInitializationResult: the reason handed to
// YouTubePlayer.OnInitializedListener.onInitializationFailure.
package com.google.android.youtube.player;

public enum YouTubeInitializationResult {
    DEVELOPER_KEY_INVALID
}
