package de.syvino.app.ui;

import androidx.fragment.app.Fragment;

import de.syvino.app.android.FragmentComponentKt;

public abstract class BaseFragment extends Fragment {

    protected final p.v.b getDisposables() {
        return disposables;
    }

    private final p.v.b disposables = new p.v.b();

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.disposables.b();
        // Passed to the watcher only after super.onDestroy() and the disposables call.
        FragmentComponentKt.getAppComponent(this).destroyWatcher().watch(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearViews();
    }

    /**
     * Called on every onDestroyView; drop view references here.
     */
    public abstract void clearViews();
}
