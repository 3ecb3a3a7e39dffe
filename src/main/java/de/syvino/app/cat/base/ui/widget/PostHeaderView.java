package de.syvino.app.cat.base.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.text.style.TextAppearanceSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.syvino.app.android.ContextUtils;
import de.syvino.app.cat.base.ui.span.ActivitySpan;
import de.syvino.app.cat.base.ui.span.ClickableSpanMovementMethod;
import de.syvino.app.cat.base.ui.span.GolfClubSpan;
import de.syvino.app.cat.base.ui.span.SpannableUtil;
import de.syvino.app.cat.base.ui.span.UserSpan;
import de.syvino.app.common.RelativeDateFormatter;
import de.syvino.app.data.entity.activity.ActivityEntity;
import de.syvino.app.data.entity.actor.AuthenticatedActorEntity;
import de.syvino.app.data.entity.golfclub.GolfClubEntity;
import de.syvino.app.data.entity.media.rendition.Rendition;
import de.syvino.app.data.entity.post.PostEntity;
import de.syvino.app.data.entity.user.UserEntity;
import de.syvino.app.resources.R;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

/**
 * The header view of a post
 */
public final class PostHeaderView extends LinearLayout implements Bindable<PostEntity, PostHeaderView.PostHeaderListener> {

    /**
     * The header listener
     */
    public interface PostHeaderListener {
        /**
         * Listener called if the author of the post is clicked
         */
        void onAuthorClick(Object originalView,
                           View parentView,
                           AuthenticatedActorEntity author);

        void onActivityClick(Object originalView,
                             View parentView,
                             ActivityEntity activity);

        void onGolfClubClick(Object originalView,
                             View parentView,
                             GolfClubEntity golfClub);
    }

    /**
     * Inflates view_post_header directly into this vertical layout, so the header's child views
     * are found on this view itself.
     */
    public PostHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(LinearLayout.VERTICAL);

