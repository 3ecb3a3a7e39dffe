/*
 * Pairs a FeedType with any value, both fixed at construction and returned unchanged, so arbitrary
 * data can travel as a FeedItem.
 */
package de.syvino.app.ui.home;

import de.syvino.app.cat.base.ui.ReviewContract.FeedItem;
import de.syvino.app.cat.base.ui.ReviewContract.FeedType;

public final class KeyedValue implements FeedItem {
   private final FeedType key;
   private final Object value;

   public KeyedValue(FeedType key, Object value) {
      this.key = key;
      this.value = value;
   }

   @Override
   public FeedType getType() {
      return this.key;
   }

   @Override
   public Object getValue() {
      return this.value;
   }
}
