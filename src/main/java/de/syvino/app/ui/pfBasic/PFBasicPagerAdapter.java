package de.syvino.app.ui.pfBasic;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import de.syvino.app.feed.personalized.FeedFragment;

// Pager adapter with a single feed page.
public final class PFBasicPagerAdapter extends FragmentPagerAdapter {
    public PFBasicPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Always reports one page, so getItem receives only position 0, and every call to getItem yields the same
     * kind of feed page.
     */
    @Override
    public int getCount() {
        return 1;
    }

    /**
     * Position is ignored; each call creates a new FeedFragment rather than reusing one.
     */
    @Override
    public FeedFragment getItem(int position) {
        return FeedFragment.Factory.createFragment();
    }
}
