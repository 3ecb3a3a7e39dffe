/*
 * Draws the header of a page profile as a ViewGroup built in code: a header photo under a dark
 * gradient, the centered logo, the name and category, a row of two counters and a follow button.
 * bind copies a PFPageEntity into the child views and wires the logo and follow button to
 * EntityActions. onMeasure sizes each child from the available width and sums the stacked heights.
 * onLayout then places the children from those measured sizes, so it relies on a preceding
 * measure. Most spacing is a multiple of unitSize.
 */
package de.syvino.app.ui.page.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import de.syvino.app.R;
import de.syvino.app.android.ContextUtils;
import de.syvino.app.cat.base.ui.widget.Bindable;
import de.syvino.app.cat.base.ui.widget.SimpleBindingSource;
import de.syvino.app.cat.base.ui.widget.UserImageView;
import de.syvino.app.cat.base.ui.widget.interaction.EntityActions;
import de.syvino.app.data.entity.PFEntity.PFPageEntity;
import de.syvino.app.ui.common.TypefaceStyle;

public final class PageProfileHeaderView extends ViewGroup implements Bindable<PFPageEntity, EntityActions> {
    private final ImageView headerImage;
    private final View gradientOverlay;
    private final PageFollowButton followButton;
    private final UserImageView avatarView;
    private final TextView nameView;
    private final TextView categoryView;
    private final TextView followingLabel;
    private final TextView followersPostsCountView;
    private final TextView followersLabel;
    private final TextView itemCountView;
    /**
     * 8dp converted to pixels at construction, e.g. 16px at density 2. Margins, gaps and the
     * avatar size are all multiples of it.
     */
    private final int unitSize;
    /**
     * Fixed follow button width of 90dp in pixels. It is used both for the button's exact measure
     * and for the counter row arithmetic in onLayout.
     */
    private final int buttonWidth;

