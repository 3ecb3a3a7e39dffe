/*
 * Receives the AWGC response started by loadAwgcForLocation and writes it back into the
 * AwgcWidgetData that began the request. A response with tournaments replaces both the stored AWGC
 * and its tournament list. A null response, or one with no tournaments, only logs the request URL
 * and keeps whatever data was there before.
 */
package de.syvino.app.cat.base.ui.widget.awgc;

import android.content.Context;

import de.syvino.app.common.GeoLocation;
import de.syvino.app.data.api.syvino.main.moshi.flat.awgc.AWGC;
import de.syvino.app.data.api.syvino.main.moshi.flat.awgc.AWGCTournament;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.Collection;
import java.util.List;

// Stores the loaded AWGC in the widget data when it has tournaments.
final class AwgcLoadCallback extends Lambda implements Function1 {
    /**
     * The request URL, kept only for the log line on an empty response.
     */
    final String $awgcURL;
    final Context $context$inlined;
    final GeoLocation $location$inlined;
    /**
     * The widget data that receives the result. Each request builds a new callback bound to its
     * own instance.
     */
    final AwgcWidgetData this$0;

    AwgcLoadCallback(String str, AwgcWidgetData awgcWidgetData, GeoLocation geoLocation, Context context) {
        super(1);
        this.$awgcURL = str;
        this.this$0 = awgcWidgetData;
        this.$location$inlined = geoLocation;
        this.$context$inlined = context;
    }

    @Override
    public Object invoke(Object o) {
        invoke((AWGC) o);
        return Unit.INSTANCE;
    }

    public final void invoke(AWGC awgc) {
        List<AWGCTournament> list = null;
        Collection<AWGCTournament> tournaments = awgc != null ? awgc.getTournaments() : null;
        // Null and empty are treated alike, so a failed or empty load never clears tournaments
        // that were already shown.
        if (tournaments == null || tournaments.isEmpty()) {
            String str = "AAA awgc?.tournaments == null URL: " + this.$awgcURL;
            System.out.println((Object) str);
            return;
        }
        // The AWGC and its list are set together, so getAwgc and getTournaments stay in step after
        // a successful load.
        AwgcWidgetData.setAwgc(this.this$0, awgc);
        AwgcWidgetData awgcWidgetData = this.this$0;
        if (awgc != null) {
            list = awgc.getTournaments();
        }
        AwgcWidgetData.setTournaments(awgcWidgetData, list);
    }
}
