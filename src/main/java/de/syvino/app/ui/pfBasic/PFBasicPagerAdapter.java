package de.syvino.app.ui.pfBasic;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.k_2;

import de.syvino.app.feed.personalized.FeedFragment;

// Pager adapter with a single feed page.
public final class PFBasicPagerAdapter extends k_2 {
    public PFBasicPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Always reports one page, so q receives only position 0, and every call to q yields the same
     * kind of feed page.
     */
    @Override
    public int d() {
        return 1;
    }

    /**
     * Position is ignored; each call creates a new FeedFragment rather than reusing one.
     */
    @Override
    public FeedFragment q(int position) {
        return FeedFragment.Companion.newInstance();
    }
}
