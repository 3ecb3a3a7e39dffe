package de.syvino.app.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.h_2;
import androidx.fragment.app.l_2;

import j.a0.d.k_2;

public final class SupportFragmentNavigator implements FragmentNavigator {

    private final h_2 fragmentManager;

    public SupportFragmentNavigator(androidx.appcompat.app.c appCompatActivity) {
        h_2 supportFragmentManager = appCompatActivity.getSupportFragmentManager();
        this.fragmentManager = supportFragmentManager;
    }

    @Override
    public void navigateTo(String tag, j.a0.c.a<? extends Fragment> fragmentFactory, int containerId) {
        String lastName = null;
        // lastName stays null when there are no entries.
        int count = this.fragmentManager.e();
        if (count > 0) {
            h_2.a lastEntry = this.fragmentManager.d(count - 1);
            lastName = lastEntry != null ? lastEntry.getName() : null;
        }

        // Nothing is done when tag matches the last entry's name.
        if (!k_2.a(tag, lastName)) {
            Fragment fragment = this.fragmentManager.c(tag);
            l_2 transaction = this.fragmentManager.a();
            if (fragment == null) {
                // The factory runs only when no fragment is found under tag.
                Fragment newFragment = (Fragment) fragmentFactory.invoke();
                transaction.b(containerId, newFragment, tag);
                fragment = newFragment;
            }

            transaction.t(fragment);
            if (this.fragmentManager.e() > 0) {
                // The previous fragment is looked up by lastName, only while entries exist.
                Fragment previousFragment = this.fragmentManager.c(lastName);
                if (previousFragment != null) {
                    transaction.n(previousFragment);
                }
            }

            transaction.e(tag);
            transaction.g();
        }
    }

    @Override
    public int popBackStack() {
        // count is read before the call; the result is count - 1, floored at 0: 3 gives 2, 0 gives
        // 0.
        int count = this.fragmentManager.e();
        this.fragmentManager.h();
        return count > 0 ? count - 1 : 0;
    }
}
