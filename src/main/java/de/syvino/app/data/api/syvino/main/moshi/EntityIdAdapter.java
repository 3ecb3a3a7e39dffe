/*
 * Moshi adapter that reads an EntityId from a JSON string through EntityId.Companion.fromString,
 * passing along the isNewApi flag fixed at construction, and writes it back using toString.
 */
package de.syvino.app.data.api.syvino.main.moshi;

import de.syvino.app.data.entity.EntityId;

import com.squareup.moshi.FromJson;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.ToJson;

import java.io.IOException;


public final class EntityIdAdapter extends JsonAdapter<EntityId> {

  private final boolean isNewApi;

  public EntityIdAdapter(boolean isNewApi){
    super();

    this.isNewApi = isNewApi;
  }

  @FromJson
  @Override
  public EntityId fromJson(JsonReader reader) throws IOException {
    EntityId.Companion companion = EntityId.Companion;

    // nextString accepts a string token and returns a number token as text; a null or structured
    // token makes the reader fail.
    String nextString = reader.nextString();

    EntityId entityId = companion.fromString(nextString, this.isNewApi);
    return entityId;
  }

  @ToJson
  @Override
  public void toJson(JsonWriter writer, EntityId value) throws IOException {
    writer.value(value.toString());
  }

}
