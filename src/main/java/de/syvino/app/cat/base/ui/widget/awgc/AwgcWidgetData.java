/*
 * Holds the tournaments shown in the AWGC widget, together with the AWGC they came from, the last
 * review session used as the location source and an optional user id. loadAwgcForLocation asks the
 * REST client for the AWGC nearest the host's location, and an AwgcLoadCallback writes a non-empty
 * result back into this object through the static setters. ensureTournaments starts that load only
 * when no tournaments are held yet. openUrl adds tracking parameters and the user to a link before
 * opening it with a VIEW intent.
 */
package de.syvino.app.cat.base.ui.widget.awgc;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.URLUtil;

import de.syvino.app.cat.base.ui.ReviewSession;
import de.syvino.app.common.GeoLocation;
import de.syvino.app.network.RestClient;
import de.syvino.app.data.api.syvino.HTTPMethodIs;
import de.syvino.app.data.api.syvino.main.ListData;
import de.syvino.app.data.api.syvino.main.moshi.flat.awgc.AWGC;
import de.syvino.app.data.api.syvino.main.moshi.flat.awgc.AWGCTournament;
import de.syvino.app.data.entity.Entity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.List;

// Holds the AWGC tournaments shown in the widget and loads them for the host's location.
public class AwgcWidgetData {
    public static final Companion Companion = new Companion(null);

    /**
     * The mask 31 sets all five bits (1, 2, 4, 8, 16), so every field starts as null. getEmpty
     * returns this one shared instance each time, so loading into it changes what every caller
     * sees.
     */
    @SuppressLint("StaticFieldLeak")
    private static final AwgcWidgetData EMPTY = new AwgcWidgetData(null, null, null, null, null, 31, null);
    private AWGC awgc;
    private ReviewSession locationHost;
    private String user;
    /**
     * Null until a load succeeds; toListData and ensureTournaments both depend on it.
     */
    private List<AWGCTournament> tournaments;

    public AwgcWidgetData(Context context, ReviewSession reviewSession, List<AWGCTournament> list, AWGC awgc, String str) {
        this.locationHost = reviewSession;
        this.tournaments = list;
        this.awgc = awgc;
        this.user = str;
    }

    public static final class Companion {
        private Companion() {
        }

        public final AwgcWidgetData getEmpty() {
            return AwgcWidgetData.getEmpty();
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public static final AwgcWidgetData getEmpty() {
        return EMPTY;
    }

    // Static setters used by the load callback.
    public static final void setAwgc(AwgcWidgetData awgcWidgetData, AWGC awgc) {
        awgcWidgetData.awgc = awgc;
    }

    public static final void setTournaments(AwgcWidgetData awgcWidgetData, List list) {
        awgcWidgetData.tournaments = list;
    }

    // Bits of mask mark the arguments that take their default (null).
    public AwgcWidgetData(Context context, ReviewSession reviewSession, List list, AWGC awgc, String str, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // For example, a mask of 6 (2 + 4) replaces only reviewSession and list with null.
        this((mask & 1) != 0 ? null : context, (mask & 2) != 0 ? null : reviewSession, (mask & 4) != 0 ? null : list, (mask & 8) != 0 ? null : awgc, (mask & 16) != 0 ? null : str);
    }

    /**
     * Builds a new fixed prize AWGC on each call, carrying the current user.
     */
    public AWGC getMockAwgc() {
        return AwgcPriceData.Companion.createAwgc(this.user);
    }

    public AWGC getAwgc() {
        return this.awgc;
    }

    /**
     * Returns null while no list is held; an empty list is still wrapped.
     */
    public ListData<Entity> toListData() {
        List<AWGCTournament> list = this.tournaments;
        if (list != null) {
            return new ListData<>("awgc", list, null, "AWGC", false);
        }
        return null;
    }

    public List<AWGCTournament> getTournaments() {
        return this.tournaments;
    }

    /**
     * Unlike loadAwgcForLocation, the result goes only to the callback and is not stored in this
     * object.
     */
    public void fetchAwgc(Context context, String str, Function1<? super AWGC, Unit> callback) {
        String url = RestClient.urls.buildAwgcUrl(str);
        RestClient restClientInstance = RestClient.urls.getInstance();
        RestClient.restCall(restClientInstance, context, url, HTTPMethodIs.GET, AWGC.class, null, false, new AwgcCallback(callback), 48, null);
    }

    /**
     * Null arguments keep the previously stored user and host, so a later call can reload with the
     * earlier settings.
     */
    public void loadAwgcForLocation(Context context, ReviewSession reviewSession, String str) {
        if (str != null) {
            this.user = str;
        }
        if (reviewSession != null) {
            this.locationHost = reviewSession;
        }
        ReviewSession host = this.locationHost;
        GeoLocation location = host != null ? host.getLocation() : null;
        if (context != null) {
            // With no host or no location, both coordinates fall back to 0.0. With a null context,
            // no request is made at all.
            String url = RestClient.urls.buildAwgcLocationUrl(location != null ? location.getLatitude() : 0.0d, location != null ? location.getLongitude() : 0.0d);
            RestClient restClientInstance = RestClient.urls.getInstance();
            RestClient.restCall(restClientInstance, context, url, HTTPMethodIs.GET, AWGC.class, null, false, new AwgcLoadCallback(url, this, location, context), 48, null);
        }
    }

    public void openUrl(Context context, String str) {
        boolean z;
        // A null or empty URL opens nothing.
        if (str != null && str.length() != 0) {
            z = false;
        } else {
            z = true;
        }
        if (!z) {
            String str2 = str + (str.contains("?") ? "&" : "?") + "utm_source=clubnews&utm_medium=app&utm_campaign=clubnews" + (this.user != null ? "&user=" + this.user : "");
            // If the combined string is not a valid URL, nothing is opened and nothing is
            // reported.
            if (URLUtil.isValidUrl(str2)) {
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(str2));
                // Needed when context is not an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                androidx.core.content.ContextCompat.startActivity(context, intent, null);
            }
        }
    }

    /**
     * Returns true only when tournaments are already held. Otherwise it starts a load and returns
     * false at once, and the result arrives later through AwgcLoadCallback.
     */
    public boolean ensureTournaments(Context context, ReviewSession reviewSession) {
        List<AWGCTournament> list = this.tournaments;
        if (list == null || list.isEmpty()) {
            loadAwgcForLocation(context, reviewSession, null);
            return false;
        }
        return true;
    }
}
