/*
 * Screen that lists tournaments in a RecyclerView. onCreate sets the content layout, styles the
 * toolbar, disables pull-to-refresh and reads the list from AwgcWidgetData.getEmpty(). If that
 * list is null or empty the activity finishes; otherwise a TournamentAdapter is attached. The
 * adapter fills each row's texts and image on bind, and each row's view holder keeps the
 * tournament it was created for and opens that tournament's sharing URL when the row is tapped.
 * View lookups go through a lazily created id cache.
 */
package de.syvino.app.cat.base.ui.widget.awgc;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.squareup.picasso.RequestCreator;

import de.syvino.app.android.ContextUtils;
import de.syvino.app.android.ViewUtils;
import de.syvino.app.ISyviNoApplication;
import de.syvino.app.data.api.syvino.main.moshi.flat.awgc.AWGCTournament;
import de.syvino.app.drawable3.ColorIds;
import de.syvino.app.drawable3.DrawableIds;
import de.syvino.app.drawable3.LayoutIds;
import de.syvino.app.drawable3.StringIds;
import de.syvino.app.drawable3.Style;
import de.syvino.app.drawable3.ViewIds;
import de.syvino.app.ui.transform.RoundedTransformation;

import kotlin.text.StringsKt;

import java.util.HashMap;
import java.util.List;

public final class AWGCTableView extends AppCompatActivity {
   private List<AWGCTournament> tournaments;
   private HashMap _$_findViewCache;

   /**
    * Looks up the toolbar, so it must run after setContentView.
    */
   private final void setupToolbar() {
      Toolbar toolbar = (Toolbar) this.findCachedView(ViewIds.toolbar);
      Drawable backIcon = ViewUtils.getDrawable(toolbar, DrawableIds.abc_ic_ab_back_material);
      // Mutating first lets the tint apply to this drawable only, not to the shared state used by
      // other copies of the same resource.
      backIcon = backIcon.mutate();
      // As an ARGB int, -1 is 0xFFFFFFFF, which is opaque white.
      backIcon.setTint(-1);
      toolbar.setNavigationIcon(backIcon);
      toolbar.setTitleTextAppearance(toolbar.getContext(), Style.AppTheme_ToolbarTitle);
      GradientDrawable.Orientation orientation = GradientDrawable.Orientation.LEFT_RIGHT;
      // The colors go dark, light, dark from left to right across the toolbar.
      int[] colors = new int[]{ContextUtils.getColor(toolbar.getContext(), ColorIds.darkGreen),
              ContextUtils.getColor(toolbar.getContext(), ColorIds.lightGreen),
              ContextUtils.getColor(toolbar.getContext(), ColorIds.darkGreen)};
      GradientDrawable background = new GradientDrawable(orientation, colors);
      toolbar.setBackground(background);
      toolbar.setTitleTextColor(ContextUtils.getColor(this, android.R.color.white));
      this.setTitle(this.getString(StringIds.awgcTournaments));
      // The toolbar becomes the action bar, so the activity title and the home button below show
      // on it.
      this.setSupportActionBar((Toolbar) this.findCachedView(ViewIds.toolbar));
      ActionBar actionBar = this.getSupportActionBar();
      if (actionBar != null) {
         actionBar.setDisplayHomeAsUpEnabled(true);
         actionBar.setDisplayShowHomeEnabled(true);
      }

   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(LayoutIds.activity_entity_list);
      this.setupToolbar();
      SwipeRefreshLayout refresh = (SwipeRefreshLayout) this.findCachedView(ViewIds.refresh);
      // The list is never reloaded, so the swipe gesture is turned off.
      refresh.setEnabled(false);
      // The flag is 0 for a non-empty list and 1 otherwise.
      int isEmpty = 0;
      this.tournaments = AwgcWidgetData.getEmpty().getTournaments();
      RecyclerView recycler = (RecyclerView) this.findCachedView(ViewIds.recycler);
      recycler.setLayoutManager(new LinearLayoutManager(this));

      List<AWGCTournament> loadedTournaments = this.tournaments;
      if (loadedTournaments == null || loadedTournaments.isEmpty()) {
         isEmpty = 1;
      }

      if (isEmpty == 0) {
         recycler = (RecyclerView) this.findCachedView(ViewIds.recycler);
         recycler.setAdapter(new TournamentAdapter(this, this.tournaments));
      } else {
         // With no tournaments the screen closes right away and no adapter is set.
         this.finish();
      }
   }

   @Override
   public boolean onOptionsItemSelected(MenuItem item) {
      boolean handled;
      // The toolbar's up arrow behaves like the back button.
      if (item.getItemId() == android.R.id.home) {
         this.onBackPressed();
         handled = true;
      } else {
         handled = super.onOptionsItemSelected(item);
      }

      return handled;
   }

