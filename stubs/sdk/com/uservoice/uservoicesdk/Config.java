// Stand-in for the UserVoice SDK's Config (the SDK is on no Maven registry): what SyviNoApplication hands to
// UserVoice.init; with no UserVoice service here only the site is kept.
package com.uservoice.uservoicesdk;

public class Config {
    final String site;

    public Config(String site, String key, String secret) {
        this.site = site;
    }
}
