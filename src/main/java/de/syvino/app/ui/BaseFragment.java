/*
 * Ties Rx subscriptions to the fragment's life. Subclasses add them to getDisposables, and
 * onDestroy unsubscribes them and passes the fragment to the app component's destroy watcher. Each
 * onDestroyView calls the clearViews hook.
 */
package de.syvino.app.ui;

import androidx.fragment.app.Fragment;

import de.syvino.app.android.FragmentComponentKt;

import rx.subscriptions.CompositeSubscription;

public abstract class BaseFragment extends Fragment {

    protected final CompositeSubscription getDisposables() {
        return disposables;
    }

    private final CompositeSubscription disposables = new CompositeSubscription();

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.disposables.unsubscribe();
        FragmentComponentKt.getAppComponent(this).destroyWatcher().watch(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearViews();
    }

    /**
     * Called on every onDestroyView; fragments that keep view references drop them here.
     */
    public void clearViews() {
    }
}
