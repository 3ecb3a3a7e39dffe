/*
 * Implements FragmentNavigator on the activity's support FragmentManager, using each back stack
 * entry's name as the tag of the fragment that entry showed. navigateTo commits the show of the
 * new fragment and the hide of the previous one as one back stack entry, so a pop reverses both
 * together.
 */
package de.syvino.app.ui;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class SupportFragmentNavigator implements FragmentNavigator {

    private final FragmentManager fragmentManager;

    public SupportFragmentNavigator(AppCompatActivity appCompatActivity) {
        FragmentManager supportFragmentManager = appCompatActivity.getSupportFragmentManager();
        this.fragmentManager = supportFragmentManager;
    }

    @Override
    public void navigateTo(String tag, Function0<? extends Fragment> fragmentFactory, int containerId) {
        String lastName = null;
        int count = this.fragmentManager.getBackStackEntryCount();
        if (count > 0) {
            FragmentManager.BackStackEntry lastEntry = this.fragmentManager.getBackStackEntryAt(count - 1);
            lastName = lastEntry != null ? lastEntry.getName() : null;
        }

        // Navigating to the tag already on top does nothing, so repeated requests don't stack
        // duplicates. With an empty stack lastName is null, and any non-null tag proceeds.
        if (!Intrinsics.areEqual(tag, lastName)) {
            Fragment fragment = this.fragmentManager.findFragmentByTag(tag);
            FragmentTransaction transaction = this.fragmentManager.beginTransaction();
            // A fragment already holding this tag, such as one hidden lower in the stack, is shown
            // again; the factory runs only when none exists.
            if (fragment == null) {
                Fragment newFragment = (Fragment) fragmentFactory.invoke();
                transaction.add(containerId, newFragment, tag);
                fragment = newFragment;
            }

            transaction.show(fragment);
            if (this.fragmentManager.getBackStackEntryCount() > 0) {
                Fragment previousFragment = this.fragmentManager.findFragmentByTag(lastName);
                if (previousFragment != null) {
                    transaction.hide(previousFragment);
                }
            }

            transaction.addToBackStack(tag);
            transaction.commit();
        }
    }

    @Override
    public int popBackStack() {
        int count = this.fragmentManager.getBackStackEntryCount();
        this.fragmentManager.popBackStack();
        // popBackStack is asynchronous, so the result comes from the count read beforehand: 3
        // entries give 2, and an empty stack gives 0.
        return count > 0 ? count - 1 : 0;
    }
}
