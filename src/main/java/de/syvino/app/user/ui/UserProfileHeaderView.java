/*
 * Builds a profile header as a custom ViewGroup that creates all its child views in code, with no
 * layout file. A cover image with a darkening gradient sits behind a centred avatar, the golf club
 * badge, the name, the handicap and two follower columns beside a follow or edit button. Below
 * these come an optional motto and up to three menu rows with separators. bind() fills the
 * children from a Model and wires clicks to a Listener, and sets child visibility. onMeasure() and
 * onLayout() read that visibility, so bind must run before the pass whose result should match the
 * data.
 */
package de.syvino.app.user.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.icu.text.NumberFormat;
import android.net.Uri;
import android.os.Build;
import android.text.SpannableStringBuilder;
import android.text.style.TextAppearanceSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import de.syvino.app.android.ContextUtils;
import de.syvino.app.android.ViewUtils;
import de.syvino.app.cat.base.ui.span.SpannableUtil;
import de.syvino.app.cat.base.ui.widget.Bindable;
import de.syvino.app.cat.base.ui.widget.DataBoundHolder;
import de.syvino.app.cat.base.ui.widget.FollowButton;
import de.syvino.app.cat.base.ui.widget.SloganView;
import de.syvino.app.cat.base.ui.widget.UserImageView;
import de.syvino.app.data.entity.EntityId;
import de.syvino.app.data.entity.EntityType;
import de.syvino.app.data.entity.RenditionSelector;
import de.syvino.app.data.entity.actor.AuthenticatedActorEntity;
import de.syvino.app.data.entity.golfclub.GolfClubEntity;
import de.syvino.app.data.entity.media.ImageEntity;
import de.syvino.app.data.entity.media.rendition.Rendition;
import de.syvino.app.data.entity.user.UserEntity;
import de.syvino.app.design.R;
import de.syvino.app.ui.common.TypefaceStyle;

import java.util.Objects;

import kotlin.text.StringsKt;

/**
 * View displaying the header of a users profile (cover view, user avatar, name, hcp, number of
 * followers and followees etc).
 */
public final class UserProfileHeaderView extends ViewGroup implements Bindable {

    /**
     * Base spacing unit of 8dp converted to pixels. Nearly every offset and size below is a
     * multiple of it; at density 2 it is 16px, so the avatar (12 units) is 192px.
     */
    private final int spacing = (int) ContextUtils.dipToPx(getContext(), 8f);

    private final ImageView coverImage;

    /**
     * Full-size view drawn over the cover image, with a gradient from transparent to 60% black so
     * the white texts above it stay readable.
     */
    private final View coverOverlay;

    private final UserImageView avatarView;

    /**
     * Small badge overlapping the avatar's lower right corner; shown only when the user has a golf
     * club.
     */
    private final UserImageView golfClubIcon;

    private final TextView nameView;

    private final TextView handicapView;

    /**
     * Label under followeesCount; both share one centred column, and either one opens the same
     * following list.
     */
    private final TextView followingLabel;

    private final TextView followeesCount;

    /**
     * Label under followersCount, paired the same way as followingLabel and followeesCount.
     */
    private final TextView followersLabel;

    private final TextView followersCount;

    private final FollowButton followButton;

    /**
     * Shown in place of followButton on the user's own profile; onLayout places whichever of the
     * two is visible in the same slot.
     */
    private final TextView editButton;

    private final SloganView mottoView;

    /**
     * Fixed 90dp width given to both followButton and editButton in onMeasure, and subtracted in
     * onLayout's column arithmetic even when neither button is visible.
     */
    private final int followButtonWidth = (int) ContextUtils.dipToPx(getContext(), 90);

    private final UserMenuItemView witbButton;

    /**
     * Line straddling the boundary between witbButton and messagesButton; visible only when both
     * rows are visible.
     */
    private final View topSeparator;

    private final UserMenuItemView messagesButton;

    private final UserMenuItemView addClubsButton;

    /**
     * Line straddling the top edge of addClubsButton; visible only when that row is visible.
     */
    private final View bottomSeparator;

