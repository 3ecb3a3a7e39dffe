package de.syvino.app.util;

import kotlin.jvm.functions.Function0;

import java.util.Map;

public final class MapsKt {

    /**
     * Returns the value for the given [key]. If the key is not found in the map, calls the [defaultValue] function
     * and puts its result into the map under the given key and returns it.
     */
    public static final <K, V extends Object> V getOrPut(Map<K, V> receiver, K key, Function0<? extends V> defaultValue) {
        V value = receiver.get(key);
        if (value == null) {
            value = defaultValue.invoke();
            receiver.put(key, value);
        }
        return value;

    }

}
