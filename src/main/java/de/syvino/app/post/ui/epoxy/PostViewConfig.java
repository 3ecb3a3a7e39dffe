/*
 * Answers the post view's display queries from five private fields that no code here assigns, so
 * Boolean queries give false and getText gives null. Each getter reads a differently named field,
 * such as isMenuVisible reading collapsed.
 */
package de.syvino.app.post.ui.epoxy;

import de.syvino.app.cat.base.ui.widget.PostView;

public final class PostViewConfig implements PostView.PostActionState {
   private boolean collapsed;
   private boolean expanded;
   private boolean highlighted;
   private boolean selected;
   private String footer;

   PostViewConfig() {
   }

   @Override
   public Boolean isCommentVisible() {
      return this.expanded;
   }

   @Override
   public Boolean isFollowVisible() {
      return this.highlighted;
   }

   @Override
   public String getText() {
      return this.footer;
   }

   @Override
   public Boolean isMenuVisible() {
      return this.collapsed;
   }

   @Override
   public boolean isCommentsVisible() {
      return this.selected;
   }
}
