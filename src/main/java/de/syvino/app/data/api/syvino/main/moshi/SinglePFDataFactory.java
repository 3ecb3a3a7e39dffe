/*
 * Moshi factory that answers requests for PFDataEntity with a new PFUserRemoteJson adapter and
 * returns null for every other type, which lets Moshi try the next factory.
 */
package de.syvino.app.data.api.syvino.main.moshi;

import de.syvino.app.data.api.syvino.main.moshi.flat.PFJson.PFUserRemoteJson;
import de.syvino.app.data.entity.PFEntity.PFDataEntity;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Set;

import timber.log.Timber;

public final class SinglePFDataFactory implements JsonAdapter.Factory {

  @Override
  public JsonAdapter<?> create(Type type, Set<? extends Annotation> annotations, Moshi moshi) {
    Class<?> rawType = Types.getRawType(type);
    Timber.i(SinglePFDataFactory.class.getSimpleName() + ".create(%s)", rawType.getName());

    // Raw types are compared by identity, so generic parameterizations of PFDataEntity match, but
    // subclasses do not.
    if ( PFDataEntity.class == rawType ) {
            return  new PFUserRemoteJson();
    }
    return null;
  }
}
