/*
 * Shows golf clubs as a horizontal, scrolling row of club cards. bind reads a list of clubs from
 * the context and binds its first club to a hidden header card. On the first bind it also creates
 * a ClubAdapter from the context's host view, the click handler and the current selection state;
 * every bind then hands the list to that adapter. The header is never laid out: onMeasure measures
 * it only to use its height as the height of the list and of the whole view. A tap on a card goes
 * through CardClickListener to the ClickHandler passed as callbacks.
 */
package de.syvino.app.cat.base.ui.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ShapeDrawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import de.syvino.app.cat.base.ui.ReviewSession;
import de.syvino.app.data.entity.golfclub.GolfClubEntity;
import de.syvino.app.resources.R;
import kotlin.collections.CollectionsKt;

import java.util.List;

/**
 * Renders list of golf clubs in a carousel-like card view
 */
public final class ClubCarouselView extends ViewGroup implements Bindable {

    private final ClubItemView headerView;
    private final RecyclerView recyclerView;
    private final LinearLayoutManager layoutManager;
    private final DividerItemDecoration dividerDecoration;

    /**
     * These display options are given to each card when the adapter creates it. The default state
     * keeps badges hidden. A new state applies to the adapter's cards only if setUpView runs
     * before the first bind, because the adapter keeps the state it was built with.
     */
    private SelectionState selection;
    private ClubAdapter adapter;

