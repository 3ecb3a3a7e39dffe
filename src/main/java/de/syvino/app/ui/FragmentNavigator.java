package de.syvino.app.ui;

import androidx.fragment.app.Fragment;

/**
 * Shows fragments by tag; factories defer creating them.
 */
public interface FragmentNavigator {

    void navigateTo(String tag, j.a0.c.a<? extends Fragment> fragmentFactory, int containerId);

    int popBackStack();
}
