/*
 * Epoxy model that feeds a tournament list into an AWGCItemView. The constructor stores the list,
 * context and ReviewSession, sets the model id from the given id and the list's hash, and builds
 * one listener. In that listener, the header's action click opens AWGCTableView when the list is
 * non-empty, a tournament click opens that tournament's sharing URL, and a row click does nothing.
 * bind builds a shared binding context (ReviewSession as view, Unit as data, the listener as
 * callbacks) plus header data, wraps header and body in DataBoundHolders, and passes them to the
 * item view as a Triple.
 */
package de.syvino.app.cat.base.ui.widget.awgc;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.ContextCompat;

import de.syvino.app.cat.base.ui.ReviewSession;
import de.syvino.app.cat.base.ui.epoxy.BaseEpoxyModel;
import de.syvino.app.cat.base.ui.widget.Bindable;
import de.syvino.app.cat.base.ui.widget.DataBoundHolder;
import de.syvino.app.cat.base.ui.widget.HeaderView;
import de.syvino.app.data.api.syvino.main.moshi.flat.awgc.AWGCTournament;
import de.syvino.app.drawable3.DrawableIds;
import de.syvino.app.drawable3.LayoutIds;
import de.syvino.app.shared.SharedStrings;

import kotlin.Triple;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;

import java.util.List;

public class TournamentItem extends BaseEpoxyModel<AWGCItemView> {

    private final List<AWGCTournament> tournaments;
    private final Context context;
    private final ReviewSession cellConfig;
    private final AWGCItemView.Listener listener;

    public TournamentItem(long id, List<AWGCTournament> tournaments, final Context context, ReviewSession cellConfig) {
        super();
        this.tournaments = tournaments;
        this.context = context;
        this.cellConfig = cellConfig;

        // The model id combines the given id with the list's hashCode, so the list must be
        // non-null at this point.
        id(id, this.tournaments.hashCode());

        listener = new AWGCItemView.Listener() {
            @Override
            public void onRowClick(HeaderView headerView) {

            }

            @Override
            public void onActionClick(HeaderView headerView) {

                boolean hasTournaments;
                if (tournaments != null && !tournaments.isEmpty()) {
                    hasTournaments = true;
                }
                else {
                    hasTournaments = false;
                }
                if (hasTournaments) {
                    Intent intent = new Intent(context, AWGCTableView.class);
                    // NEW_TASK lets startActivity work when context is not an Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    ContextCompat.startActivity(context, intent, null);
                }
            }

            @Override
            public void onTournamentClick(AwgcTournamentView tournamentView) {
                AWGCTournament tournamentData = tournamentView.getTournamentData();
                // Taps on tournament views without data are ignored.
                if (tournamentData != null) {
                    AwgcWidgetData.getEmpty().openUrl(context, tournamentData.getSharingUrl());

                }

            }
        };
    }

    /**
     * Uses the string resource unless the tournament from CollectionsKt.firstOrNull is non-null with isForPrice true.
     * In that case it uses a fixed German text.
     */
    private String buildTitle(){

        String title = context.getString(SharedStrings.awgcTournaments);
        AWGCTournament tItem = CollectionsKt.firstOrNull(this.tournaments);
        // areEqual with true treats a null isForPrice as false, so only an explicit true switches
        // the title.
        if (tItem!=null && Intrinsics.areEqual(tItem.isForPrice(), true)) {
            title = "Jetzt beim AWGC registrieren und gewinnen!";
        }

        return title;
    }

    private Uri resourceToUri(int resID) {
        Uri uri = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" +
                context.getResources().getResourcePackageName(resID) + '/' +
                context.getResources().getResourceTypeName(resID) + '/' +
                context.getResources().getResourceEntryName(resID));

        return uri;
    }

    @Override
    public void bind(AWGCItemView itemView) {
        super.bind(itemView);

        // Copied into final locals so the anonymous binding context below can capture them.
        final AWGCItemView.Listener liListner = this.listener;
        final ReviewSession ccCopy = this.cellConfig;

        // This one context serves as the source for both the header and the body holders.
        final Bindable.BindingContext<Unit, AWGCItemView.Listener> sourceData = new Bindable.BindingContext<Unit, AWGCItemView.Listener>() {
            private final ReviewSession view;
            private final Unit data;
            private final AWGCItemView.Listener callbacks;

            @Override
            public ReviewSession getView() {
                return view;
            }

            @Override
            public Unit getData() {
                return data;
            }

            @Override
            public AWGCItemView.Listener getCallbacks() {
                return callbacks;
            }

            {
                view = ccCopy;
                data = Unit.INSTANCE;
                callbacks= liListner;
            }
        };


        HeaderView.HeaderData headerData = new HeaderView.HeaderData() {

            private final String title;
            private final Uri iconUri;
            private final boolean joinable;
            // Never assigned, so isJoined always returns false.
            private boolean joined;

            @Override
            public boolean isJoinable() {
                return joinable;
            }

            @Override
            public boolean isJoined() {
                return joined;
            }

            @Override
            public Uri getIconUri() {
                return iconUri;
            }

            @Override
            public String getTitle() {
                return title;
            }
            {
                title = buildTitle();
                iconUri = resourceToUri(DrawableIds.ic_awgc);
                // More than three tournaments make the header joinable: 4 gives true, 3 gives
                // false. size() needs a non-null list here.
                joinable = tournaments.size() > 3;
            }
        };


        DataBoundHolder headerContext = new DataBoundHolder(sourceData, headerData);
        List<AWGCTournament> bodyData = tournaments;
        // A null list is replaced by CollectionsKt.emptyList() so the body never gets null.
        if (tournaments == null) {
            bodyData = CollectionsKt.emptyList();
        }


        DataBoundHolder bodyContext = new DataBoundHolder(sourceData, bodyData);
        // No footer context is passed; AWGCItemView.bind reads only the first two Triple entries.
        Object footerContext = null;

        itemView.bind(new DataBoundHolder(sourceData, new Triple<>(headerContext, bodyContext, footerContext)));

    }

    @Override
    public int getDefaultLayout() {
        // Layout resource that Epoxy uses for this model's view.
        return LayoutIds.model_awgc_exploration;
    }
}