    public ClubCarouselView(Context context) {
        super(context);
        this.headerView = new ClubItemView(context);
        this.headerView.setVisibility(GONE);
        this.recyclerView = new RecyclerView(context);
        this.layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        // The decoration adds spacing after every card: half the keyline dimension is added to the
        // right offset, and a bare ShapeDrawable replaces the default divider drawable.
        this.dividerDecoration = new DividerItemDecoration(context, DividerItemDecoration.HORIZONTAL) {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // For example, a 16 px keyline adds 8 px; because this is integer division, 15 px
                // adds 7 px.
                outRect.right += getResources().getDimensionPixelSize(R.dimen.material_keyline_1) / 2;
            }
        };
        dividerDecoration.setDrawable(new ShapeDrawable());
        selection = new DefaultSelectionState();

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(dividerDecoration);
        // Only the list is ever positioned; the header is added so that it can be measured.
        addView(recyclerView);
        addView(headerView);
    }

    @Override
    public void bind(Bindable.BindingContext binding) {
        // This cast is unchecked, so the data must be a List of GolfClubEntity. ClubSelection
        // takes the first element, which fails on an empty list; with an empty list the header
        // keeps whatever it was bound to before.
        List<GolfClubEntity> values = (List<GolfClubEntity>) binding.getData();
        if (!values.isEmpty()) {
            headerView.bind(new ClubSelection(binding));
        }

        // The adapter is built only once. Later binds keep the host view, the handler and the
        // selection from the first bind and replace only the club list.
        if (recyclerView.getAdapter() == null) {
            recyclerView.setAdapter(new ClubAdapter(this, binding.getView(), (ClickHandler) binding.getCallbacks(), selection));
        }
        RecyclerView.Adapter recyclerAdapter = recyclerView.getAdapter();
        ClubAdapter clubAdapter = recyclerAdapter instanceof ClubAdapter ? (ClubAdapter) recyclerAdapter : null;
        if (clubAdapter != null) {
            // setClubs calls notifyDataSetChanged, so every visible card is bound again.
            clubAdapter.setClubs((List<GolfClubEntity>) binding.getData());
        }
    }

    /**
     * Returns the number of child widgets
     */
    public int getChildWidgetCount() {
        return adapter != null ? adapter.getItemCount() : 0;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The header stays GONE and is not laid out; the list fills the top-left area at its
        // measured size.
        recyclerView.layout(0, 0, recyclerView.getMeasuredWidth(), recyclerView.getMeasuredHeight());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Example: with a width of 900 and more than one item counted, the header spec is 900 / 3
        // * 2 = 600; otherwise it is 900.
        int headerWidth = getChildWidgetCount() > 1 ? width / 3 * 2 : width;
        // the hidden header item is only measured to give the list its height
        headerView.measure(MeasureSpec.makeMeasureSpec(headerWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        // A ClubItemView whose parent is not a RecyclerView takes two thirds of its spec width. A
        // full-width spec of 900 therefore gives the header 600, the same width as a card in a
        // 900-wide list, and its photo height follows from that width.
        recyclerView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(headerView.getMeasuredHeight(), MeasureSpec.EXACTLY));
        setMeasuredDimension(width, headerView.getMeasuredHeight());
    }

    /**
     * Sets the display options of the club items
     */
    public final void setUpView(SelectionState selection) {
        // The header picks up the new options at once, but cards made by an existing adapter keep
        // the state they were created with.
        this.selection = selection;
        headerView.setOptions(selection);
    }

    @Override
    public void clear() {
    }

    /**
     * Receives clicks on club items
     */
    public interface ClickHandler extends ClubItemView.ClubItemCallbacks {
        /**
         * Handles item click
         */
        void onClubClick(ClubCarouselView owner, ClubItemView source, GolfClubEntity data);
    }

    /**
     * Controls display options
     */
    public interface SelectionState extends ClubItemView.DisplayOptions {
    }

    /**
     * Displays horizontally scrolling list of golf clubs
     */
    static final class ClubAdapter extends RecyclerView.Adapter<ClubAdapter.ClubViewHolder> {

        private final ClubCarouselView owner;
        private final ReviewSession viewFactory;
        private final ClickHandler clickListener;

        /**
         * The list starts empty, so getItemCount is 0 until setClubs is called.
         */
        private List<? extends GolfClubEntity> clubs = CollectionsKt.emptyList();
        private SelectionState selectionState;

        @Override
        public void onBindViewHolder(ClubViewHolder holder, int position) {
            // The anonymous context below passes the adapter's host view and handler, so the
            // handler also serves as the card's callbacks, since ClickHandler extends
            // ClubItemCallbacks.
            GolfClubEntity golfClub = this.clubs.get(position);
            ClubItemView card = holder.getCard();
            card.bind(new Bindable.BindingContext<GolfClubEntity, ClubItemView.ClubItemCallbacks>() {

                private final ReviewSession viewFactory = ClubCarouselView.ClubAdapter.this.viewFactory;

                private final GolfClubEntity club = golfClub;

                private final ClickHandler clickListener = ClubCarouselView.ClubAdapter.this.clickListener;

                @Override
                public ReviewSession getView() {
                    return this.viewFactory;
                }

                @Override
                public GolfClubEntity getData() {
                    return this.club;
                }

                @Override
                public ClickHandler getCallbacks() {
                    return this.clickListener;
                }
            });
            card.setOnClickListener(new CardClickListener(card, this, golfClub));
        }

        @Override
        public ClubViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            ClubItemView view = new ClubItemView(context);
            // Options are applied only when a card is created; recycled holders keep them.
            view.setOptions(this.selectionState);
            return new ClubViewHolder(view);
        }

        public ClubAdapter(ClubCarouselView owner2, ReviewSession viewFactory2, ClickHandler clickListener2, SelectionState selectionState2) {
            owner = owner2;
            viewFactory = viewFactory2;
            clickListener = clickListener2;
            selectionState = selectionState2;
        }

        /**
         * These static accessors are how CardClickListener reaches the adapter's private owner and
         * handler.
         */
        public static final ClubCarouselView getOwner(ClubAdapter clubAdapter) {
            return clubAdapter.owner;
        }

        public static final ReviewSession getViewFactory(ClubAdapter clubAdapter) {
            return clubAdapter.viewFactory;
        }

        public static final ClickHandler getClickListener(ClubAdapter clubAdapter) {
            return clubAdapter.clickListener;
        }

        public final void setClubs(List<? extends GolfClubEntity> value) {
            // The given list is stored as it is, not copied.
            this.clubs = value;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return this.clubs.size();
        }

        /**
         * Holds a club item view
         */
        static final class ClubViewHolder extends RecyclerView.ViewHolder {

            private final ClubItemView card;

            public ClubViewHolder(ClubItemView card2) {
                super(card2);
                this.card = card2;
            }

            public final ClubItemView getCard() {
                return this.card;
            }
        }
    }
}