        inflate(getContext(), R.layout.view_post_header, this);
    }

    public PostHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    public void bind(Bindable.BindingContext<? extends PostEntity, ? extends PostHeaderListener> bindingContext) {
        // The author is dereferenced below without a check, so a post is expected to always have
        // an author.
        PostEntity post = bindingContext.getData();

        ((UserImageView) findViewCached(R.id.user_image)).updateView(
                post.getAuthor(),
                bindingContext.getView().getImageLoader(), Rendition.RenditionSize.ICON,
                (int) getResources().getDimension(R.dimen.material_avatar_image_size));

        final AuthenticatedActorEntity author = post.getAuthor();

        findViewCached(R.id.user_image).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the avatar passes the image view itself as originalView. A tap on the
                // name text passes the clickable span instead.
                bindingContext.getCallbacks()
                              .onAuthorClick(findViewCached(R.id.user_image), PostHeaderView.this, author);
            }
        });

        TextView headerText = (TextView) findViewCached(R.id.header_text);
        // Without this movement method, taps on the ClickableSpans in the header text are not
        // delivered.
        headerText.setMovementMethod(new ClickableSpanMovementMethod());
        headerText.setLinksClickable(true);

        TextView v = (TextView) findViewCached(R.id.header_text);
        SpannableStringBuilder s = new SpannableStringBuilder();

        GolfClubEntity golfClub = post.getGolfClub();
        ActivityEntity activity = post.getActivity();
        String authorName = author.getDisplayName();

        String timeseries = RelativeDateFormatter.formatRelativeOrDefault(post.getCreatedAt(), getContext());

        // A UserEntity or GolfClubEntity author gets a clickable name that reports through
        // onAuthorClick. Any other author type shows plain text. The span starts at offset 0
        // because the name is always the first text in the builder.
        if (author instanceof UserEntity) {
            SpannableUtil.applyClickableSpan(s.append(authorName), getContext(),
                    UserSpan.Companion.create(this, (UserEntity) author, new Function2<ClickableSpan, UserEntity, Unit>() {
                        @Override
                        public Unit invoke(ClickableSpan originalView, UserEntity user) {
                            bindingContext.getCallbacks().onAuthorClick(originalView, PostHeaderView.this, user);
                            return Unit.INSTANCE;
                        }
                    }), 0);
        } else if (author instanceof GolfClubEntity) {
            SpannableUtil.applyClickableSpan(s.append(authorName), getContext(),
                    GolfClubSpan.Companion.create(this, (GolfClubEntity) author, new Function2<ClickableSpan, GolfClubEntity, Unit>() {
                        @Override
                        public Unit invoke(ClickableSpan originalView,
                                           GolfClubEntity golfClub) {
                            bindingContext.getCallbacks()
                                          .onAuthorClick(originalView, PostHeaderView.this, golfClub);
                            return Unit.INSTANCE;
                        }
                    }), 0);
        } else {
            s.append(authorName);
        }

        if (activity != null) {
            // offsetPreposition is the builder length before the separating space. For example,
            // with author "Anna" and activity "at Tee", s becomes "Anna at Tee" and
            // offsetPreposition is 4. The first space in "at Tee" is at index 2, so offsetEnd is 2
            // + 4 + 1 = 7, and the preposition style covers " at". If the activity text has no
            // space, offsetEnd equals offsetPreposition.
            int offsetPreposition = s.length();
            s.append(" ").append(activity.getActivity());

            // the preposition ends at the first space of the activity text
            int offsetEnd = StringsKt.indexOf(activity.getActivity(), ' ', 0, false) + offsetPreposition + 1;

            if (offsetEnd != -1) {
                s.setSpan(new TextAppearanceSpan(getContext(),
                        R.style.AppTheme_HeaderPrepositionTextStyle
                ), offsetPreposition, offsetEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            // The clickable activity span starts at offsetEnd, after the preposition. Only the
            // words that follow it are styled and react to taps.
            SpannableUtil.applyClickableSpan(s, getContext(),
                    ActivitySpan.Companion.create(this, activity, new Function2<ClickableSpan, ActivityEntity, Unit>() {
                        @Override
                        public Unit invoke(ClickableSpan originalView, ActivityEntity activity) {
                            bindingContext.getCallbacks().onActivityClick(originalView, PostHeaderView.this, activity);
                            return Unit.INSTANCE;
                        }
                    }), offsetEnd, 0, R.style.AppTheme_HeaderActivityTextStyle);
        }

        // The newline ends the author/activity line. The location (if any) and the time always go
        // on the second line.
        s.append("\n");

        if (golfClub != null) {
            int offset = s.length();
            s.append(getResources().getString(R.string.at_golfclub));

            // mutate() gives this icon its own state, so tinting and resizing it does not change
            // other users of the same drawable resource.
            Drawable icon = getContext().getDrawable(R.drawable.ic_location_pin).mutate();
            icon.setTint(ContextUtils.getColor(getContext(), R.color.textColorDark));
            icon.setBounds(0, 0, (int) ContextUtils.dipToPx(getContext(), 12F), (int) ContextUtils.dipToPx(getContext(), 12F));
            // The pin icon is drawn in place of the first two characters of the at_golfclub
            // string, so that string needs two leading characters for the icon to cover.
            s.setSpan(new ImageSpan(icon, ImageSpan.ALIGN_BASELINE), offset, offset + 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            // The preposition style spans the whole at_golfclub text appended above, including the
            // icon position.
            s.setSpan(new TextAppearanceSpan(getContext(),
                    R.style.AppTheme_HeaderPrepositionTextStyle
            ), offset, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            // The golf club name is added with the "%s" placeholder and the location offset. It
            // carries its own clickable span, which reports through onGolfClubClick rather than
            // onAuthorClick.
            SpannableUtil.appendSpanWithReplacement(s, getContext(), "%s", golfClub.getName(),
                    GolfClubSpan.Companion.create(this, golfClub, new Function2<ClickableSpan, GolfClubEntity, Unit>() {
                        @Override
                        public Unit invoke(ClickableSpan originalView, GolfClubEntity golfClub) {
                            bindingContext.getCallbacks().onGolfClubClick(originalView, PostHeaderView.this, golfClub);
                            return Unit.INSTANCE;
                        }
                    }), offset, R.style.AppTheme_HeaderLocationTextStyle);

            // With a location, the time follows it on the same line after a space, in the small
            // time style.
            SpannableUtil.appendSpan(s.append(" "), timeseries, new TextAppearanceSpan(getContext(), R.style.AppTheme_HeaderTimeSmallTextStyle));
        } else {
            // Without a location, the time is the only content of the second line and uses the
            // regular time style.
            SpannableUtil.appendSpan(s, timeseries, new TextAppearanceSpan(getContext(), R.style.AppTheme_HeaderTimeTextStyle));
        }

        v.setText(s);
    }

    @Override
    public void clear() {
        ((UserImageView) findViewCached(R.id.user_image)).setImageDrawable(null);
        ((TextView) findViewCached(R.id.header_text)).setText(null);
    }

    /**
     * Maps a boxed view id to the view found for it, and is created on first lookup.
     */
    private HashMap viewCache;


    /**
     * Looks up a child view once and reuses it afterwards. A null result from findViewById is
     * stored but still triggers a fresh lookup on the next call, because a null entry counts as a
     * miss.
     */
    public View findViewCached(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        Object resultView = viewCache.get(id);
        if (resultView == null) {
            resultView = findViewById(id);
            viewCache.put(id, resultView);
        }
        return (View) resultView;
    }
}
