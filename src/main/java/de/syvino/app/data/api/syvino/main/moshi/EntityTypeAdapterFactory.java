/*
 * Runtime type adapter factory for Entity that picks the subtype from the "id" field, turning that
 * id into an entity type name through ResourceNameImpl.
 */
package de.syvino.app.data.api.syvino.main.moshi;

import de.syvino.app.data.entity.Entity;
import de.syvino.app.data.entity.ResourceNameImpl;

public final class EntityTypeAdapterFactory extends AbstractRuntimeTypeAdapterFactory<Entity, String> {

  private final boolean isNewApi;

  public static final String TYPE_FIELD_NAME = "id";

  public EntityTypeAdapterFactory(boolean isNewApi) {
    super(Entity.class, TYPE_FIELD_NAME, null, isNewApi);

    this.isNewApi = isNewApi;
  }

  @Override
  public String toLabelType(String labelId, boolean isNewApi) {
    // The label is the entity type name parsed out of the id, using the isNewApi flag handed in by
    // the caller.
    return ResourceNameImpl.Companion.fromString(labelId, isNewApi).getEntityType().getEntityTypeName();
  }

  public static final class Companion {
    private Companion() {}
  }

  public static final Companion Companion = new Companion();
}
