/*
 * Read-only contract for a horizontal cell: a model id, a string identifier, an int title and an
 * int icon, plus the horizontal view items it shows.
 */
package de.syvino.app.data.api.syvino.main;

import de.syvino.app.data.entity.PFEntity.HelperClasses.PFHorizontalViewProtocol;

import java.util.List;

public interface PFBasicHorizontalCellProtocol {

    long getModelId();

    String getIdentifier();

    int getTitle();

    int getIconUri();

    List<PFHorizontalViewProtocol> getItems();
}
