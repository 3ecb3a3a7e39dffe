package de.syvino.app.post.ui.epoxy;

import de.syvino.app.cat.base.ui.widget.PostView;

/**
 * No field is ever set, so the getters always return false, and the footer is always null.
 */
public final class PostViewConfig implements PostView.PostActionState {
   private boolean collapsed;
   private boolean expanded;
   private boolean highlighted;
   private boolean selected;
   private Void footer;

   PostViewConfig() {
   }

   @Override
   public Boolean getExpanded() {
      return this.expanded;
   }

   @Override
   public Boolean getHighlighted() {
      return this.highlighted;
   }

   @Override
   public Void getFooter() {
      return this.footer;
   }

   @Override
   public Boolean getCollapsed() {
      return this.collapsed;
   }

   @Override
   public boolean isCommentsVisible() {
      return this.selected;
   }
}
