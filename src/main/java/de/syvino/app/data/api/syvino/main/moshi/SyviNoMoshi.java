package de.syvino.app.data.api.syvino.main.moshi;

import android.net.Uri;

import de.syvino.app.data.api.syvino.main.media.PendingMediaDescriptor;
import de.syvino.app.data.api.syvino.main.moshi.flat.FlatDataTypes;
import de.syvino.app.data.api.syvino.main.moshi.flat.FlatEntityJsonTypeAdapterFactory;
import de.syvino.app.data.api.syvino.main.moshi.flat.PFFlatDataTypes;
import de.syvino.app.data.entity.EntityId;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory;

import java.io.IOException;
import java.util.Date;

import org.threeten.bp.Instant;

/**
 * The Moshi of each API: the old API (isNewApi false) and the new web API (true) parse the same
 * wire structure, but their type names pick different JSON classes, and only the new API sends
 * "yyyy-MM-dd HH:mm:ss" dates.
 */
public final class SyviNoMoshi {

    private SyviNoMoshi() {
    }

    public static Moshi create(boolean isNewApi) {
        FlatEntityJsonTypeAdapterFactory entities = new FlatEntityJsonTypeAdapterFactory(isNewApi);
        if (isNewApi) {
            for (PFFlatDataTypes type : PFFlatDataTypes.values()) {
                entities.registerSubtype(type.getType(), type.getLabel());
            }
        } else {
            for (FlatDataTypes type : FlatDataTypes.values()) {
                entities.registerSubtype(type.getType(), type.getLabel());
            }
        }
        Moshi.Builder builder = new Moshi.Builder()
                .add(entities)
                .add(new StructuredResponseAdapterFactory(isNewApi))
                .add(new StructuredResultAdapterFactory())
                .add(new DataStructureAdapterFactory(isNewApi))
                .add(new FlatResponseJsonAdapterFactory())
                .add(new SinglePFDataFactory())
                .add(EntityId.class, new EntityIdAdapter(isNewApi))
                .add(Uri.class, new UriAdapter())
                .add(PendingMediaDescriptor.class, new PendingMediaDescriptorAdapter(isNewApi))
                .add(Instant.class, new InstantAdapter());
        if (isNewApi) {
            builder.add(Date.class, new PFNewApiDateFormatterJsonAdapter());
        }
        // Last, so that the adapters above win over reflection.
        return builder.add(new KotlinJsonAdapterFactory()).build();
    }

    /**
     * ISO-8601 instants, as the old API writes them (GolfClubPlayedRequest's date).
     */
    private static final class InstantAdapter extends JsonAdapter<Instant> {
        @Override
        public Instant fromJson(JsonReader reader) throws IOException {
            return Instant.parse(reader.nextString());
        }

        @Override
        public void toJson(JsonWriter writer, Instant value) throws IOException {
            writer.value(value == null ? null : value.toString());
        }
    }
}
