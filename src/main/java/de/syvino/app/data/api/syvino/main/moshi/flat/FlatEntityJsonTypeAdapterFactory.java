/*
 * Configures the runtime type adapter for FlatEntityJson subtypes, naming "id" as the field it
 * reads to pick a subtype. There is no separate type field: toLabelType parses the id value as a
 * resource name and returns its entity type name as the label.
 */
package de.syvino.app.data.api.syvino.main.moshi.flat;

import de.syvino.app.data.api.syvino.main.moshi.AbstractRuntimeTypeAdapterFactory;
import de.syvino.app.data.entity.ResourceNameImpl;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class FlatEntityJsonTypeAdapterFactory extends AbstractRuntimeTypeAdapterFactory<FlatEntityJson<?>, String> {
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    public static final String TYPE_FIELD_NAME = "id";

    /**
     * Holds no state; its only members are the two constructors.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public FlatEntityJsonTypeAdapterFactory(boolean z) {
        super((Class) FlatEntityJson.class, TYPE_FIELD_NAME, null, z);
    }

    @Override
    public String toLabelType(String str, boolean z) {
        return ResourceNameImpl.Companion.parse(str, z).getEntityType().getEntityTypeName();
    }
}
