/*
 * Epoxy model base that makes all three id overloads final while forwarding each to EpoxyModel.
 */
package de.syvino.app.cat.base.ui.epoxy;

import com.airbnb.epoxy.EpoxyModel;

import java.util.Arrays;

public abstract class BaseEpoxyModel<T extends Object> extends EpoxyModel<T> {

    @Override
    public final EpoxyModel<T> id(long id) {
        // Returns this rather than super's return value.
        super.id(id);
        return this;
    }

    @Override
    public final EpoxyModel<T> id(long id1, long id2) {
        EpoxyModel<T> modelWithId = super.id(id1, id2);
        return modelWithId;
    }

    @Override
    public final EpoxyModel<T> id(Number... ids) {
        // The varargs array is copied before forwarding, so the caller's array is not passed on.
        EpoxyModel<T> modelWithIds = super.id((Number[]) Arrays.copyOf(ids, ids.length));
        return modelWithIds;
    }

}