    public UserProfileHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserProfileHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The cover starts with the bundled green image; bind replaces it with either a solid
        // colour or a loaded photo.
        coverImage = new ImageView(context);
        coverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        coverImage.setImageDrawable(context.getDrawable(R.drawable.img_green)); // Default
        coverOverlay = new View(context);
        coverOverlay.setBackground(new GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{Color.TRANSPARENT, ContextUtils.getColorWithAlpha(context, android.R.color.black, 0.6f)}));

        avatarView = new UserImageView(context);
        golfClubIcon = new UserImageView(context);

        nameView = new TextView(context);
        nameView.setTypeface(TypefaceStyle.MEDIUM.createTypeFace());
        nameView.setTextSize(17f);
        nameView.setTextColor(Color.WHITE);
        nameView.setShadowLayer(1f, 0, 1f, ContextUtils.getColorWithAlpha(context, android.R.color.black, 0.25f));
        nameView.setMaxLines(1);

        handicapView = new TextView(context);
        handicapView.setTextSize(14f);
        handicapView.setTextColor(ContextUtils.getColorWithAlpha(context, android.R.color.white, 0.8f));
        handicapView.setShadowLayer(1f, 0, 1f, ContextUtils.getColorWithAlpha(context, android.R.color.black, 0.25f));
        handicapView.setMaxLines(1);

        followingLabel = new TextView(context);
        followingLabel.setText(context.getString(R.string.state_following));
        followingLabel.setTextSize(14f);
        followingLabel.setTextColor(ContextUtils.getColorWithAlpha(context, android.R.color.white, 0.8f));
        followingLabel.setShadowLayer(1f, 0, 1f, ContextUtils.getColorWithAlpha(context, android.R.color.black, 0.25f));
        followingLabel.setMaxLines(1);
        followingLabel.setGravity(Gravity.CENTER_HORIZONTAL);

        followeesCount = new TextView(context);
        followeesCount.setTypeface(TypefaceStyle.REGULAR_BOLD.createTypeFace());
        followeesCount.setTextSize(24f);
        followeesCount.setTextColor(Color.WHITE);
        followeesCount.setShadowLayer(0.5f, 0, 1f, ContextUtils.getColorWithAlpha(context, android.R.color.black, 0.25f));
        followeesCount.setMaxLines(1);
        followeesCount.setGravity(Gravity.CENTER_HORIZONTAL);

        followersLabel = new TextView(context);
        followersLabel.setText(context.getString(R.string.followers));
        followersLabel.setTextSize(14f);
        followersLabel.setTextColor(ContextUtils.getColorWithAlpha(context, android.R.color.white, 0.8f));
        followersLabel.setShadowLayer(1f, 0, 1f, ContextUtils.getColorWithAlpha(context, android.R.color.black, 0.25f));
        followersLabel.setMaxLines(1);
        followersLabel.setGravity(Gravity.CENTER_HORIZONTAL);

        followersCount = new TextView(context);
        followersCount.setTypeface(TypefaceStyle.BLACK.createTypeFace());
        followersCount.setTextSize(24f);
        followersCount.setTextColor(Color.WHITE);
        followersCount.setShadowLayer(0.5f, 0, 1f, ContextUtils.getColorWithAlpha(context, android.R.color.black, 0.25f));
        followersCount.setMaxLines(1);
        followersCount.setGravity(Gravity.CENTER_HORIZONTAL);

        // Themed wrapper context so the follow button picks up the green outline style without an
        // XML attribute.
        followButton = new FollowButton(
                ContextUtils.getThemedContext(context, R.style.FollowButtonGreenOutline));
        followButton.setUnfollowEnabled(true);

        editButton = new TextView(ContextUtils.getThemedContext(context, R.style.FollowButton));
        editButton.setText(context.getString(R.string.action_edit));
        editButton.setAllCaps(true);
        editButton.setVisibility(GONE);

        // The motto and the three menu rows start GONE; bind decides which of them to show.
        mottoView = new SloganView(context, null, 0);
        mottoView.setVisibility(GONE);

        witbButton = new UserMenuItemView(context, null, 0);
        witbButton.setVisibility(GONE);
        witbButton.setContent(R.drawable.ic_witb, "What's in the Bag");

        topSeparator = new View(context);
        topSeparator.setVisibility(GONE);
        topSeparator.setBackgroundColor(ContextUtils.getColor(context, R.color.seperatorColor));

        messagesButton = new UserMenuItemView(context, null, 0);
        messagesButton.setVisibility(GONE);
        messagesButton.setContent(R.drawable.ic_messages, "Nachrichten");

        addClubsButton = new UserMenuItemView(context, null, 0);
        addClubsButton.setVisibility(GONE);
        addClubsButton.setContent(R.drawable.ic_flagpole_round,
                context.getString(de.syvino.app.golfclubs.R.string.addPlayedGolfClubs));

        bottomSeparator = new View(context);
        bottomSeparator.setVisibility(GONE);
        bottomSeparator.setBackgroundColor(ContextUtils.getColor(context, R.color.seperatorColor));

        // Order of addView is drawing order: the cover and its overlay come first so every later
        // child draws over them, and the separators come last so they draw over the menu rows they
        // straddle.
        addView(coverImage);
        addView(coverOverlay);
        addView(avatarView);
        addView(golfClubIcon);
        addView(nameView);
        addView(handicapView);
        addView(followingLabel);
        addView(followeesCount);
        addView(followersLabel);
        addView(followersCount);
        addView(followButton);
        addView(editButton);
        addView(mottoView);
        addView(witbButton);
        addView(messagesButton);
        addView(addClubsButton);
        addView(topSeparator);
        addView(bottomSeparator);
    }

    /**
     * Formats with the default locale's grouping, using the ICU formatter on API 24 and later and
     * java.text before that; for example 12345 becomes "12,345" in an English locale and "12.345"
     * in a German one.
     */
    public final String formatCount(int count) {
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) ?
                NumberFormat.getInstance().format(count) :
                java.text.NumberFormat.getInstance().format(count);
    }

    @Override
    public void bind(final Bindable.BindingContext bindingContext) {
        final Listener listener = (Listener) bindingContext.getCallbacks();
        final UserEntity user = ((Model) bindingContext.getData()).getUser();
        final Picasso picasso = bindingContext.getView().getPicasso();

        // The avatar is bound at 12 spacing units, matching the exact square that onMeasure gives
        // it, with a thin white border.
        avatarView.bindActor(
                user,
                picasso,
                Rendition.RenditionSize.AVATAR,
                spacing * 12, 1f, android.R.color.white, .1f);
        // A click handler is set only when the user has their own photo; otherwise it is cleared
        // so a reused view does not keep the previous user's handler.
        if (!user.getAvatar().isDefaultProfileImage()) {
            avatarView.setOnClickListener(view -> listener.onAvatarClick(view, user.getAvatar()));
        } else {
            avatarView.setOnClickListener(null);
        }

        // Without a golf club the badge is hidden, but its earlier click handler is left in place;
        // a GONE view cannot be clicked.
        final GolfClubEntity myGolfClub = user.getMyGolfClub();
        if (myGolfClub != null) {
            golfClubIcon.setVisibility(VISIBLE);
            golfClubIcon.bindActor(
                    myGolfClub,
                    picasso,
                    Rendition.RenditionSize.ICON,
                    spacing * 4, 1f, android.R.color.white, .1f);
            golfClubIcon.setOnClickListener(view -> listener.onGolfClubClick(view, myGolfClub));
        } else {
            golfClubIcon.setVisibility(GONE);
        }

        nameView.setText(user.getDisplayName());

        final String slogan = user.getMotto();
        // A motto of only whitespace counts as missing, so the view is hidden rather than shown
        // empty.
        if (slogan != null && !StringsKt.isBlank(slogan)) {
            mottoView.setVisibility(VISIBLE);
            mottoView.setSlogan(slogan);
        } else {
            mottoView.setVisibility(GONE);
        }

        // A visible handicap shows the short handicap label, a space and then the value in
        // sans-serif-medium at 16dp and 80% white. For "12.4" the label stays in the view's 14sp
        // style and "12.4" takes the span.
        final String handicap = user.getHandicap();
        if (handicap != null && !StringsKt.isBlank(handicap)) {
            handicapView.setVisibility(VISIBLE);
            final SpannableStringBuilder handicapText = new SpannableStringBuilder();
            handicapText.append(getContext().getString(R.string.txt_short_handicap)).append(" ");
            SpannableUtil.appendSpan(handicapText, handicap, new TextAppearanceSpan(
                    "sans-serif-medium",
                    0,
                    (int) ContextUtils.dipToPx(getContext(), 16f),
                    ColorStateList.valueOf(ContextUtils.getColorWithAlpha(
                            getContext(), android.R.color.white, 0.8f)),
                    ColorStateList.valueOf(ContextUtils.getColorWithAlpha(
                            getContext(), android.R.color.white, 0.8f))));
            handicapView.setText(handicapText);
        } else {
            handicapView.setVisibility(GONE);
        }

        // On the user's own profile the edit button replaces the follow button, and the add-clubs
        // row appears only when the Model's flag asks for it.
        if (user.isMe()) {
            followButton.setVisibility(GONE);

            editButton.setVisibility(VISIBLE);
            editButton.setOnClickListener(view -> listener.onEditClick(view));

            if (((Model) bindingContext.getData()).getShouldShowAddPlayedGolfClubsInHeaderView()) {
                addClubsButton.setVisibility(VISIBLE);
                // The add-clubs row reports onUserClick with this header as the view and the
                // user's id, not a dedicated callback.
                addClubsButton.setOnClickListener(view -> listener.onUserClick(this, user.getId()));
            } else {
                addClubsButton.setVisibility(GONE);
            }
        } else {
            editButton.setVisibility(GONE);
            addClubsButton.setVisibility(GONE);

            // The follow button is shown only when someone is signed in and the signed-in actor is
            // a user. The follow button receives the same binding context, so this Listener, which
            // extends the follow-click listener, goes with it.
            final AuthenticatedActorEntity currentActor = bindingContext.getView().getActor();
            final boolean isLoggedInAsUser = currentActor != null && currentActor.getId().getEntityType() == EntityType.USER;
            if (isLoggedInAsUser) {
                followButton.setVisibility(VISIBLE);
                followButton.bind(new DataBoundHolder<>(bindingContext, user));
            } else {
                followButton.setVisibility(GONE);
            }
        }

        // Counts are locale-formatted by formatCount. Count and label each open the same list, and
        // these handlers look up the callbacks in the binding context at click time instead of
        // using the listener captured above.
        followersCount.setText(formatCount(user.getFollowersCount()));
        followersCount.setOnClickListener(view ->
                ((Listener) bindingContext.getCallbacks()).onFollowersClick(this, user));

        followersLabel.setOnClickListener(view ->
                ((Listener) bindingContext.getCallbacks()).onFollowersClick(this, user));

        followeesCount.setText(formatCount(user.getFolloweesCount()));
        followeesCount.setOnClickListener(view ->
                ((Listener) bindingContext.getCallbacks()).onFollowingClick(this, user));

        followingLabel.setOnClickListener(view ->
                ((Listener) bindingContext.getCallbacks()).onFollowingClick(this, user));

        // Picks the largest cover rendition. With no rendition or no URL the cover becomes a plain
        // design-green drawable. Otherwise Picasso loads it, showing the same green drawable while
        // loading and on error.
        final Rendition coverPhoto = RenditionSelector.selectImageRendition(
                user.getCoverPhoto(), Rendition.RenditionSize.MAX);
        final Uri coverPhotoUrl = coverPhoto != null ? coverPhoto.getUrl() : null;
        int defaultColor = ContextUtils.getColor(getContext(), R.color.design_green);
        ColorDrawable placeholder = new ColorDrawable(defaultColor);
        if (coverPhotoUrl == null) {
            coverImage.setImageDrawable(placeholder);
        } else {
            final RequestCreator creator = picasso.load(coverPhotoUrl);
            creator.error(placeholder);
            creator.placeholder(placeholder);
            creator.into(coverImage);
        }

        // Builds a web page address from the user's entity id, with a null check on both the user
        // and the id, and routes clicks through openWitbPage with a fixed title.
        final Uri witbUri = Uri.parse("https://webviews.example/users/" + (user != null && user.getId() != null ? user.getId().getEntityId() : null) + "/witb");
        if (witbUri != null) {
            witbButton.setVisibility(VISIBLE);
            witbButton.setOnClickListener(view -> listener.openWitbPage(witbButton, witbUri, "What's in the Bag"));
        } else {
            witbButton.setVisibility(GONE);
        }

        // Other users' profiles open the messages page; on the user's own profile the same row
        // opens the notifications page with its own label instead.
        Uri messagesUri = Uri.parse("https://webviews.example/users/" + (user != null && user.getId() != null ? user.getId().getEntityId() : null) + "/messages");
        String messagesLabel = "Nachrichten";
        if (user.isMe()) {
            messagesUri = Uri.parse("https://webviews.example/users/" + (user != null && user.getId() != null ? user.getId().getEntityId() : null) + "/notifications");
            messagesLabel = "Benachrichtigungen";
        }
        // Copies into final locals because the click lambda can only capture effectively final
        // variables, and both values may be reassigned above.
        final Uri finalMessagesUri = messagesUri;
        final String finalMessagesLabel = messagesLabel;
        if (finalMessagesUri != null) {
            messagesButton.setVisibility(VISIBLE);
            messagesButton.setOnClickListener(view -> listener.openWitbPage(messagesButton, finalMessagesUri, finalMessagesLabel));
        } else {
            messagesButton.setVisibility(GONE);
        }

        // Separator visibility is derived last, from the final row visibility, so onMeasure and
        // onLayout only need to check the separators themselves.
        final boolean isWitbVisible = witbButton.getVisibility() == VISIBLE;
        final boolean isMessagesVisible = messagesButton.getVisibility() == VISIBLE;
        topSeparator.setVisibility(isWitbVisible && isMessagesVisible ? VISIBLE : GONE);
        bottomSeparator.setVisibility(addClubsButton.getVisibility() == VISIBLE ? VISIBLE : GONE);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        coverImage.layout(0, 0, coverImage.getMeasuredWidth(), coverImage.getMeasuredHeight());
        coverOverlay.layout(0, 0, coverOverlay.getMeasuredWidth(), coverOverlay.getMeasuredHeight());

        // The avatar is centred horizontally, five spacing units from the top.
        final int avatarTopMargin = spacing * 5;
        final int avatarLeftMargin = (getMeasuredWidth() - avatarView.getMeasuredWidth()) / 2;
        avatarView.layout(avatarLeftMargin, avatarTopMargin,
                avatarLeftMargin + avatarView.getMeasuredWidth(),
                avatarTopMargin + avatarView.getMeasuredHeight());

        // Aligns the badge's bottom right corner with the avatar's, then pushes it half a unit
        // further out. With an 8px unit, a 96px avatar at top 40 and a 32px badge, the badge top
        // is 136 − 32 + 4 = 108.
        final int golfClubTopMargin = avatarView.getBottom() - golfClubIcon.getMeasuredHeight() + spacing / 2;
        final int golfClubLeftMargin = avatarView.getRight() - golfClubIcon.getMeasuredWidth() + spacing / 2;
        golfClubIcon.layout(golfClubLeftMargin, golfClubTopMargin,
                golfClubLeftMargin + golfClubIcon.getMeasuredWidth(),
                golfClubTopMargin + golfClubIcon.getMeasuredHeight());

        // Name and handicap are each centred on their own measured width.
        final int nameTopMargin = avatarView.getBottom() + spacing * 2;
        final int nameLeftMargin = (getMeasuredWidth() - nameView.getMeasuredWidth()) / 2;
        nameView.layout(nameLeftMargin, nameTopMargin,
                nameLeftMargin + nameView.getMeasuredWidth(),
                nameTopMargin + nameView.getMeasuredHeight());

        // This is computed even when the handicap is hidden, because the follower row below starts
        // from it.
        final int handicapTopMargin = nameTopMargin + nameView.getMeasuredHeight() + spacing / 2;
        if (handicapView.getVisibility() == VISIBLE) {
            final int handicapLeftMargin = (getMeasuredWidth() - handicapView.getMeasuredWidth()) / 2;
            handicapView.layout(handicapLeftMargin, handicapTopMargin,
                    handicapLeftMargin + handicapView.getMeasuredWidth(),
                    handicapTopMargin + handicapView.getMeasuredHeight());
        }
        // With a handicap the follower row starts two units below it. Without one, it starts just
        // half a unit further down, so the row moves up by the handicap height plus 1.5 units.
        final int followingTopMargin = handicapTopMargin +
                (handicapView.getVisibility() == VISIBLE ?
                        handicapView.getMeasuredHeight() + spacing * 2 :
                        spacing / 2);

        // Whichever of the edit and follow buttons is visible takes the right-hand slot. If edit
        // is hidden the follow button is chosen even if it is hidden too, and then spaceCount
        // drops to 2.
        final View followerControlView = editButton.getVisibility() == VISIBLE ?
                editButton :
                followButton;
        // Each column is as wide as the wider of its count and label, so both are centred on one x
        // position.
        final int spaceCount = followerControlView.getVisibility() == VISIBLE ? 3 : 2;
        final int followingMaxWidth = Math.max(followingLabel.getMeasuredWidth(), followeesCount.getMeasuredWidth());
        final int followersMaxWidth = Math.max(followersLabel.getMeasuredWidth(), followersCount.getMeasuredWidth());
        // Horizontal gap between the followers column and the follow/edit button
        final int columnGap = (getMeasuredWidth() -
                spacing * 4 -
                followingMaxWidth -
                spacing * 3 -
                followersMaxWidth -
                followButtonWidth) / spaceCount;
        // Centres the following column, followers column, gap and button as one group. Example in
        // dp: width 360, columns 60 each, spaceCount 3. The gap is (360−32−60−24−60−90)/3 = 31 and
        // the left edge is 16 + (360−32−60−24−60−31−90)/2 = 47. The followers column starts at 131
        // and the button at 222.
        final int followLeftMargin = spacing * 2 +
                (getMeasuredWidth() -
                        spacing * 4 -
                        followingMaxWidth -
                        spacing * 3 -
                        followersMaxWidth -
                        columnGap -
                        followButtonWidth) / 2;

        final int followingCenterX = followLeftMargin + followingMaxWidth / 2;
        final int followingCountLeftMargin = followingCenterX - followeesCount.getMeasuredWidth() / 2;
        followeesCount.layout(followingCountLeftMargin, followingTopMargin,
                followingCountLeftMargin + followeesCount.getMeasuredWidth(),
                followingTopMargin + followeesCount.getMeasuredHeight());
        // The label sits directly under the count with no gap, even though onMeasure reserves half
        // a unit between them.
        final int followingCountBottom = followeesCount.getBottom();
        final int followingLabelLeftMargin = followingCenterX - followingLabel.getMeasuredWidth() / 2;
        followingLabel.layout(followingLabelLeftMargin, followingCountBottom,
                followingLabelLeftMargin + followingLabel.getMeasuredWidth(),
                followingCountBottom + followingLabel.getMeasuredHeight());

        // The followers column starts three spacing units after the widest item of the following
        // column.
        final int followersLeft = followLeftMargin +
                followingMaxWidth + spacing * 3;
        final int followersCenterX = followersLeft + followersMaxWidth / 2;
        final int followersCountLeftMargin = followersCenterX - followersCount.getMeasuredWidth() / 2;
        followersCount.layout(followersCountLeftMargin, followingTopMargin,
                followersCountLeftMargin + followersCount.getMeasuredWidth(),
                followingTopMargin + followersCount.getMeasuredHeight());
        final int followersCountBottom = followersCount.getBottom();
        final int followersLabelLeftMargin = followersCenterX - followersLabel.getMeasuredWidth() / 2;
        followersLabel.layout(followersLabelLeftMargin, followersCountBottom,
                followersLabelLeftMargin + followersLabel.getMeasuredWidth(),
                followersCountBottom + followersLabel.getMeasuredHeight());

        final int followLeft = followersLeft +
                followersMaxWidth +
                columnGap;
        // Centres the button vertically on the combined height of the followers count and label.
        // When the button is taller, the difference turns negative and the button extends above
        // the row.
        final int followTop = followingTopMargin +
                (followersCount.getMeasuredHeight() + followersLabel.getMeasuredHeight() - followerControlView.getMeasuredHeight()) / 2;
        followerControlView.layout(followLeft, followTop,
                followLeft + followerControlView.getMeasuredWidth(),
                followTop + followerControlView.getMeasuredHeight());

        // Content below the header starts at the overlay's bottom, which is the computed header
        // height from onMeasure. The motto, when shown, is placed full width there.
        int headerBottom = coverOverlay.getBottom();
        if (mottoView.getVisibility() == VISIBLE) {
            mottoView.layout(0, headerBottom,
                    mottoView.getMeasuredWidth(),
                    headerBottom + mottoView.getMeasuredHeight());
            headerBottom = mottoView.getBottom();
        }

        // Menu rows are stacked one unit below the header or motto, each directly under the
        // previous visible row, at their measured heights.
        int buttonMarginTop = headerBottom + spacing;

        if (witbButton.getVisibility() == VISIBLE) {
            ViewUtils.layoutAt(witbButton, 0, buttonMarginTop);
            buttonMarginTop += witbButton.getMeasuredHeight();
        }

        if (messagesButton.getVisibility() == VISIBLE) {
            ViewUtils.layoutAt(messagesButton, 0, buttonMarginTop);
            buttonMarginTop += messagesButton.getMeasuredHeight();
        }

        if (addClubsButton.getVisibility() == VISIBLE) {
            ViewUtils.layoutAt(addClubsButton, 0, buttonMarginTop);
            buttonMarginTop += addClubsButton.getMeasuredHeight();
        }

        if (bottomSeparator.getVisibility() == VISIBLE) {
            // Separators are inset one unit from the left and centred on a row edge. This reads
            // the current positions of addClubsButton and witbButton, so it must come after those
            // rows are placed.
            ViewUtils.layoutAt(bottomSeparator, spacing, addClubsButton.getTop() - bottomSeparator.getMeasuredHeight() / 2);
        }

        if (topSeparator.getVisibility() == VISIBLE) {
            ViewUtils.layoutAt(topSeparator, spacing, witbButton.getBottom() - topSeparator.getMeasuredHeight() / 2);
        }
    }

    @Override
    public void clear() {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only the size of the width spec is used and the height spec is ignored; the height is
        // always computed from the content.
        final int width = MeasureSpec.getSize(widthMeasureSpec);

        // The avatar is an exact 12-unit square and the badge an exact 4-unit square, matching the
        // sizes passed to bindActor in bind.
        avatarView.measure(MeasureSpec.makeMeasureSpec(spacing * 12, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(spacing * 12, MeasureSpec.EXACTLY));

        golfClubIcon.measure(MeasureSpec.makeMeasureSpec(spacing * 4, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(spacing * 4, MeasureSpec.EXACTLY));

        // Name and handicap may use the full width minus two units on each side; the height is
        // unconstrained so one line fits whatever font size is set.
        nameView.measure(MeasureSpec.makeMeasureSpec(width - spacing * 4, MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        handicapView.measure(MeasureSpec.makeMeasureSpec(width - spacing * 4, MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));

        // Each of the three follower slots gets a third of the width left after outer and inner
        // margins. At 360dp that is (360−32−48)/3 = 93dp, so long labels wrap or clip within it.
        final int maxItemWidth = (width - spacing * 4 - spacing * 6) / 3;
        followersLabel.measure(MeasureSpec.makeMeasureSpec(maxItemWidth, MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        followersCount.measure(MeasureSpec.makeMeasureSpec(maxItemWidth, MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        followingLabel.measure(
                MeasureSpec.makeMeasureSpec(maxItemWidth, MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        followeesCount.measure(
                MeasureSpec.makeMeasureSpec(maxItemWidth, MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));

        // Both buttons are measured even when hidden, so onLayout can use either without checking
        // first.
        followButton.measure(
                MeasureSpec.makeMeasureSpec(followButtonWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        editButton.measure(
                MeasureSpec.makeMeasureSpec(followButtonWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));

        mottoView.measure(
                MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));

        // Vertical space below the avatar: the name, half a unit, the handicap if visible, two
        // units, the taller count, half a unit, the taller label and one unit of bottom padding.
        int followerCountMargins = nameView.getMeasuredHeight()
                + spacing / 2
                + (handicapView.getVisibility() == VISIBLE ?
                handicapView.getMeasuredHeight() : 0)
                + spacing * 2
                + Math.max(followersCount.getMeasuredHeight(), followeesCount.getMeasuredHeight())
                + spacing / 2
                + Math.max(followersLabel.getMeasuredHeight(), followingLabel.getMeasuredHeight())
                + spacing;

        // Header height is five units above the avatar, the avatar, two units and the follower
        // block. The cover and overlay are measured to exactly this, so the image always spans the
        // avatar and follower area.
        int headerHeight = spacing * 5
                + avatarView.getMeasuredHeight()
                + spacing * 2
                + followerCountMargins;

        coverImage.measure(
                MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(headerHeight, MeasureSpec.EXACTLY));

        coverOverlay.measure(
                MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(headerHeight, MeasureSpec.EXACTLY));
        // Passes one tenth of the overlay's pixel height as the gradient centre's y value; the
        // cast is guarded in case the background was replaced by another drawable type.
        final Drawable background = coverOverlay.getBackground();
        final GradientDrawable backgroundDrawable = (background instanceof GradientDrawable) ? (GradientDrawable) background : null;
        if (backgroundDrawable != null) {
            backgroundDrawable.setGradientCenter(0f, coverOverlay.getMeasuredHeight() * 0.1f);
        }

        // Everything from here on extends the total height below the cover and overlay, whose
        // measured height is already fixed.
        int overlaySlogan = (mottoView.getVisibility() == VISIBLE) ? mottoView.getMeasuredHeight() : 0;
        headerHeight += overlaySlogan;
        int separatorWidth = width - spacing * 2;
        // Converts 0.5dp to pixels but keeps at least 1px. At density 1 the value is 0.5, which
        // the int cast truncates to 0 and the max raises to 1.
        int separatorHeight = Math.max(1, (int) ContextUtils.dipToPx(getContext(), 0.5f));
        if (topSeparator.getVisibility() == VISIBLE) {
            topSeparator.measure(
                    MeasureSpec.makeMeasureSpec(separatorWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(separatorHeight, MeasureSpec.EXACTLY));
        }
        if (bottomSeparator.getVisibility() == VISIBLE) {
            bottomSeparator.measure(
                    MeasureSpec.makeMeasureSpec(separatorWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(separatorHeight, MeasureSpec.EXACTLY));
        }
        // The witb row adds only its height, while the messages and add-clubs rows each add their
        // height plus one unit. This combines with the single unit that onLayout puts above the
        // first row.
        if (witbButton.getVisibility() == VISIBLE) {
            witbButton.measure(
                    MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            headerHeight += witbButton.getMeasuredHeight();
        }
        if (messagesButton.getVisibility() == VISIBLE) {
            messagesButton.measure(
                    MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            headerHeight += messagesButton.getMeasuredHeight() + spacing;
        }
        if (addClubsButton.getVisibility() == VISIBLE) {
            addClubsButton.measure(
                    MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            headerHeight += addClubsButton.getMeasuredHeight() + spacing;
        }
        // The width is taken as given, whatever the spec mode, and the height is the summed header
        // and visible rows.
        setMeasuredDimension(width, headerHeight);
    }

    /**
     * Data for bind: the user to show and whether the add-clubs row may appear on the user's own
     * profile. equals and hashCode compare both fields, so two Models for an equal user with
     * different flags are unequal.
     */
    public static final class Model {

        private final UserEntity user;

        private final boolean shouldShowAddPlayedGolfClubsInHeaderView;

        public Model(UserEntity user, boolean shouldShowAddPlayedGolfClubsInHeaderView) {
            this.user = user;
            this.shouldShowAddPlayedGolfClubsInHeaderView = shouldShowAddPlayedGolfClubsInHeaderView;
        }

        public final UserEntity getUser() {
            return user;
        }

        public final boolean getShouldShowAddPlayedGolfClubsInHeaderView() {
            return shouldShowAddPlayedGolfClubsInHeaderView;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof Model)) return false;
            Model model = (Model) o;
            return Objects.equals(user, model.user) &&
                    shouldShowAddPlayedGolfClubsInHeaderView == model.shouldShowAddPlayedGolfClubsInHeaderView;
        }

        @Override
        public int hashCode() {
            int result = user != null ? user.hashCode() : 0;
            result = 31 * result + (shouldShowAddPlayedGolfClubsInHeaderView ? 1 : 0);
            return result;
        }

        @Override
        public String toString() {
            return "Model(user=" + user + ", shouldShowAddPlayedGolfClubsInHeaderView=" + shouldShowAddPlayedGolfClubsInHeaderView + ")";
        }
    }

    /**
     * Callbacks that bind wires to child clicks. Extending the follow-click listener lets one
     * object also serve the follow button, which receives the same binding context.
     */
    public interface Listener extends FollowButton.OnFollowClickListener {

        void onAvatarClick(View view, ImageEntity avatar);

        void onGolfClubClick(View view, GolfClubEntity golfClub);

        void onFollowingClick(View view, UserEntity user);

        void onFollowersClick(View view, UserEntity user);

        void onEditClick(View view);

        /**
         * Used for both the witb row and the messages or notifications row; the last argument is
         * the title that bind passes for the chosen page.
         */
        void openWitbPage(View view, Uri witbUri, String witb);

        /**
         * Called by the add-clubs row with the profile's user id.
         */
        void onUserClick(View view, EntityId entityId);
    }

}
