// Stand-in for the YouTube Android Player API's YouTubeBaseActivity (the API is on no Maven registry):
// the plain Activity that ui.video.YouTubeActivity extends.
package com.google.android.youtube.player;

import android.app.Activity;

public class YouTubeBaseActivity extends Activity {
}
