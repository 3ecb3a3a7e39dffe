/*
 * Moshi factory that builds a reader for StructuredResult<X> with exactly one type argument, and
 * returns null for raw or other types. The reader loads the whole JSON value and requires it to be
 * an object with a non-null "result" member. It decodes that member with Moshi's adapter for X, so
 * the concrete DataStructure subtype comes from the requested type. Writing is not supported.
 */
package de.syvino.app.data.api.syvino.main.moshi;

import de.syvino.app.common.LoadException;
import de.syvino.app.data.api.syvino.main.DataStructure;
import de.syvino.app.data.api.syvino.main.StructuredResult;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import kotlin.collections.ArraysKt;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;
import java.util.Set;

import timber.log.Timber;

public final class StructuredResultAdapterFactory implements JsonAdapter.Factory {

  @Override
  public JsonAdapter<?> create(Type type, Set<? extends Annotation> set,
                               Moshi moshi) {
    Class<?> rawType = Types.getRawType(type);
    Timber.i(StructuredResultAdapterFactory.class.getSimpleName() + ".create(%s)",
        rawType.getName());

    if (!rawType.equals(StructuredResult.class)) {
      return null;
    }

    // A raw StructuredResult carries no type argument, so the reader would have no type to decode
    // "result" into, and the factory declines.
    if (!(type instanceof ParameterizedType)) {
      return null;
    }

    ParameterizedType parameterizedType = (ParameterizedType) type;
    if(parameterizedType.getActualTypeArguments().length != 1) {
      return null;
    }

    Type[] types = parameterizedType.getActualTypeArguments();

    // After the length check above, this is the only argument, and it becomes the target type for
    // decoding the "result" member.
    Type paramType = ArraysKt.first(types);


    Timber.d("  > MATCH (paramType = %s)", Types.getRawType(paramType).getName());

    return new StructuredResultAdapterFactory.StructuredResultAdapter(moshi, paramType);
  }

  private static final class StructuredResultAdapter extends JsonAdapter<StructuredResult<? extends DataStructure>> {


    private final JsonAdapter<DataStructure> dataStructureAdapter;

    public StructuredResultAdapter(final Moshi moshi, final Type paramType) {
         Types.newParameterizedType(DataStructure.class, new Type[]{paramType});

         // The adapter is looked up once per StructuredResultAdapter and reused on every fromJson
         // call.
         JsonAdapter<DataStructure> adapter = moshi.adapter(paramType);
         this.dataStructureAdapter = adapter;
    }


    @Override
    public StructuredResult<DataStructure> fromJson(JsonReader reader) throws JsonDataException {
      try {
        DataStructure dataStructure;
        Object top = reader.readJsonValue();

        if (!(top instanceof Map)) {
            throw new LoadException("DataStructure has illegal JSON format: " + (top == null ? "null" : top.getClass().getName()), null, 2, null);
        }

        // A missing key and an explicit JSON null both reach the failure below.
        Object resultVal = ((Map) top).get("result");
        if (resultVal == null) {
            throw new LoadException("result is null", null, 2, null);
        } else {
            dataStructure = this.dataStructureAdapter.fromJsonValue(resultVal);
        }

        return new StructuredResult<>(dataStructure);
      } catch (Throwable thr) {
        // Any failure, whether a LoadException from above or a JsonDataException from the inner
        // adapter, propagates unchanged.
        throw sneakyThrow(thr);
      }
    }

    @Override
    public void toJson(JsonWriter writer, StructuredResult<? extends DataStructure> structuredResult) {
      // not implemented
      throw new UnsupportedOperationException("serialization of StructuredResult not implemented");
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thr) throws T {
      throw (T) thr;
    }
  }
}
