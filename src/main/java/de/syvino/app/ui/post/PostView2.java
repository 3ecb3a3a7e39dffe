/*
 * Lays out the post composer as a vertical stack: a six-line message field, the actions row and
 * the media strip, separated by fixed dip spacings. Media changes made through addMedia or
 * clearMedias refresh the actions row's photo or video counter. setDelegate passes one object,
 * implementing both the strip's and the actions row's listener interfaces, to both children. The
 * message and media list are read through this view, and the activity and golf club labels are set
 * through it.
 */
package de.syvino.app.ui.post;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.EditText;

import com.squareup.picasso.Picasso;

import de.syvino.app.R;
import de.syvino.app.android.ContextUtils;
import de.syvino.app.android.EditTextCursorHelper;
import de.syvino.app.android.ViewUtils;
import de.syvino.app.data.entity.activity.ActivityEntity;
import de.syvino.app.data.entity.golfclub.GolfClubEntity;
import de.syvino.app.ui.post.MediaItemView.PostCreateMediaData;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class PostView2 extends ViewGroup {

   private final int spacing;
   private final float elevation;
   private final EditText messageInput;
   private final PostActionsView actionView;
   private final MediaStripView mediaStrip;

   private PostViewDelegate delegate;

   public PostView2(Context context, AttributeSet attrs, int defStyle, int defaultsMask, DefaultConstructorMarker marker) {
      this(context, (defaultsMask & 2) != 0 ? null : attrs, (defaultsMask & 4) != 0 ? 0 : defStyle);
   }

   /**
    * Each change to the strip is followed by updateActionState so the counter matches the list.
    */
   public final void addMedia(Picasso picasso, de.syvino.app.ui.post.MediaItemView.PostCreateMediaData data) {
      mediaStrip.addMedia(picasso, data);
      updateActionState();
   }

   public final void clearMedias() {
      mediaStrip.clearMedias();
      updateActionState();
   }

   /**
    * Only the text field is emptied; the media stay.
    */
   public final void clearMessage() {
      messageInput.setText("");
   }

   /**
    * Shows the activity's label in the activity action; setGolfClub below puts the club name into
    * the check-in action.
    */
   public final void setActivity(ActivityEntity value) {
      actionView.getActivityActionView().setValue(value.getLabel());
   }

   public final void setGolfClub(GolfClubEntity value) {
      actionView.getCheckinActionView().setValue(value.getName());
   }

   // A post holds up to five photos or a single video.
   public final void updateActionState() {
      // The first entry is the newest, since the strip inserts at index 0, so its video uri picks
      // the mode: an empty list or a photo first shows the count against 5, such as 0 of 5, while
      // a video first shows it against 1.
      List<PostCreateMediaData> medias = mediaStrip.getMedias();
      PostCreateMediaData firstMedia = CollectionsKt.firstOrNull(medias);
      if((firstMedia != null ? firstMedia.getVideoUri() : null) == null) {
         actionView.showPhotoCount(medias.size(), 5);
      } else {
         actionView.showVideoCount(medias.size(), 1);
      }

   }

   public final PostViewDelegate getDelegate() {
      return this.delegate;
   }

   public final List<PostCreateMediaData> getMedias() {
      return mediaStrip.getMedias();
   }

   /**
    * Never returns null: a missing Editable yields an empty string.
    */
   public final String getMessage() {
      Editable text = messageInput.getText();
      String message;
      if(text != null) {
         message = text.toString();
         if(message != null) {
            return message;
         }
      }

      message = "";
      return message;
   }

   @Override
   protected void onLayout(boolean changed, int l, int t, int r, int b) {
      // Offsets mirror onMeasure: one spacing above the message, one after it, two after the
      // actions; the two spacings counted below the strip stay empty.
      int topPosition = this.spacing;
      ViewUtils.layoutAt(messageInput, 0, topPosition);
      topPosition += this.spacing + messageInput.getMeasuredHeight();
      ViewUtils.layoutAt(actionView, 0, topPosition);
      topPosition += this.spacing * 2 + actionView.getMeasuredHeight();
      ViewUtils.layoutAt(mediaStrip, 0, topPosition);
   }

   @Override
   protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      int width = MeasureSpec.getSize(widthMeasureSpec);
      // Children get the full width and choose their own height.
      messageInput.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
      actionView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
      mediaStrip.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
      // Height is six spacings plus the three children: with 16 px spacing and children of 300,
      // 120 and 338 px it is 96 + 758 = 854 px.
      this.setMeasuredDimension(width, this.spacing + messageInput.getMeasuredHeight() + this.spacing + actionView.getMeasuredHeight() + this.spacing * 2 + mediaStrip.getMeasuredHeight() + this.spacing * 2);
   }

   /**
    * The same object goes to both children, which PostViewDelegate allows by extending both
    * listener types.
    */
   public final void setDelegate(PostViewDelegate value) {
      if(!Intrinsics.areEqual(this.delegate, value)) {
         this.delegate = value;
         this.actionView.setDelegate(value);
         this.mediaStrip.setDelegate(value);
      }

   }

   public PostView2(Context context, AttributeSet attrs, int defStyle) {
      super(context, attrs, defStyle);
      this.spacing = (int)ContextUtils.dipToPx(context, 8.0F);
      this.elevation = ContextUtils.dipToPx(context, 2.0F);
      EditText input = new EditText(context);
      input.setElevation(this.elevation);
      // -1 and -16777216 are the ARGB ints of opaque white and opaque black.
      input.setBackgroundColor(-1);
      input.setPadding(this.spacing, this.spacing / 2, this.spacing, this.spacing);
      input.setGravity(Gravity.NO_GRAVITY);
      input.setHint(context.getString(R.string.hint_leave_a_message));
      input.setTextSize(16.0F);
      input.setTextColor(-16777216);
      EditTextCursorHelper.setCursorColor(input, ContextUtils.getColor(context, R.color.darkGreen));
      input.setOverScrollMode(OVER_SCROLL_NEVER);
      // Fixed six-line height with a vertical scrollbar; the shared touch listener keeps the
      // parent from intercepting drags while the text can scroll and releases it when the finger
      // lifts.
      input.setLines(6);
      input.setVerticalScrollBarEnabled(true);
      input.setOnTouchListener(ScrollTouchListener.INSTANCE);
      this.messageInput = input;
      // Mask 6 gives each child null attrs and a zero default style.
      PostActionsView actions = new PostActionsView(context, null, 0, 6, null);
      actions.setElevation(this.elevation);
      this.actionView = actions;
      this.mediaStrip = new MediaStripView(context, null, 0, 6, null);
      this.addView(this.messageInput);
      this.addView(this.actionView);
      this.addView(this.mediaStrip);
   }

   /**
    * Joins the strip's media callbacks and the actions row's callbacks into one type.
    */
   public interface PostViewDelegate extends MediaStripView.MediaStripDelegate, PostActionsView.Listener {
   }
}
