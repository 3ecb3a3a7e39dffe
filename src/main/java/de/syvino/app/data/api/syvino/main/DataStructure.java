/*
 * Parsed API data that can write itself into an entity collection.
 */
package de.syvino.app.data.api.syvino.main;

import de.syvino.app.data.entity.AnyEntityCollection;

public interface DataStructure {
    void apply(AnyEntityCollection anyEntityCollection);

    boolean getIsNewApi();
}
