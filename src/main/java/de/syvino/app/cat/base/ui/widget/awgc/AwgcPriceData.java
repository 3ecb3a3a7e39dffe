/*
 * Builds a fixed set of three prize entries for the AWGC widget, reusing the tournament model so
 * the same view can show them. In each entry startDate holds the placing label, name holds the
 * prize and imageUrl its picture. All three entries share one sharing URL, which carries the user
 * only when one is given. createAwgc wraps the list in an AWGC for callers that expect a full
 * response.
 */
package de.syvino.app.cat.base.ui.widget.awgc;

import de.syvino.app.data.api.syvino.main.moshi.flat.awgc.AWGC;
import de.syvino.app.data.api.syvino.main.moshi.flat.awgc.AWGCTournament;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.List;

// Fixed prize entries shown in the AWGC widget.
final class AwgcPriceData {
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        /**
         * A new list of new objects is built on every call, so callers may change the entries
         * without affecting later calls.
         */
        public final List<AWGCTournament> createTournaments(String str) {
            // A null str adds nothing; a user of "u1" appends "&user=u1" after the existing query
            // parameters.
            String sharingUrl = "https://www.clubnews.example/tr/c/468fdb4b-998a-11e9-8d3d-e4066e152269?utm_source=clubnews&utm_medium=app&utm_campaign=widgetpreise" + (str != null ? "&user=" + str : "");
            AWGCTournament first = new AWGCTournament(Boolean.TRUE);
            first.setImageUrl("https://cdn.clubnews.example/images/awgc/img-awgc_price_widget-2020-1.jpg");
            first.setStartDate("1. Platz");
            first.setName("Mercedes-Benz EQC 400 4MATIC");
            first.setSharingUrl(sharingUrl);
            AWGCTournament second = new AWGCTournament(Boolean.TRUE);
            second.setImageUrl("https://cdn.clubnews.example/images/awgc/img-awgc_price_widget-2020-2.jpg");
            second.setStartDate("2. Platz");
            second.setName("Golfen unter der Sonne Mallorcas");
            second.setSharingUrl(sharingUrl);
            AWGCTournament third = new AWGCTournament(Boolean.TRUE);
            third.setImageUrl("https://cdn.clubnews.example/images/awgc/img-awgc_price_widget-2020-3.jpg");
            third.setStartDate("3. Platz");
            third.setName("Garmin MARQ\u00ae Golfer");
            third.setSharingUrl(sharingUrl);
            // List order is the placing order, first to third, and is the order in which they are
            // shown.
            return CollectionsKt.listOf(new AWGCTournament[]{first, second, third});
        }

        /**
         * Called by AwgcWidgetData.getMockAwgc with the stored user.
         */
        public final AWGC createAwgc(String str) {
            List<AWGCTournament> tournaments = createTournaments(str);
            if (tournaments == null || tournaments.isEmpty()) {
                return null;
            }
            return new AWGC(tournaments, Boolean.TRUE);
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
