/*
 * Persists the signed-in session and the account flags in the application's default
 * SharedPreferences, one key per value, and reads them back with fixed defaults. saveSession
 * writes or clears the four token fields, and setUsername, setAnonymous and setThirdPartyAccount
 * update the remaining flags. Every setter returns the store so calls can be chained.
 */
package de.syvino.app.auth;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import de.syvino.app.data.api.syvino.auth.OAuthSession;

import kotlin.jvm.internal.Intrinsics;

public final class SessionStore {
    private final SharedPreferences prefs;

    public SessionStore(Application application) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(application);
        // Throws at construction if the preferences lookup returned null, so the getters below can
        // use prefs without a null check.
        Intrinsics.checkExpressionValueIsNotNull(prefs, "PreferenceManager.getDef\u2026dPreferences(application)");
        this.prefs = prefs;
    }

    public final String getAccessToken() {
        return this.prefs.getString(accessTokenKey, null);
    }

    public final String getDisplayName() {
        // The display name is the stored username, so it stays null until setUsername has stored a
        // non-null value.
        return getUsername();
    }

    public final long getExpiresAt() {
        // Returns 0 when no expiry has been saved, or after saveSession has cleared it.
        return this.prefs.getLong(expiresAtKey, 0);
    }

    public final String getRefreshToken() {
        return this.prefs.getString(refreshTokenKey, null);
    }

    public final String getTokenType() {
        return this.prefs.getString(tokenTypeKey, null);
    }

    public final String getUsername() {
        return this.prefs.getString(usernameKey, null);
    }

    public final boolean isAnonymous() {
        // Defaults to true, so fresh or cleared preferences read as anonymous.
        return this.prefs.getBoolean(anonymousKey, true);
    }

    public final SessionStore setAnonymous(boolean newValue) {
        this.prefs.edit().putBoolean(anonymousKey, newValue).apply();
        return this;
    }

    public final SessionStore saveSession(OAuthSession session) {
        // When exists() is true, all four token fields are replaced in one edit. Otherwise the
        // same four keys are removed and the user is marked anonymous in a second edit.
        if (session.exists()) {
            this.prefs.edit()
                    .putString(accessTokenKey, session.getAccessToken())
                    .putString(tokenTypeKey, session.getTokenType())
                    .putLong(expiresAtKey, session.getExpiresAt())
                    .putString(refreshTokenKey, session.getRefreshToken())
                    .apply();
        } else {
            this.prefs.edit()
                    .remove(accessTokenKey)
                    .remove(tokenTypeKey)
                    .remove(expiresAtKey)
                    .remove(refreshTokenKey)
                    .apply();
            // Clearing a session always forces anonymous back to true, whatever it held before.
            setAnonymous(true);
        }
        return this;
    }

    public final SessionStore setThirdPartyAccount(Boolean isThirdParty) {
        SharedPreferences.Editor editor = this.prefs.edit();
        // A null value removes the key instead of storing false, so the flag then reads as absent.
        if (isThirdParty != null) {
            editor.putBoolean(thirdPartyKey, isThirdParty.booleanValue());
        } else {
            editor.remove(thirdPartyKey);
        }
        editor.apply();
        return this;
    }

    public final SessionStore setUsername(String username) {
        SharedPreferences.Editor editor = this.prefs.edit();
        (username != null ? editor.putString(usernameKey, username).putBoolean(loggedInKey, true) : editor.remove(usernameKey)).apply();
        return this;
    }

    public final boolean wasOnceLoggedIn() {
        // Stays false until setUsername has stored a non-null name at least once.
        return this.prefs.getBoolean(loggedInKey, false);
    }

    private static final String anonymousKey;
    private static final String accessTokenKey;
    private static final String expiresAtKey;
    private static final String loggedInKey;
    private static final String refreshTokenKey;
    private static final String thirdPartyKey;
    private static final String tokenTypeKey;
    private static final String usernameKey;

    static {
        // These strings are the stored keys, so changing one leaves values saved under the old key
        // unread.
        tokenTypeKey = "session_token_type";
        accessTokenKey = "session_access_token";
        refreshTokenKey = "session_refresh_token";
        expiresAtKey = "session_expires_at";
        anonymousKey = "anonymous";
        thirdPartyKey = "is_third_party_account";
        loggedInKey = "once_logged_in";
        usernameKey = "username";
    }

}
