/*
 * Wraps one PFFeedLabel as an ItemProvider.HelperProvider. The label is fixed at construction, and
 * every getHelper call returns that same reference.
 */
package de.syvino.app.ui.pfBasic;

import de.syvino.app.cat.base.ui.widget.ItemProvider;
import de.syvino.app.data.entity.PFEntity.HelperClasses.PFFeedLabel;

public final class PFBasicSpinnerItem implements ItemProvider.HelperProvider {

    public PFBasicSpinnerItem(PFFeedLabel entity) {
        this.entity = entity;
    }

    private final PFFeedLabel entity;

    @Override
    public PFFeedLabel getHelper() {
        return entity;
    }
}
