/*
 * Event payload for one page of featured horizontal items, holding the cell data built from the
 * validated items.
 */
package de.syvino.app.explore.repo;

import de.syvino.app.data.api.syvino.main.PFBasicHorizontalCellData;

public final class FeaturedPagesResult {

    private final PFBasicHorizontalCellData cellData;

    public FeaturedPagesResult(PFBasicHorizontalCellData cellData) {
        this.cellData = cellData;
    }

    public final PFBasicHorizontalCellData getCellData() {
        return this.cellData;
    }
}
