/*
 * Immutable pair of a response's entity collection and its structured result, typed by the
 * DataStructure kind the result holds.
 */
package de.syvino.app.data.api.syvino.main.moshi;

import de.syvino.app.data.api.syvino.main.DataStructure;
import de.syvino.app.data.api.syvino.main.SyvinoApiResponse;
import de.syvino.app.data.api.syvino.main.StructuredResult;
import de.syvino.app.data.entity.EntityCollection;

public class StructuredResponse <T extends DataStructure>  implements SyvinoApiResponse{

  private final EntityCollection<?> entities;
  private final StructuredResult<T>  objects;

  public StructuredResponse(final EntityCollection<?> entities,
                             final StructuredResult<? extends T> objects) {
    this.entities  = entities;
    // The unchecked cast lets a result of any T subtype be stored as StructuredResult<T>. Generics
    // are erased, so nothing is checked at runtime.
    this.objects = (StructuredResult<T>) objects;
  }

  public final EntityCollection<?> getEntities() {
    return entities;
  }

  public final StructuredResult<T> getObjects() {
    return objects;
  }
}
