/*
 * Contract for flat entity JSON that builds its domain entity, given the repository and a flag.
 */
package de.syvino.app.data.api.syvino.main.moshi.flat;

import de.syvino.app.data.api.syvino.main.moshi.EntityJson;
import de.syvino.app.data.entity.Entity;

public interface FlatEntityJson<T extends Entity> extends EntityJson {
    T populate(FlatEntityRepositoryImpl flatEntityRepositoryImpl, boolean z);
}
