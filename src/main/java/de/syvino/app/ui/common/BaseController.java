package de.syvino.app.ui.common;

import com.airbnb.epoxy.EpoxyAdapter;

/**
 * An Epoxy adapter whose subclasses add their models directly; requestModelBuild shows the
 * changed models.
 */
public abstract class BaseController extends EpoxyAdapter {

    protected final void requestModelBuild() {
        notifyDataSetChanged();
    }
}
