/*
 * Shows one picked media entry of a post as a square tile: a center-cropped picture with a trash
 * button near its top-left corner, over a green gradient. bind stores the entry, wires both clicks
 * to whatever delegate is set when the click happens, and loads the picture either by decoding a
 * local file path or through Picasso. The nested data class carries the three possible picture
 * sources and decides, by image uri alone, whether a rebind can be skipped.
 */
package de.syvino.app.ui.post;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import de.syvino.app.R;
import de.syvino.app.android.ContextUtils;
import de.syvino.app.android.ViewUtils;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MediaItemView extends ViewGroup {

   private final ImageButton trashButton;
   private final ImageView imageView;
   private PostCreateMediaData data;
   private MediaItemListener delegate;

   /**
    * Default-argument constructor: bit 2 of defaultsMask replaces attrs with null and bit 4
    * replaces defStyle with 0, so the mask 6 that the strip adapter passes yields (context, null,
    * 0).
    */
   public MediaItemView(Context context, AttributeSet attrs, int defStyle, int defaultsMask, DefaultConstructorMarker marker) {
      this(context, (defaultsMask & 2) != 0 ? null : attrs, (defaultsMask & 4) != 0 ? 0 : defStyle);
   }

   /**
    * Rebinding an equal entry returns before listeners or image are touched; since equality looks
    * only at the image uri, an entry with the same image uri but another video or path also counts
    * as unchanged.
    */
   public final void bind(Picasso picasso, PostCreateMediaData data) {
      PostCreateMediaData current = this.data;
      if(current != null) {
         if(current.equals(data)) {
            return;
         }
      }

      this.data = data;
      // The listener captures this call's data, but the delegate is read at click time, so a
      // delegate set after bind still gets the click; with none set the click is ignored.
      trashButton.setOnClickListener(new OnClickListener() {
         @Override
         public final void onClick(View view) {
            MediaItemListener listener = getDelegate();
            if(listener != null) {
               listener.onTrashClick(data);
            }

         }
      });
      imageView.setOnClickListener(new OnClickListener() {
         @Override
         public final void onClick(View view) {
            MediaItemListener listener = getDelegate();
            if(listener != null) {
               // The context passed on is the image view's, which was built from the same context
               // as this tile.
               Context context = imageView.getContext();
               listener.onMediaClick(context, data);
            }

         }
      });
      // A local photo path wins: it is decoded synchronously here, and when decoding fails
      // BitmapFactory yields null, which clears the image. Without a path, Picasso loads the video
      // uri if present, otherwise the image uri.
      String photoAbsolutePath = data.getPhotoAbsolutePath();
      if(photoAbsolutePath != null) {
         Bitmap imageBitmap = BitmapFactory.decodeFile(photoAbsolutePath);
         imageView.setImageBitmap(imageBitmap);
      } else {
         Uri videoUri = data.getVideoUri();
         picasso.load(videoUri == null ? data.getImageUri() : videoUri).into(imageView);
      }

   }

   public final MediaItemListener getDelegate() {
      return this.delegate;
   }

   /**
    * Children are placed at fixed offsets from this tile's top-left corner; the trash button's box
    * spans 16 to 96 on each axis, in raw pixels rather than dip.
    */
   @Override
   protected void onLayout(boolean changed, int l, int t, int r, int b) {
      ViewUtils.layoutAt(imageView, 0, 0);
      trashButton.layout(16, 16, 96, 96);
   }

   /**
    * The side length comes from the height spec alone and the width spec is ignored: a height of
    * 300 px gives a 300 x 300 tile and image.
    */
   @Override
   protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      int size = MeasureSpec.getSize(heightMeasureSpec);
      imageView.measure(MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY));
      trashButton.measure(MeasureSpec.makeMeasureSpec(20, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(20, MeasureSpec.EXACTLY));
      this.setMeasuredDimension(size, size);
   }

   public final void setDelegate(MediaItemListener delegate) {
      this.delegate = delegate;
   }

   /**
    * The image is added before the button, so the button is drawn on top of it.
    */
   public MediaItemView(Context context, AttributeSet attrs, int defStyle) {
      super(context, attrs, defStyle);
      ImageButton button = new ImageButton(context);
      button.setBackgroundColor(ContextUtils.getColor(context, R.color.appRed));
      this.trashButton = button;
      ImageView image = new ImageView(context);
      image.setScaleType(ImageView.ScaleType.CENTER_CROP);
      this.imageView = image;
      this.trashButton.setBackground(ViewUtils.getDrawable(this, R.drawable.postcreate_trash_bg));
      this.trashButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
      this.trashButton.setImageDrawable(ViewUtils.getDrawable(this, R.drawable.ic_trash));
      this.trashButton.setPadding(16, 16, 16, 16);
      this.addView(this.imageView);
      this.addView(this.trashButton);
      // The tile's own top-to-bottom green gradient shows wherever no image covers it.
      GradientDrawable gradient = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{ContextUtils.getColor(context, R.color.lightGreen), ContextUtils.getColor(context, R.color.darkGreen)});
      this.setBackground(gradient);
      this.setElevation(ContextUtils.dipToPx(context, 2.0F));
   }

   /**
    * Receives the tile's clicks; both calls carry the entry captured when bind attached the click
    * listeners.
    */
   public interface MediaItemListener {

      void onMediaClick(Context context, PostCreateMediaData data);

      void onTrashClick(PostCreateMediaData data);
   }

   /**
    * Immutable description of one picked entry; bind checks its sources in the order path, video
    * uri, image uri.
    */
   public static final class PostCreateMediaData {

      private final Uri imageUri;
      private final Uri videoUri;
      private final String photoAbsolutePath;

      public PostCreateMediaData(Uri imageUri, Uri videoUri, String photoAbsolutePath) {
         this.imageUri = imageUri;
         this.videoUri = videoUri;
         this.photoAbsolutePath = photoAbsolutePath;
      }

      /**
       * Default-argument constructor: bit 4 of defaultsMask replaces photoAbsolutePath with null,
       * the two uris pass through.
       */
      public PostCreateMediaData(Uri imageUri, Uri videoUri, String photoAbsolutePath, int defaultsMask, DefaultConstructorMarker marker) {
         this(imageUri, videoUri, (defaultsMask & 4) != 0 ? null : photoAbsolutePath);
      }

      public final Uri getImageUri() {
         return this.imageUri;
      }

      public final String getPhotoAbsolutePath() {
         return this.photoAbsolutePath;
      }

      public final Uri getVideoUri() {
         return this.videoUri;
      }

      // Entries are matched by their image uri only.
      @Override
      public boolean equals(Object other) {
         PostCreateMediaData that = !(other instanceof PostCreateMediaData) ? null : (PostCreateMediaData)other;
         if(that != null) {
            return Intrinsics.areEqual(this.imageUri, that.imageUri);
         }
         return false;
      }

      @Override
      public int hashCode() {
         // The hash is imageHash * 31 plus the video hash, with 0 when there is no video; an image
         // hash of 10 and no video gives 310.
         int imageHash = this.imageUri.hashCode();
         int result = imageHash * 31;
         Uri video = this.videoUri;
         int videoHash;
         if(video != null) {
            videoHash = video.hashCode();
         } else {
            videoHash = 0;
         }

         return result + videoHash;
      }

      @Override
      public String toString() {
         return "PostCreateMediaData(imageUri=" + this.imageUri + ", videoUri=" + this.videoUri + ", photoAbsolutePath=" + this.photoAbsolutePath + ")";
      }
   }
}
