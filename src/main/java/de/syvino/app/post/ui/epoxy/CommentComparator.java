/*
 * Ranks comments by creation time in epoch milliseconds, later first, through one shared instance
 * built when the class loads.
 */
package de.syvino.app.post.ui.epoxy;

import de.syvino.app.data.entity.comment.CommentEntity;

import java.util.Comparator;

// Orders comments newest first.
final class CommentComparator<T> implements Comparator<CommentEntity> {
   public static final CommentComparator INSTANCE;

   static {
      CommentComparator comparator = new CommentComparator();
      INSTANCE = comparator;
   }

   @Override
   public final int compare(CommentEntity o1, CommentEntity o2) {
      byte result;
      // Example: comments created at 1000 ms and 2000 ms give 1, so the 2000 ms one sorts first;
      // equal milliseconds give 0, which a sorted set treats as one element.
      if (o1.getCreatedAt().toEpochMilli() < o2.getCreatedAt().toEpochMilli()) {
         result = 1;
      } else if (o1.getCreatedAt().toEpochMilli() > o2.getCreatedAt().toEpochMilli()) {
         result = -1;
      } else {
         result = 0;
      }

      return result;
   }
}
