/*
 * Gives access to a ReviewSession and to an rx Observable of HelperProvider values, each of which
 * returns a PFFeedLabel.
 */
package de.syvino.app.cat.base.ui.widget;

import de.syvino.app.cat.base.ui.ReviewSession;
import de.syvino.app.data.entity.PFEntity.HelperClasses.PFFeedLabel;

public interface ItemProvider {
    ReviewSession getSession();
    rx.Observable<HelperProvider> getStream();

    public interface HelperProvider {
        PFFeedLabel getHelper();
    }
}
