/*
 * Keeps the tags, title and optional list arguments given at construction, and builds its click
 * listener once there. Each bind() then wraps a new header and the tags in DataBoundHolders that
 * share one SimpleBindingSource, and passes that tree to TagSuggestionItemView. The listener
 * reaches the view only through that binding source.
 */
package de.syvino.app.explore.ui.items;

import android.net.Uri;

import de.syvino.app.R;
import de.syvino.app.cat.base.ui.ReviewSession;
import de.syvino.app.cat.base.ui.epoxy.BaseEpoxyModel;
import de.syvino.app.cat.base.ui.widget.DataBoundHolder;
import de.syvino.app.cat.base.ui.widget.HeaderView;
import de.syvino.app.cat.base.ui.widget.SimpleBindingSource;
import de.syvino.app.cat.base.ui.widget.interaction.EntityActions;
import de.syvino.app.data.entity.tag.TagEntity;
import de.syvino.app.entitylist.EntityListArgs;
import de.syvino.app.entitylist.ListType;
import de.syvino.app.explore.ui.TagItemView;
import de.syvino.app.explore.ui.TagSuggestionItemView;

import kotlin.Pair;
import kotlin.Unit;

import java.util.List;

/**
 * Epoxy model for a titled grid of tags. A tag opens the golf clubs with that tag; the header
 * action opens the whole list when there is one.
 */
public class TagSuggestionItem extends BaseEpoxyModel<TagSuggestionItemView> {
    private final List<? extends TagEntity> tags;
    private final ReviewSession viewContext;
    private final String title;
    private final EntityListArgs more;
    private final TagSuggestionItemView.Listener listener;

    public TagSuggestionItem(List<? extends TagEntity> tags, long id, ReviewSession viewContext, final EntityActions delegate,
                             String title, final EntityListArgs more) {
        this.tags = tags;
        this.viewContext = viewContext;
        this.title = title;
        this.more = more;
        // The tag list's hashCode is passed along with id, so changing the tags changes what the
        // model id is built from. Under the List contract that hash depends on every element's
        // hashCode and on their order, and a null tags list throws here.
        id(id, tags.hashCode());
        this.listener = new TagSuggestionItemView.Listener() {
            @Override
            public void onRowClick(HeaderView header) {
                delegate.refresh();
            }

            @Override
            public void onActionClick(HeaderView header) {
                // With no list arguments the header action does nothing, which matches isJoinable
                // below returning false in that case.
                if (more != null) {
                    delegate.openList(header.getContext(), more);
                }
            }

            @Override
            public void onTagClick(TagItemView view, TagEntity tag) {
                // Built from the tag's id and label; the second FromListType argument stays null.
                delegate.openList(view.getContext(), new EntityListArgs.FromListType(new ListType.GolfClubsByTag(tag.getId(), tag.getLabel()), null));
            }
        };
    }

    @Override
    public void bind(TagSuggestionItemView view) {
        super.bind(view);
        // A new binding source is made on every bind from the stored session and the single
        // listener, with Unit as its data because the item carries none.
        SimpleBindingSource<Unit, TagSuggestionItemView.Listener> context = new SimpleBindingSource<>(viewContext, Unit.INSTANCE, listener);
        HeaderView.HeaderData header = new HeaderView.HeaderData() {
            @Override
            public String getTitle() {
                return title;
            }

            @Override
            public Uri getIconUri() {
                return null;
            }

            @Override
            public boolean isJoinable() {
                return more != null;
            }

            @Override
            public boolean isJoined() {
                return false;
            }
        };
        // The view gets a Pair with the header holder first and the tags holder second, both on
        // the same binding source.
        view.bind(new DataBoundHolder<>(context, new Pair<>(new DataBoundHolder<>(context, header), new DataBoundHolder<>(context, tags))));
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.model_tag_suggestion;
    }
}
