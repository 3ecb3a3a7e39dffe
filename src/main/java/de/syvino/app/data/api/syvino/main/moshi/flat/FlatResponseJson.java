/*
 * Top-level flat response: a map of entity JSON keyed by string and an untyped objects value, both
 * null until set. The class is not final, so it can be extended.
 */
package de.syvino.app.data.api.syvino.main.moshi.flat;

import de.syvino.app.data.api.syvino.main.SyvinoApiResponse;
import de.syvino.app.data.entity.Entity;

import java.util.Map;

public class FlatResponseJson implements SyvinoApiResponse {
    private Map<String, ? extends FlatEntityJson<? extends Entity>> entities;
    private Object objects;

    public final Map<String, FlatEntityJson<? extends Entity>> getEntities() {
        // Returns the stored map itself under an unchecked cast, with no copy.
        return (Map<String, FlatEntityJson<? extends Entity>>) (Map) this.entities;
    }

    public final Object getObjects() {
        return this.objects;
    }

    public final void setEntities(Map<String, ? extends FlatEntityJson<? extends Entity>> map) {
        this.entities = map;
    }

    public final void setObjects(Object obj) {
        this.objects = obj;
    }
}
