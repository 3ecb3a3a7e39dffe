/*
 * Contract for showing a tagged fragment in a container and popping back.
 */
package de.syvino.app.ui;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

public interface FragmentNavigator {

    void navigateTo(String tag, Function0<? extends Fragment> fragmentFactory, int containerId);

    int popBackStack();
}
