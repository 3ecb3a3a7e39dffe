/*
 * Pairs getHd's PFUrlProvider with a URL string; it is not a PFUrlStringEntity subtype despite
 * sharing getUrlString.
 */
package de.syvino.app.data.entity.PFEntity;

import de.syvino.app.data.entity.PFEntity.HelperClasses.PFUrlProvider;

public interface PFMediaSourceEntity {

    PFUrlProvider getHd();

    String getUrlString();
}
