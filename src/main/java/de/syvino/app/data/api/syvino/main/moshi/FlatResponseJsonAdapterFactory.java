/*
 * Moshi factory that supplies a custom reader for FlatResponseJson and returns null for every
 * other type. The reader loads the whole top-level value as plain maps and lists. It converts the
 * "entities" member through a lazily built Map<String, FlatEntityJson<Entity>> adapter and keeps
 * "objects" as the raw parsed value. Writing is not supported and throws
 * UnsupportedOperationException.
 */
package de.syvino.app.data.api.syvino.main.moshi;

import de.syvino.app.common.LoadException;
import de.syvino.app.data.api.syvino.main.moshi.flat.FlatEntityJson;
import de.syvino.app.data.api.syvino.main.moshi.flat.FlatResponseJson;
import de.syvino.app.data.entity.Entity;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Map;
import java.util.Set;

import timber.log.Timber;

public final class FlatResponseJsonAdapterFactory implements JsonAdapter.Factory {

  @Override
  public JsonAdapter<?> create(Type type, Set<? extends Annotation> annotations, Moshi moshi) {
    // The raw type drops generic arguments, so any parameterization of FlatResponseJson matches
    // the check below.
    Class<?> rawType = Types.getRawType(type);
    Timber.i(FlatResponseJsonAdapterFactory.class.getSimpleName() + ".create(%s)",
        rawType.getName());

    if (rawType.equals(FlatResponseJson.class)) {
      Timber.d("  > MATCH");
      return new FlatResponseJsonAdapter(moshi);
    }

    return null;
  }

  private static final class FlatResponseJsonAdapter extends JsonAdapter<FlatResponseJson> {

    private final Moshi moshi;
    private final Lazy<JsonAdapter<Map<String, FlatEntityJson<? extends Entity>>>> entitiesAdapter;

    public FlatResponseJsonAdapter(Moshi moshi) {
      this.moshi = moshi;
      // The entities adapter is built on first use, so constructing this reader does not yet ask
      // Moshi for the FlatEntityJson adapter.
      this.entitiesAdapter = LazyKt.lazy(new Function0<JsonAdapter<Map<String, FlatEntityJson<? extends Entity>>>>() {
        @Override
        public final JsonAdapter<Map<String, FlatEntityJson<? extends Entity>>> invoke() {
          return FlatResponseJsonAdapter.this.moshi.adapter(
              Types.newParameterizedType(
                  Map.class,
                  String.class,
                  Types.newParameterizedType(FlatEntityJson.class, Entity.class)
              )
          );
        }
      });
    }

    @Override
    public FlatResponseJson fromJson(JsonReader reader) throws JsonDataException {
      try {
        // readJsonValue turns the whole value into maps, lists, strings, doubles, booleans or
        // null, consuming the response body in one call.
        Object top = reader.readJsonValue();

        if (!(top instanceof Map)) {
          throw new LoadException("expected Map, but was: " + (top == null ? "null" : top.getClass().getName()), null, 2, null);
        }

        Map topMap = (Map) top;
        Map entities = null;

        Object entitiesVal = topMap.get("entities");
        // A missing or null entities member is allowed and leaves entities null in the result.
        if (entitiesVal != null) {
          entities = getEntitiesAdapter().fromJsonValue(entitiesVal);
        }

        Object objectsVal = topMap.get("objects");
        // objects is mandatory: for example, {"entities":{}} without an objects member fails here.
        if (objectsVal == null) {
          throw new LoadException("objects are null", null, 2, null);
        }

        FlatResponseJson result = new FlatResponseJson();
        result.setEntities(entities);
        result.setObjects(objectsVal);

        return result;
      } catch (Throwable thr) {
        // Rethrows any failure unchanged and unwrapped, including the LoadException above, even
        // though the signature declares only JsonDataException.
        throw sneakyThrow(thr);
      }
    }

    @Override
    public void toJson(JsonWriter writer, FlatResponseJson value) {
      // not implemented
      throw new UnsupportedOperationException("serialization of FlatResponseJson not implemented");
    }

    private JsonAdapter<Map<String, FlatEntityJson<? extends Entity>>> getEntitiesAdapter() {
      return entitiesAdapter.getValue();
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thr) throws T {
      throw (T) thr;
    }

  }

}