    /**
     * Formats with the default locale's digit grouping, e.g. 12345 as 12,345 in English. From API
     * 24 (N) on, the ICU formatter is used; below that, java.text.
     */
    private String formatCount(int count){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return android.icu.text.NumberFormat.getInstance().format(count);
        }
        return java.text.NumberFormat.getInstance().format(count);
    }

    @Override public void bind(BindingContext<? extends PFPageEntity, ? extends EntityActions> bindingContext) {
        PFPageEntity page = bindingContext.getData();
        Picasso picasso = bindingContext.getView().getPicasso();
        EntityActions actions = bindingContext.getCallbacks();

        // Avatar image
        avatarView.loadImage(page.getLogoUrl(), picasso, 12*unitSize);
        Uri avatarUri = page.getLogoUrl();
        // Without a logo URL there is nothing to open, so the click listener is removed.
        if(avatarUri != null){
            avatarView.setOnClickListener(new LogoClickListener(avatarUri, this, actions));
        } else {
            avatarView.setOnClickListener(null);
        }

        // Name
        nameView.setText(page.getName());

        // Category
        categoryView.setText(this.getContext().getString(page.getCategory().getStringRes()));

        // Meta information
        followersPostsCountView.setText(this.formatCount(page.getFollowersCount()!=null?page.getFollowersCount():0));
        // A null count shows as 0, like the follower count above.
        itemCountView.setText(this.formatCount(page.getPostsCount()!=null?page.getPostsCount():0));

        // Follow Button
        Boolean isFollow = page.getFollowed()!=null?page.getFollowed():false;
        // A null followed flag counts as not followed. The button gets its own binding with the
        // page ID and the same callbacks.
        followButton.bind(new SimpleBindingSource<>(
                bindingContext.getView(),
                new PageFollowButton.Model(isFollow, page.getId()),
                bindingContext.getCallbacks()
        ));

        // Header image
        final Uri headerUri = page.getImageUrl();
        Context context = getContext();
        int color = ContextUtils.getColor(context, R.color.design_green);
        Drawable defaultDrawable = new ColorDrawable(color);
        // With no header URL, any pending Picasso load into headerImage is cancelled, so it cannot
        // later replace the plain color.
        if (headerUri == null) {
            picasso.cancelRequest(headerImage);
            headerImage.setImageDrawable(defaultDrawable);
        } else {
            // The same color fills the image while loading and stays if the load fails.
            RequestCreator requestCreator = picasso.load(headerUri);
            requestCreator.error(defaultDrawable);
            requestCreator.placeholder(defaultDrawable);
            requestCreator.into(headerImage);
        }
    }

    @Override protected void onLayout(boolean changed, int left, int top, int right, int bottom){
        // Photo and gradient both start at the top-left corner and span the full header size set
        // in onMeasure.
        headerImage.layout(0, 0, headerImage.getMeasuredWidth(), headerImage.getMeasuredHeight());
        gradientOverlay.layout(0, 0, gradientOverlay.getMeasuredWidth(), gradientOverlay.getMeasuredHeight());

        // Vertical flow: the avatar sits 5 units from the top, the name 2 units below it, the
        // category half a unit below the name, then 2 units before the counter row. Each of these
        // blocks is centered horizontally from its measured width.
        int imageTop = unitSize * 5;
        int imageLeft = (getMeasuredWidth()-avatarView.getMeasuredWidth())/2;
        avatarView.layout(imageLeft, imageTop, imageLeft + avatarView.getMeasuredWidth(), imageTop + avatarView.getMeasuredHeight());

        int textTop = avatarView.getBottom() + unitSize * 2;
        int textLeft = (getMeasuredWidth()-nameView.getMeasuredWidth())/2;
        nameView.layout(textLeft, textTop, textLeft+nameView.getMeasuredWidth(), textTop+nameView.getMeasuredHeight());
        textTop += nameView.getMeasuredHeight()+unitSize/2;

        int categoryLeft = (getMeasuredWidth()-categoryView.getMeasuredWidth())/2;
        categoryView.layout(categoryLeft, textTop, categoryLeft+categoryView.getMeasuredWidth(), textTop+categoryView.getMeasuredHeight());
        textTop += categoryView.getMeasuredHeight() + 2*unitSize;

        // Each counter column is as wide as the wider of its number and its label, and both texts
        // are centered in it.
        int followerCountWidth = Math.max(followingLabel.getMeasuredWidth(), followersPostsCountView.getMeasuredWidth());
        int itemCountWidth = Math.max(followersLabel.getMeasuredWidth(), itemCountView.getMeasuredWidth());
        // freeSpace is a third of the width left after 4 units of margin, the two columns, the
        // 3-unit gap between them and the button. It separates the second column from the button.
        final int freeSpace = (getMeasuredWidth() - 4 * unitSize - followerCountWidth - 3*unitSize - itemCountWidth - buttonWidth) / 3;

        // metaLeft reduces to (width − rowWidth) / 2, where the row is first column, gap, second
        // column, freeSpace and button, so the row is centered. Example with width 1080, unitSize
        // 16, columns 200 and 220 and button 180: freeSpace = 368 / 3 = 122 and metaLeft = 246 / 2
        // + 32 = 155. The button then ends at 925, which leaves 155 on the right as well.
        int metaLeft = (getMeasuredWidth() - 4 * unitSize - followerCountWidth - 3*unitSize - itemCountWidth - freeSpace - buttonWidth) / 2 + 2*unitSize;
        int metaCenter = itemCountWidth/2;

        int textLeft2 = metaLeft + followerCountWidth/2 - followersPostsCountView.getMeasuredWidth()/2;
        followersPostsCountView.layout(textLeft2, textTop, textLeft2+followersPostsCountView.getMeasuredWidth(), textTop+followersPostsCountView.getMeasuredHeight());
        // The label sits directly on the bottom edge of the count above it.
        int letterTop = followersPostsCountView.getBottom();

        int letterLeft = metaLeft + followerCountWidth/2 - followingLabel.getMeasuredWidth()/2;
        followingLabel.layout(letterLeft, letterTop, letterLeft+followingLabel.getMeasuredWidth(), letterTop+followingLabel.getMeasuredHeight());

        // The second column starts after the first column and the 3-unit gap; metaCenter is its
        // half width.
        textLeft2 = metaLeft + followerCountWidth + 3*unitSize + metaCenter - itemCountView.getMeasuredWidth()/2;
        itemCountView.layout(textLeft2, textTop, textLeft2+itemCountView.getMeasuredWidth(), textTop+itemCountView.getMeasuredHeight());
        letterTop = itemCountView.getBottom();
        letterLeft = metaLeft + followerCountWidth + 3*unitSize + metaCenter - followersLabel.getMeasuredWidth()/2;
        followersLabel.layout(letterLeft, letterTop, letterLeft+followersLabel.getMeasuredWidth(), letterTop+followersLabel.getMeasuredHeight());

        // The button follows the second column after freeSpace. It is centered vertically on the
        // combined height of itemCountView and followersLabel.
        int buttonLeft = metaLeft + followerCountWidth + 3*unitSize + itemCountWidth + freeSpace;
        int buttonTop = textTop + (itemCountView.getMeasuredHeight() + followersLabel.getMeasuredHeight() - followButton.getMeasuredHeight())/2;
        followButton.layout(buttonLeft, buttonTop, buttonLeft+followButton.getMeasuredWidth(), buttonTop+followButton.getMeasuredHeight());
    }

    @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec){
        // Only the size part of the width spec is used. The height is always computed from the
        // content, whatever the parent offers.
        final int width = MeasureSpec.getSize(widthMeasureSpec);
        // The avatar is a fixed 12-unit square, matching the image size requested in bind.
        avatarView.measure(
                MeasureSpec.makeMeasureSpec(12*unitSize, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(12*unitSize, MeasureSpec.EXACTLY)
        );
        // Name and category may use the width minus 2 units on each side; their height is
        // unbounded.
        nameView.measure(
                MeasureSpec.makeMeasureSpec(width - 4 * unitSize, MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        );
        categoryView.measure(
                MeasureSpec.makeMeasureSpec(width - 4 * unitSize, MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        );
        // Three equal slots fit into the width minus 4 units of margin and two 3-unit gaps, e.g.
        // (1080 − 64 − 96) / 3 = 306 px at unitSize 16. Each counter and label is capped at this
        // width.
        int elementWidth = (width - 4 * unitSize - 2*3*unitSize)/3;
        followersLabel.measure(
                MeasureSpec.makeMeasureSpec(elementWidth, MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        );
        itemCountView.measure(
                MeasureSpec.makeMeasureSpec(elementWidth, MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        );
        followingLabel.measure(
                MeasureSpec.makeMeasureSpec(elementWidth, MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        );
        followersPostsCountView.measure(
                MeasureSpec.makeMeasureSpec(elementWidth, MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        );
        // The button width is fixed; its height is left to the button.
        followButton.measure(
                MeasureSpec.makeMeasureSpec(buttonWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        );
        // Stacks 5 units, the avatar, 2 units, the name, half a unit, the category and 2 units, as
        // in onLayout. Then come the taller count, half a unit, the taller label and one unit at
        // the bottom.
        int height =
                5*unitSize + avatarView.getMeasuredHeight()
                        + 2*unitSize + nameView.getMeasuredHeight()
                        + unitSize/2 + categoryView.getMeasuredHeight()
                        + 2*unitSize
                        + Math.max(itemCountView.getMeasuredHeight(), followersPostsCountView.getMeasuredHeight())
                        + unitSize/2 +  Math.max(followersLabel.getMeasuredHeight(), followingLabel.getMeasuredHeight())
                        + unitSize;
        // Photo and gradient are measured to exactly the full header size so they cover the whole
        // background.
        headerImage.measure(
                MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
        );
        gradientOverlay.measure(
                MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
        );

        // Moves the gradient's center to 10% of the overlay height. The type check skips this if
        // the background is some other kind of drawable.
        Drawable background = gradientOverlay.getBackground();
        GradientDrawable drawable = (GradientDrawable) (background instanceof GradientDrawable ? background : null);
        if(drawable != null){
            drawable.setGradientCenter(0, gradientOverlay.getMeasuredHeight() * 0.1f);
        }
        setMeasuredDimension(width, height);
    }

    /**
     * Nothing to reset here, since each bind sets the bound views again.
     */
    @Override public void clear() {}

    public PageProfileHeaderView(android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        unitSize = (int)ContextUtils.dipToPx(context, 8);
        headerImage = new ImageView(context);
        headerImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Shown until bind sets the header image.
        headerImage.setImageDrawable(context.getDrawable(R.drawable.img_green));

        gradientOverlay = new View(context);
        // Runs from fully transparent at the top to black at 60% alpha at the bottom, darkening
        // the photo behind the white texts.
        GradientDrawable gradient = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                new int[] {0, ContextUtils.getColorWithAlpha(context, android.R.color.black, 0.6f)});
        gradientOverlay.setBackground(gradient);

        // The follow button is created with a context themed by FollowButtonGreenOutline, so that
        // style applies to it.
        Context wrappedContext = ContextUtils.getThemedContext(context, R.style.FollowButtonGreenOutline);
        followButton = new PageFollowButton(wrappedContext);
        buttonWidth = (int)ContextUtils.dipToPx(context, 90);

        avatarView = new UserImageView(context);
        nameView = new TextView(context);
        nameView.setTypeface(TypefaceStyle.MEDIUM.createTypeFace());
        nameView.setTextSize(17);
        nameView.setTextColor(Color.WHITE);
        nameView.setShadowLayer(1, 0, 1, ContextUtils.getColorWithAlpha(context, android.R.color.black, 0.25f));
        nameView.setMaxLines(1);

        categoryView = new TextView(context);
        categoryView.setTextSize(14);
        categoryView.setTextColor(ContextUtils.getColorWithAlpha(context, android.R.color.white, 0.8f));
        categoryView.setShadowLayer(1, 0, 1, ContextUtils.getColorWithAlpha(context, android.R.color.black, 0.25f));
        categoryView.setMaxLines(1);

        followingLabel = new TextView(context);
        followingLabel.setText(context.getString(R.string.state_following));
        followingLabel.setTextSize(14);
        followingLabel.setTextColor(ContextUtils.getColorWithAlpha(context, android.R.color.white, 0.8f));
        followingLabel.setShadowLayer(1, 0, 1, ContextUtils.getColorWithAlpha(context, android.R.color.black, 0.25f));
        followingLabel.setMaxLines(1);
        followingLabel.setGravity(Gravity.CENTER_HORIZONTAL);

        followersPostsCountView = new TextView(context);
        followersPostsCountView.setTypeface(TypefaceStyle.REGULAR_BOLD.createTypeFace());
        followersPostsCountView.setTextSize(24);
        followersPostsCountView.setTextColor(Color.WHITE);
        followersPostsCountView.setShadowLayer(0.5f, 0, 1, ContextUtils.getColorWithAlpha(context, android.R.color.black, 0.25f));
        followersPostsCountView.setMaxLines(1);
        followersPostsCountView.setGravity(Gravity.CENTER_HORIZONTAL);

        followersLabel = new TextView(context);
        followersLabel.setText(context.getString(R.string.followers));
        followersLabel.setTextSize(14);
        followersLabel.setTextColor(ContextUtils.getColorWithAlpha(context, android.R.color.white, 0.8f));
        followersLabel.setShadowLayer(1, 0, 1, ContextUtils.getColorWithAlpha(context, android.R.color.black, 0.25f));
        followersLabel.setMaxLines(1);
        followersLabel.setGravity(Gravity.CENTER_HORIZONTAL);

        itemCountView = new TextView(context);
        itemCountView.setTypeface(TypefaceStyle.BLACK.createTypeFace());
        itemCountView.setTextSize(24);
        itemCountView.setTextColor(Color.WHITE);
        itemCountView.setShadowLayer(0.5f, 0, 1, ContextUtils.getColorWithAlpha(context, android.R.color.black, 0.25f));
        itemCountView.setMaxLines(1);
        itemCountView.setGravity(Gravity.CENTER_HORIZONTAL);

        // Children draw in the order added: the photo first, the gradient over it, then the
        // avatar, texts and button on top.
        addView(headerImage);
        addView(gradientOverlay);
        addView(avatarView);
        addView(nameView);
        addView(categoryView);
        addView(followingLabel);
        addView(followersPostsCountView);
        addView(followersLabel);
        addView(itemCountView);
        addView(followButton);
    }

    /**
     * Delegates with no default style attribute.
     */
    public PageProfileHeaderView(android.content.Context context, android.util.AttributeSet attrs) {
        this(context, attrs, 0);
    }
}
