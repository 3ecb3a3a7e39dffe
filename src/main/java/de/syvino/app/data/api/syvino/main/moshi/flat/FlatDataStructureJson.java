/*
 * Empty base class; the type parameter only links each flat JSON shape to its DataStructure
 * counterpart.
 */
package de.syvino.app.data.api.syvino.main.moshi.flat;

import de.syvino.app.data.api.syvino.main.DataStructure;
import de.syvino.app.data.api.syvino.main.moshi.DataStructureJson;

public abstract class FlatDataStructureJson<T extends DataStructure> extends DataStructureJson {
}
