// Stand-in for the UserVoice SDK's UserVoice: init keeps the Config; with no UserVoice service here,
// launchUserVoice only opens the configured feedback site in a browser, with no UI of its own.
package com.uservoice.uservoicesdk;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class UserVoice {
    private static Config config;

    public static void init(Config config, Context context) {
        UserVoice.config = config;
    }

    public static void launchUserVoice(Context context) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://" + config.site)));
    }
}
