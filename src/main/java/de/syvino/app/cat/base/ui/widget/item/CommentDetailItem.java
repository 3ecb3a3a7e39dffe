/*
 * Binds a single CommentEntity to a CommentDetailView and clears the view again on unbind. The
 * item's id is derived from the comment id, so the same comment always produces the same id. bind
 * wraps the comment, the ReviewSession and the listener in one BindingContext and hands it to the
 * view.
 */
package de.syvino.app.cat.base.ui.widget.item;

import de.syvino.app.cat.base.ui.ReviewSession;
import de.syvino.app.cat.base.ui.epoxy.BaseEpoxyModel;
import de.syvino.app.cat.base.ui.widget.Bindable;
import de.syvino.app.cat.base.ui.widget.CommentDetailView;
import de.syvino.app.data.entity.comment.CommentEntity;
import de.syvino.app.drawable3.LayoutIds;

public class CommentDetailItem extends BaseEpoxyModel<CommentDetailView> {
	private final CommentDetailView.CommentDetailListener callback;
	private final CommentEntity comment;
	private final ReviewSession actions;

	public CommentDetailItem(CommentEntity comment, ReviewSession actions,
			CommentDetailView.CommentDetailListener callback) {
		this.comment = comment;
		this.actions = actions;
		this.callback = callback;
		// The id is the hashCode of the comment id's string form. Two different comments whose
		// strings hash to the same value would therefore share an id.
		this.id(comment.getId().getStringValue().hashCode());
	}

	@Override
	public void bind(CommentDetailView view) {
		// The anonymous context copies the three fields in its initializer. getView returns the
		// ReviewSession rather than a view object.
		view.bind(new Bindable.BindingContext<CommentEntity, CommentDetailView.CommentDetailListener>() {
			private final ReviewSession actions;
			private final CommentEntity data;
			private final CommentDetailView.CommentDetailListener callbacks;

			{
				this.actions = CommentDetailItem.this.actions;
				this.data = CommentDetailItem.this.comment;
				this.callbacks = CommentDetailItem.this.callback;
			}

			@Override
			public ReviewSession getView() {
				return this.actions;
			}

			@Override
			public CommentEntity getData() {
				return this.data;
			}

			@Override
			public CommentDetailView.CommentDetailListener getCallbacks() {
				return this.callbacks;
			}
		});
	}

	@Override
	public void unbind(CommentDetailView view) {
		view.clear();
	}

	@Override
	public int getDefaultLayout() {
		return LayoutIds.model_comment_detail;
	}
}
