/*
 * Stacks a header and a suggestion list vertically in a custom ViewGroup. Both children are
 * created in the constructor, the header with a users icon as its default. bind receives a pair of
 * binding contexts, giving the first to the header and the second to the body, and skips either
 * half that is null. onMeasure gives both children the full width and free height and sums the
 * heights of the visible ones. onLayout puts the header at the top and the body below it, or at
 * the top when the header is hidden.
 */
package de.syvino.app.cat.base.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import de.syvino.app.android.ContextUtils;
import de.syvino.app.resources.R;

import kotlin.Pair;

/**
 * A view showing an item of an explore list.
 */
public final class UserSuggestionItemView extends ViewGroup implements Bindable<Pair<Bindable.BindingContext, Bindable.BindingContext>, UserSuggestionItemView.UserSuggestionItemListener> {

    public interface UserSuggestionBodyListener extends SuggestionsView.SuggestionData {

    }

    public interface UserSuggestionItemListener extends HeaderView.HeaderListener, SuggestionsView.SuggestionListener {

    }

    public UserSuggestionItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        exploreItemHeaderView = new HeaderView(context, null, 0);
        exploreItemHeaderView.setDefaultIconUri(ContextUtils.getResourceUri(context, R.drawable.ic_users_round));
        userSuggestionGroupView = new SuggestionsView(context);

        addView(exploreItemHeaderView);
        addView(userSuggestionGroupView);
    }

    public UserSuggestionItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeaderView getHeader() {
        return exploreItemHeaderView;
    }

    public SuggestionsView getBody() {
        return userSuggestionGroupView;
    }

    /**
     * This item has no footer; callers always get null.
     */
    public Bindable getFooter() {
        return null;
    }

    /**
     * Returns the same view as getHeader.
     */
    public HeaderView getExploreItemHeaderView() {
        return exploreItemHeaderView;
    }

    /**
     * Returns the same view as getBody.
     */
    public SuggestionsView getUserSuggestionGroupView() {
        return userSuggestionGroupView;
    }

    @Override
    public void bind(Bindable.BindingContext<? extends Pair<Bindable.BindingContext, Bindable.BindingContext>, ? extends UserSuggestionItemListener> bindingContext) {
        Bindable.BindingContext headerBinding = bindingContext.getData().getFirst();
        if (headerBinding != null) {
            getHeader().bind(headerBinding);
        }
        Bindable.BindingContext bodyData = bindingContext.getData().getSecond();
        if (bodyData != null) {
            getBody().bind(bodyData);
        }
    }

    /**
     * Nothing is reset; children keep their bound content until bound again.
     */
    @Override
    public void clear() {

    }

    /**
     * Sets the suggestion data directly on the body, outside of bind.
     */
    public void setBodyData(UserSuggestionBodyListener dataList) {
        userSuggestionGroupView.setData(dataList);
    }

    private final HeaderView exploreItemHeaderView;
    private final SuggestionsView userSuggestionGroupView;

    @Override
    protected void onLayout(boolean changed,
                            int left,
                            int top,
                            int right,
                            int bottom) {
        int nextAreaTopOffset = 0;

        if (exploreItemHeaderView.getVisibility() == VISIBLE) {
            exploreItemHeaderView.layout(0, 0,
                    exploreItemHeaderView.getMeasuredWidth(), exploreItemHeaderView.getMeasuredHeight()
            );
            // The body's top follows the header's bottom; if the header is hidden it stays 0.
            nextAreaTopOffset = exploreItemHeaderView.getBottom();

        }

        if (userSuggestionGroupView.getVisibility() == VISIBLE) {
            userSuggestionGroupView.layout(0, nextAreaTopOffset,
                    userSuggestionGroupView.getMeasuredWidth(), nextAreaTopOffset + userSuggestionGroupView.getMeasuredHeight()
            );
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int measuredHeight = 0;

        // Both children are measured even when hidden, but only visible ones add to the height.
        // Example: a 56 px header and a 200 px body give 256; with the header gone, 200.
        exploreItemHeaderView.measure(
                MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        );

        userSuggestionGroupView.measure(
                MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        );

        if (exploreItemHeaderView.getVisibility() == VISIBLE) {
            measuredHeight += exploreItemHeaderView.getMeasuredHeight();
        }

        if (userSuggestionGroupView.getVisibility() == VISIBLE) {
            measuredHeight += userSuggestionGroupView.getMeasuredHeight();
        }

        // The width is the spec size whatever its mode.
        setMeasuredDimension(width, measuredHeight);
    }
}