   /**
    * Same lazy id-to-view cache as in the widgets. A stored null reads as missing, so an absent id
    * is searched again on each call.
    */
   public View findCachedView(int id) {
      if (this._$_findViewCache == null) {
         this._$_findViewCache = new HashMap();
      }

      View view = (View) this._$_findViewCache.get(Integer.valueOf(id));
      if (view == null) {
         view = this.findViewById(id);
         this._$_findViewCache.put(Integer.valueOf(id), view);
      }

      return view;
   }

   public static final class TournamentAdapter extends RecyclerView.Adapter<TournamentAdapter.TournamentViewHolder> {
      private final Context context;
      private final List<AWGCTournament> tournaments;

      public TournamentAdapter(Context context, List<AWGCTournament> tournaments) {
         this.context = context;
         this.tournaments = tournaments;

      }

      /**
       * Because the view type equals the position, a holder is only reused for its own position,
       * so the tournament captured here matches what onBindViewHolder shows in the row.
       */
      @Override
      public TournamentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
         Context parentContext = parent.getContext();
         // Passing false leaves attaching the row to the RecyclerView.
         View cellForRow = LayoutInflater.from(parentContext).inflate(LayoutIds.view_tournament_cell, parent, false);

         // every position has its own view type, see getItemViewType
         AWGCTournament tournament = this.tournaments.get(viewType);

         return new TournamentViewHolder(this.context, cellForRow, tournament);
      }

      @Override
      public int getItemCount() {
         return this.tournaments.size();
      }

      @Override
      public void onBindViewHolder(TournamentViewHolder holder, int position) {

         AWGCTournament tournament = this.tournaments.get(position);
         String nameString = tournament.getName();

         TextView urlTxtView = (TextView) holder.itemView.findViewById(ViewIds.view_tournamend_cell_clubname_textview);
         urlTxtView.setText(nameString);

         // A null city shows as an empty string instead of the text "null".
         String cityString = tournament.getCity() != null ? String.valueOf(tournament.getCity()) : "";
         TextView cityTxtView = (TextView) holder.itemView.findViewById(ViewIds.view_tournamend_cell_city_textview);
         cityTxtView.setText(cityString);

         String dateString = tournament.getStartDate();
         TextView dateTxtView = (TextView) holder.itemView.findViewById(ViewIds.view_tournamend_cell_date_textview);
         dateTxtView.setText(dateString);

         Number distanceNumber = tournament.getDistance();
         // When the distance is null the distance view is left as it was.
         if (distanceNumber != null) {
            double distance = distanceNumber.doubleValue();

            // The value is formatted with one decimal in the default locale, then any "." is
            // turned into ",". For example, 3.46 becomes "3,5 km  ·  ".
            String formatDistance = String.format("%.1f", distance);
            formatDistance = StringsKt.replace(formatDistance, ".", ",", true) + " km  \u00b7  ";
            TextView tvDistance = (TextView) holder.itemView.findViewById(ViewIds.view_tournamend_cell_distance_textview);
            tvDistance.setText(formatDistance);
         }

         String imageUrlString = tournament.getImageUrl();
         if (imageUrlString != null) {
            // Loads the image through the application's Picasso instance with rounded corners. A
            // null URL leaves the image view untouched.
            RequestCreator request = ((ISyviNoApplication) this.context.getApplicationContext()).getAppComponent().picasso().load(imageUrlString);
            request.transform(new RoundedTransformation());
            ImageView imageView = (ImageView) holder.itemView.findViewById(ViewIds.view_tournamend_cell_imageview);
            request.into(imageView);
         }

      }

      /**
       * Each position gets its own view type, which onCreateViewHolder uses to pick the row's
       * tournament.
       */
      @Override
      public int getItemViewType(int position) {
         return position;
      }

      /**
       * Keeps the context and the tournament fixed at creation, for use by the row's click
       * listener.
       */
      public static final class TournamentViewHolder extends RecyclerView.ViewHolder {
         private final Context context;
         private final AWGCTournament tournament;
         private final View view;

         public final Context getContext() {
            return this.context;
         }

         public final AWGCTournament getTournament() {
            return this.tournament;
         }

         public TournamentViewHolder(Context context, View itemView, AWGCTournament tournament) {
            super(itemView);
            this.context = context;
            this.view = itemView;
            this.tournament = tournament;
            itemView.setOnClickListener(new View.OnClickListener() {
               @Override
               public final void onClick(View it) {
                  // Opens the sharing URL of the tournament captured at creation, not of whatever
                  // the row was bound to later.
                  AwgcWidgetData.getEmpty().openUrl(TournamentViewHolder.this.getContext(), TournamentViewHolder.this.getTournament().getSharingUrl());
               }
            });

         }
      }
   }

}
