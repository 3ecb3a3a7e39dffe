/*
 * Gson type token that carries the element type List<String>, used when parsing the stored
 * interests.
 */
package de.syvino.app.common;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class InterestListType extends TypeToken<List<? extends String>> {
    InterestListType() {
    }
}
