/*
 * Shows a post's picked media as a horizontally scrolling row of square tiles, newest first. The
 * RecyclerView adapter is created by the first addMedia, which also fixes the Picasso instance
 * used for every later bind; until then clearMedias does nothing and getMedias returns a fresh
 * empty list. The strip's delegate is copied into the adapter when it is created and forwarded on
 * each later change. Tile clicks reach it through a per-holder MediaItemListener, which also
 * removes an entry from the list when its trash button is pressed.
 */
package de.syvino.app.ui.post;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ShapeDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import de.syvino.app.android.ContextUtils;
import de.syvino.app.android.ViewUtils;
import de.syvino.app.ui.post.MediaItemView.MediaItemListener;
import de.syvino.app.ui.post.MediaItemView.PostCreateMediaData;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class MediaStripView extends ViewGroup {

   private final int spacing;
   private final RecyclerView recyclerView;
   private final DividerItemDecoration decoration;

   private MediaAdapter adapter;
   private MediaStripDelegate delegate;

   /**
    * Same default-argument masks as the tile view: bit 2 clears attrs, bit 4 zeroes defStyle.
    */
   public MediaStripView(Context context, AttributeSet attrs, int defStyle, int defaultsMask, DefaultConstructorMarker marker) {
      this(context, (defaultsMask & 2) != 0 ? null : attrs, (defaultsMask & 4) != 0 ? 0 : defStyle);
   }

   /**
    * The check is on the RecyclerView's adapter, not the field; the delegate held at this moment
    * is handed over, and later changes arrive through setDelegate.
    */
   private final void ensureAdapter(Picasso picasso) {
      if(this.recyclerView.getAdapter() == null) {
         MediaAdapter newAdapter = new MediaAdapter(picasso);
         adapter = newAdapter;
         adapter.setListener(delegate);
         this.recyclerView.setAdapter(adapter);
      }

   }

   /**
    * New entries go to index 0, so the list and the row are ordered newest first.
    */
   public final void addMedia(Picasso picasso, PostCreateMediaData data) {
      this.ensureAdapter(picasso);
      if(adapter != null) {
         adapter.insertMedia(data);
      }

   }

   public final void clearMedias() {
      if(adapter != null) {
         adapter.clearMedias();
      }

   }

   public final MediaStripDelegate getDelegate() {
      return this.delegate;
   }

   /**
    * Returns the adapter's own list object, not a copy, so callers see later insertions and
    * removals; before the first addMedia a new empty list is returned on each call.
    */
   public final List<PostCreateMediaData> getMedias() {
      MediaAdapter currentAdapter = adapter;
      List<PostCreateMediaData> medias;
      if(currentAdapter != null) {
         medias = currentAdapter.getMediaList();
         if(medias != null) {
            return medias;
         }
      }

      medias = new ArrayList<>();
      return medias;
   }

   @Override
   protected void onLayout(boolean changed, int l, int t, int r, int b) {
      ViewUtils.layoutAt(this.recyclerView, 0, 0);
   }

   // Square items, three per row width after the spacing.
   @Override
   protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      // The height spec is ignored. With 2 px per dip the spacing is 16 px, and a width of 1080
      // gives (1080 - 64) / 3 = 338, so the strip and its list measure 1080 x 338.
      int iconSize = MeasureSpec.getSize(widthMeasureSpec);
      int mediaDeleteSize = (MeasureSpec.getSize(widthMeasureSpec) - this.spacing * 4) / 3;
      this.recyclerView.measure(MeasureSpec.makeMeasureSpec(iconSize, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(mediaDeleteSize, MeasureSpec.EXACTLY));
      this.setMeasuredDimension(iconSize, mediaDeleteSize);
   }

   /**
    * Equal values are skipped; while no adapter exists the value is only stored, and ensureAdapter
    * hands it over later.
    */
   public final void setDelegate(MediaStripDelegate value) {
      if(!Intrinsics.areEqual(this.delegate, value)) {
         this.delegate = value;
         if(this.recyclerView.getAdapter() != null && adapter != null) {
            adapter.setListener(value);
         }
      }

   }

   public MediaStripView(Context context, AttributeSet attrs, int defStyle) {
      super(context, attrs, defStyle);
      this.spacing = (int)ContextUtils.dipToPx(context, 8.0F);
      RecyclerView list = new RecyclerView(context);
      // Left inset of two spacings; with clipping to padding turned off, tiles scrolled left keep
      // drawing across that inset instead of being cut at its edge.
      list.setPadding(this.spacing * 2, 0, 0, 0);
      list.setClipToPadding(false);
      this.recyclerView = list;
      // Orientation 0 is horizontal; two spacings are added to the right offset the base
      // decoration reports, which forms the gap after each tile.
      DividerItemDecoration itemDecoration = new DividerItemDecoration(context, 0) {
         @Override
         public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            outRect.right += spacing * 2;
         }
      };
      // Empty divider: only the offset above separates the items.
      itemDecoration.setDrawable(new ShapeDrawable());
      this.decoration = itemDecoration;
      this.addView(this.recyclerView);
      // Horizontal and not reversed, so index 0, the newest entry, sits at the left.
      this.recyclerView.setLayoutManager(new LinearLayoutManager(context, 0, false));
      this.recyclerView.addItemDecoration(this.decoration);
      this.recyclerView.setOverScrollMode(OVER_SCROLL_NEVER);
   }

   /**
    * Owns the entry list; every change calls notifyDataSetChanged, so the whole row is rebound
    * instead of single items being updated.
    */
   public static final class MediaAdapter extends RecyclerView.Adapter<MediaAdapter.MediaViewHolder> {

      private Picasso picasso;

      private List<PostCreateMediaData> mediaList;
      private MediaActionListener listener;

      public final void insertMedia(PostCreateMediaData data) {
         mediaList.add(0, data);
         this.notifyDataSetChanged();
      }

      public final MediaActionListener getListener() {
         return this.listener;
      }

      public final List<PostCreateMediaData> getMediaList() {
         return this.mediaList;
      }

      @Override
      public int getItemCount() {
         return mediaList.size();
      }

      @Override
      public MediaViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
         final Context context = parent.getContext();
         MediaItemView itemView = new MediaItemView(context, null, 0, 6, null);

         // One listener per created holder; it reads the adapter's current listener on each click,
         // so setListener also reaches tiles that already exist.
         MediaItemListener delegate = new MediaItemListener() {

            @Override
            public void onMediaClick(Context context, PostCreateMediaData data) {
               MediaActionListener actionListener = getListener();
               if(actionListener != null) {
                  actionListener.onMediaClick(context, data);
               }

            }

            @Override
            public void onTrashClick(PostCreateMediaData data) {
               // Looks for the first index whose entry equals the clicked one, meaning it has the
               // same image uri; -1 means it is not in the list, and then nothing is removed or
               // reported.
               Iterator<PostCreateMediaData> iterator = mediaList.iterator();
               int index = 0;
               while(true) {
                  if(!iterator.hasNext()) {
                     index = -1;
                     break;
                  }
                  if(iterator.next().equals(data)) {
                     break;
                  }
                  index++;
               }

               if(index == -1) {
                  return;
               }
               // The list is changed and the row refreshed before onMediaRemoved runs, so the
               // listener already sees the shorter list through getMediaList.
               mediaList.remove(index);
               notifyDataSetChanged();
               MediaActionListener actionListener = getListener();
               if(actionListener != null) {
                  actionListener.onMediaRemoved(data);
               }

            }
         };

         return new MediaViewHolder(itemView, delegate);
      }

      @Override
      public void onBindViewHolder(MediaViewHolder holder, int position) {
         // getOrNull gives null for a position outside the list, which, like a null entry, ends in
         // IllegalStateException; otherwise the tile's bind may skip work when it already shows an
         // equal entry.
         PostCreateMediaData data = CollectionsKt.getOrNull(mediaList, position);
         if(data == null) {
            throw new IllegalStateException("should never ever happen");
         } else {
            holder.getMediaView().bind(picasso, data);
         }
      }

      public final void clearMedias() {
         mediaList.clear();
         this.notifyDataSetChanged();
      }

      public final void setListener(MediaActionListener value) {
         this.listener = value;
      }

      public MediaAdapter(Picasso picasso) {
         this.picasso = picasso;
         mediaList = new ArrayList<>();
      }

      public static final class MediaViewHolder extends RecyclerView.ViewHolder {

         private final MediaItemView mediaView;

         public final MediaItemView getMediaView() {
            return this.mediaView;
         }

         /**
          * The tile's delegate is set once here for the holder's whole life; later binds change
          * only the data.
          */
         public MediaViewHolder(MediaItemView mediaView, MediaItemListener delegate) {
            super(mediaView);
            this.mediaView = mediaView;
            this.mediaView.setDelegate(delegate);
         }
      }

      public interface MediaActionListener {

         void onMediaClick(Context context, PostCreateMediaData data);

         void onMediaRemoved(PostCreateMediaData data);
      }
   }

   /**
    * Adds no members; it lets a strip delegate be passed straight to the adapter as its action
    * listener.
    */
   public interface MediaStripDelegate extends MediaAdapter.MediaActionListener {
   }
}
