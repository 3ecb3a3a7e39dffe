/*
 * Supplies the home screen's pages to a ViewPager. Each fragment is created once in the
 * constructor, and getItem returns those same instances, which lets selectTab reach the live pages
 * to scroll them. The page count follows the size of HomeTab.
 */
package de.syvino.app.ui.home;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.squareup.leakcanary.RefWatcher;

import de.syvino.app.R;
import de.syvino.app.explore.ui.ExplorationFragment;
import de.syvino.app.feed.adapter.FeedFragment;
import de.syvino.app.news.ui.NewsFragment;
import de.syvino.app.ui.more.MoreFragment;

public final class HomePagerAdapter extends FragmentPagerAdapter {
   /**
    * Computed once when the class loads. With HomeTab's four constants it is 4.
    */
   private static final int TAB_COUNT;
   private final FeedFragment feedFragment;
   private final ExplorationFragment exploreFragment;
   private final MoreFragment moreFragment;
   private final NewsFragment newsFragment;

   static {
      TAB_COUNT = HomeTab.values().length;
   }

   public HomePagerAdapter(FragmentManager fragmentManager, Context context, RefWatcher viewModelFactory) {
      super(fragmentManager);
      this.exploreFragment = ExplorationFragment.Companion.newInstance();
      this.newsFragment = NewsFragment.Companion.newInstance();
      this.moreFragment = MoreFragment.Companion.newInstance();
      this.feedFragment = FeedFragment.Companion.createFeedFragment();
   }

   @Override
   public int getCount() {
      return TAB_COUNT;
   }

   @Override
   public Fragment getItem(int position) {
      Fragment fragment;
      // Positions 0 to 3 give feed, explore, news and more, the same order as HomeTab. Position 0,
      // and any position without a case, falls to the default and gets the feed fragment.
      switch(position) {
      case 1:
         fragment = this.exploreFragment;
         break;
      case 2:
         fragment = this.newsFragment;
         break;
      case 3:
         fragment = this.moreFragment;
         break;
      default:
         fragment = this.feedFragment;
      }

      return fragment;
   }

   /**
    * Scrolls the page that belongs to the given navigation item back to its top.
    */
   public final void selectTab(int itemId) {
      // Keys are navigation menu ids, not page positions. The news page scrolls smoothly while
      // feed and explore jump straight to the top, and an unmatched id does nothing.
      switch(itemId) {
      case R.id.navigation_feed:
         this.feedFragment.scrollToTop();
         break;
      case R.id.navigation_explore:
         this.exploreFragment.scrollToTop();
         break;
      case R.id.navigation_news:
         this.newsFragment.smoothScrollToTop();
         break;
      default:
         break;
      }

   }
}
