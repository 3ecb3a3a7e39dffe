/*
 * Reads and writes the app's settings in the application's default shared preferences: two install
 * flags, the user's id and golf club id, a JSON list of interests, first and last name, and a
 * three-state answer about location access. Each setter opens its own editor, commits with apply()
 * and returns this, so calls can be chained. Setters that take a nullable value remove the key on
 * null, and the matching getter then falls back to its default. Interests are stored as a Gson
 * JSON array and read back through InterestListType.
 */
package de.syvino.app.common;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Свойства приложения
 */
public final class AppPreferences {

    private static final String KEY_INSTALLED = "installed";
    private static final String KEY_INSTALLED_APPCENTER = "installed_appcenter";
    private static final String KEY_MY_ID = "my_id";
    private static final String KEY_MY_GOLFCLUB_ID = "my_golfclub_id";
    private static final String KEY_MY_INTERESTS = "PREF_KEY_MY_INTERESTS";
    private static final String KEY_FIRST_NAME = "firstname";
    private static final String KEY_LAST_NAME = "lastname";
    private static final String KEY_ACCESS_LOCATION_PERMITTED = "access_location_permitted";

    /**
     * The application-wide default preferences; every accessor reads this object directly, and
     * this class keeps no copy of any value.
     */
    private final SharedPreferences preferences;

    public AppPreferences(Application application) {
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(application);
        this.preferences = defaultSharedPreferences;
    }

    public final boolean isInstalled() {
        return this.preferences.getBoolean(KEY_INSTALLED, false);
    }

    public final boolean isInstalledAppCenter() {
        return this.preferences.getBoolean(KEY_INSTALLED_APPCENTER, false);
    }

    /**
     * Returns null when no id was stored or after setMyGolfclubId(null) removed the key.
     */
    public final String getMyGolfclubId() {
        return this.preferences.getString(KEY_MY_GOLFCLUB_ID, null);
    }

    public final String getMyId() {
        return this.preferences.getString(KEY_MY_ID, null);
    }

    @SuppressWarnings("unchecked")
    public final List<String> getMyInterests() {
        // A missing key yields the empty-string default; Gson parses an empty string to null,
        // which becomes an empty list below, so callers never get null from this method.
        String string = this.preferences.getString(KEY_MY_INTERESTS, "");
        if (string != null) {
            // InterestListType carries the element type List<String>, which Gson needs because a
            // plain List.class would lose it.
            Type type = new InterestListType().getType();
            List<String> list = (List<String>) new Gson().fromJson(string, type);
            return list != null ? list : CollectionsKt.<String>emptyList();
        }
        return CollectionsKt.emptyList();
    }

    public final Boolean getAccessLocationPermitted() {
        // Returns null rather than false when no answer was ever stored, so callers can tell "not
        // asked yet" from a refusal.
        if (!this.preferences.contains(KEY_ACCESS_LOCATION_PERMITTED))
            return null;
        return this.preferences.getBoolean(KEY_ACCESS_LOCATION_PERMITTED, false);
    }

    public final AppPreferences setAccessLocationPermitted(boolean permitted) {
        // apply() writes to disk asynchronously, but the in-memory value changes at once, so a
        // getter called right after already sees it.
        this.preferences.edit().putBoolean(KEY_ACCESS_LOCATION_PERMITTED, permitted).apply();
        return this;
    }

    /**
     * Only ever sets the flag to true; no method in this class clears it.
     */
    public final AppPreferences markInstalled() {
        SharedPreferences.Editor edit = this.preferences.edit();
        edit.putBoolean(KEY_INSTALLED, true);
        edit.apply();
        return this;
    }

    public final AppPreferences markInstalledAppCenter() {
        SharedPreferences.Editor edit = this.preferences.edit();
        edit.putBoolean(KEY_INSTALLED_APPCENTER, true);
        edit.apply();
        return this;
    }

    public final AppPreferences setMyGolfclubId(String golfclubId) {
        SharedPreferences.Editor edit = this.preferences.edit();
        if (golfclubId != null) {
            edit.putString(KEY_MY_GOLFCLUB_ID, golfclubId);
        } else {
            edit.remove(KEY_MY_GOLFCLUB_ID);
        }
        edit.apply();
        return this;
    }

    public final AppPreferences setMyId(String id) {
        SharedPreferences.Editor edit = this.preferences.edit();
        if (id != null) {
            edit.putString(KEY_MY_ID, id);
        } else {
            edit.remove(KEY_MY_ID);
        }
        edit.apply();
        return this;
    }

    /**
     * Stores the list as a JSON array string, e.g. ["golf","travel"]; null removes the key, so
     * getMyInterests then returns an empty list.
     */
    public final AppPreferences setMyInterests(List<String> list) {
        SharedPreferences.Editor edit = this.preferences.edit();
        if (list != null) {
            String json = new Gson().toJson(list);
            edit.putString(KEY_MY_INTERESTS, json);
        } else {
            edit.remove(KEY_MY_INTERESTS);
        }
        edit.apply();
        return this;
    }

    public final AppPreferences setName(String firstName, String lastName) {
        SharedPreferences.Editor edit = this.preferences.edit();
        if (firstName != null) {
            edit.putString(KEY_FIRST_NAME, firstName);
        } else {
            edit.remove(KEY_FIRST_NAME);
        }
        (lastName != null ? edit.putString(KEY_LAST_NAME, lastName) : edit.remove(KEY_LAST_NAME)).apply();
        return this;
    }
}
