/*
 * A comment row: a 40dp avatar on the left and, beside it, up to two lines of ellipsized text made
 * of the author name, a styled space and the comment text. bind loads the author's avatar, sends
 * avatar clicks to onAuthorClick, and builds a spannable in which the author name span (user or
 * golf club) reports onAuthorSpanClick and the text span reports onTextSpanClick. Every callback
 * goes to the CommentListener of the binding context. onMeasure sizes the avatar exactly and gives
 * the text the remaining width. The height is the taller child plus padding above and below, and
 * onLayout centers both children vertically.
 */
package de.syvino.app.cat.base.ui.widget;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.TextAppearanceSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import de.syvino.app.android.ContextUtils;
import de.syvino.app.android.TextViewExtensionKt;
import de.syvino.app.android.ViewUtils;
import de.syvino.app.cat.base.ui.span.GolfClubSpan;
import de.syvino.app.cat.base.ui.span.SpannableUtil;
import de.syvino.app.cat.base.ui.span.StringSpan;
import de.syvino.app.cat.base.ui.span.UserSpan;
import de.syvino.app.data.entity.actor.AuthenticatedActorEntity;
import de.syvino.app.data.entity.comment.CommentEntity;
import de.syvino.app.data.entity.golfclub.GolfClubEntity;
import de.syvino.app.data.entity.media.rendition.Rendition;
import de.syvino.app.data.entity.user.UserEntity;
import de.syvino.app.res.ColorResources;
import de.syvino.app.res.StyleRes;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CommentView extends ViewGroup implements Bindable {
    /**
     * 8dp in pixels.
     */
    private final int padding;
    /**
     * 40dp in pixels; used both as the avatar's exact size and as the size requested from
     * bindActor.
     */
    private final int avatarSize;
    private final UserImageView avatarView;
    private final CommentTextView textView;

    /**
     * Reports a click on a user author's name span to onAuthorSpanClick with the clicked user; it
     * returns Unit to satisfy the function type.
     */
    final class UserSpanClick implements Function2<ClickableSpan, UserEntity, Unit> {
        final CommentEntity $comment$inlined;
        final AuthenticatedActorEntity $author$inlined;
        final BindingContext $viewUpdate$inlined;

        @Override
        public final Unit invoke(ClickableSpan clickableSpan, UserEntity userEntity) {
            ((CommentListener) $viewUpdate$inlined.getCallbacks()).onAuthorSpanClick(clickableSpan, CommentView.this, userEntity);
            return Unit.INSTANCE;
        }

        UserSpanClick(CommentEntity commentEntity,
                      AuthenticatedActorEntity authenticatedActorEntity, BindingContext viewUpdate) {
            $comment$inlined = commentEntity;
            $author$inlined = authenticatedActorEntity;
            $viewUpdate$inlined = viewUpdate;
        }
    }

    /**
     * Same as UserSpanClick, for an author that is a golf club.
     */
    final class GolfClubSpanClick implements Function2<ClickableSpan, GolfClubEntity, Unit> {
        final CommentEntity $comment$inlined;
        final AuthenticatedActorEntity $author$inlined;
        final BindingContext $viewUpdate$inlined;

        @Override
        public final Unit invoke(ClickableSpan clickableSpan, GolfClubEntity golfClubEntity) {
            ((CommentListener) $viewUpdate$inlined.getCallbacks()).onAuthorSpanClick(clickableSpan, CommentView.this, golfClubEntity);
            return Unit.INSTANCE;
        }

        GolfClubSpanClick(CommentEntity commentEntity,
                          AuthenticatedActorEntity authenticatedActorEntity, BindingContext viewUpdate) {
            $comment$inlined = commentEntity;
            $author$inlined = authenticatedActorEntity;
            $viewUpdate$inlined = viewUpdate;
        }
    }

    /**
     * Reports a click on the comment text span; it ignores the clicked string and passes the whole
     * captured comment.
     */
    final class TextSpanClick implements Function2<ClickableSpan, String, Unit> {
        final CommentEntity $comment$inlined;
        final AuthenticatedActorEntity $author$inlined;
        final BindingContext $viewUpdate$inlined;

        @Override
        public final Unit invoke(ClickableSpan clickableSpan, String str) {
            ((CommentListener) $viewUpdate$inlined.getCallbacks()).onTextSpanClick(clickableSpan, CommentView.this, $comment$inlined);
            return Unit.INSTANCE;
        }

        TextSpanClick(CommentEntity commentEntity,
                      AuthenticatedActorEntity authenticatedActorEntity, BindingContext viewUpdate) {
            $comment$inlined = commentEntity;
            $author$inlined = authenticatedActorEntity;
            $viewUpdate$inlined = viewUpdate;
        }
    }

    public interface CommentListener {
        void onAuthorSpanClick(ClickableSpan clickableSpan, View view, AuthenticatedActorEntity authenticatedActorEntity);

        void onAuthorClick(View view, AuthenticatedActorEntity authenticatedActorEntity);

        void onTextSpanClick(ClickableSpan clickableSpan, View view, CommentEntity commentEntity);
    }

    /**
     * Bit 2 of the mask nulls the attribute set and bit 4 zeroes defStyleAttr; the two-argument
     * constructor passes 4.
     */
    public CommentView(Context context, AttributeSet set, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : set, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // The avatar is inset by an extra 4dp beyond the regular padding.
        int padding = this.padding + ((int) ContextUtils.dipToPx(getContext(), 4f));

        final int avatarLeft, textLeft;

        avatarLeft = padding;
        textLeft = padding + avatarView.getMeasuredWidth() + this.padding;

        final int avatarTop = (getMeasuredHeight() - avatarView.getMeasuredHeight()) / 2;
        ViewUtils.layoutAt(avatarView, avatarLeft, avatarTop);
        final int textTop = (getMeasuredHeight() - textView.getMeasuredHeight()) / 2;
        ViewUtils.layoutAt(textView, textLeft, textTop);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);

        // The avatar is always avatarSize square.
        avatarView.measure(MeasureSpec.makeMeasureSpec(avatarSize, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(avatarSize, MeasureSpec.EXACTLY));

        // The text gets exactly the width minus the avatar and 4×padding, such as 1080 − 80 − 64 =
        // 936. Its height is unspecified, so it reports the height of its lines, capped at two
        // lines by the constructor.
        widthMeasureSpec = (width - avatarView.getMeasuredWidth()) - (padding * 4);
        textView.measure(MeasureSpec.makeMeasureSpec(widthMeasureSpec, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        // The row is as tall as the taller child plus padding top and bottom; for an 80px avatar,
        // one 40px text line and padding 16, that is 80 + 32 = 112.
        setMeasuredDimension(width, Math.max(avatarView.getMeasuredHeight(), textView.getMeasuredHeight()) + (padding * 2));
    }

    public CommentView(Context context, AttributeSet set, int defStyleAttr) {
        super(context, set, defStyleAttr);
        this.padding = ((int) ContextUtils.dipToPx(context, 8.0f));
        this.avatarSize = ((int) ContextUtils.dipToPx(context, 40.0f));
        this.avatarView = new UserImageView(context, null, 0);
        // The comment text is 14sp and dark, limited to two lines with an ellipsis at the end.
        CommentTextView commentTextView = new CommentTextView(context, context);
        commentTextView.setTextSize(14.0f);
        commentTextView.setTextColor(ContextUtils.getColor(context, ColorResources.textColorDark));
        commentTextView.setMaxLines(2);
        commentTextView.setEllipsize(TextUtils.TruncateAt.END);
        this.textView = commentTextView;
        addView(this.avatarView);
        addView(this.textView);
        // Children may draw beyond their own bounds without being clipped by this view.
        setClipChildren(false);
    }

    @Override
    public void bind(BindingContext viewUpdate) {
        // The bound data is cast to CommentEntity.
        CommentEntity comment = (CommentEntity) viewUpdate.getData();
        AuthenticatedActorEntity author = comment.getAuthor();
        avatarView.bindActor(comment.getAuthor(), viewUpdate.getView().getPicasso(), Rendition.RenditionSize.ICON, this.avatarSize);
        avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ((CommentListener) viewUpdate.getCallbacks()).onAuthorClick(CommentView.this, author);
            }
        });
        SpannableStringBuilder text = new SpannableStringBuilder();
        String authorName = comment.getAuthor().getDisplayName();
        // Which span the author name gets depends on the author's runtime type: users and golf
        // clubs get clickable spans, and any other author is plain text with no click.
        if (author instanceof UserEntity) {
            SpannableStringBuilder append = text.append(authorName);

            Context context = getContext();
            SpannableUtil.applySpan(append, context, UserSpan.companion.create(this, (UserEntity) author, new UserSpanClick(comment, author, viewUpdate)), 0, 0, 0, 24,
                    null);
        } else if (author instanceof GolfClubEntity) {
            SpannableStringBuilder append = text.append(authorName);

            Context context = getContext();
            SpannableUtil.applySpan(append, context, GolfClubSpan.companion.create(this, (GolfClubEntity) author, new GolfClubSpanClick(comment, author, viewUpdate)), 0, 0, 0, 24,
                    null);
        } else {
            text.append(authorName);
        }
        // The span covers just the separator space. It is exclusive at both ends, so the comment
        // text appended next is not styled by it.
        final int index = text.length();
        text.append(" ");
        final Context context = getContext();
        text.setSpan(new TextAppearanceSpan(context, StyleRes.AppTheme_HeaderPrepositionTextStyle), index, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The comment text is appended with a span that reports clicks through TextSpanClick.
        SpannableUtil.appendSpan(text, comment.getText(), new StringSpan(comment.getText(), new TextSpanClick(comment, author, viewUpdate)));

        // The full spannable is set first, and addLinks runs on it afterwards.
        textView.setText(text);
        TextViewExtensionKt.addLinks(textView);
    }

    @Override
    public void clear() {
    }

    public CommentView(Context context, AttributeSet set) {
        this(context, set, 0, 4, null);
    }
}
