/*
 * Serves one SearchResultFragment per ApiView, in list order, and each gets the shared showDetails
 * flag. The list is stored as passed, so getCount follows its current size. FragmentPagerAdapter
 * calls getItem only for a position whose fragment it does not already hold.
 */
package de.syvino.app.ui.search;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import de.syvino.app.data.api.syvino.main.ApiView;

import java.util.List;

public final class SearchPagerAdapter extends FragmentPagerAdapter {
    private final List<ApiView> apiViews;
    private final boolean showDetails;

    public SearchPagerAdapter(FragmentManager fragmentManager, List<? extends ApiView> apiViews, boolean showDetails) {
        super(fragmentManager);
        this.apiViews = (List<ApiView>) apiViews;
        this.showDetails = showDetails;
    }

    @Override
    public int getCount() {
        return this.apiViews.size();
    }

    @Override
    public Fragment getItem(int position) {
        return SearchResultFragment.Companion.newInstance(this.apiViews.get(position), this.showDetails);
    }
}
