/*
 * Lists the tag areas, each paired with a fixed string name; for example, NINETEENTH_HOLE pairs
 * with "19th_hole".
 */
package de.syvino.app.data.entity.tag;

public enum TagType {
    CLUB("club"),
    COURSE("course"),
    NINETEENTH_HOLE("19th_hole");

    private final String typeName;

    TagType(String typeName) {
        this.typeName = typeName;
    }

    public final String getTypeName() {
        return typeName;
    }
}
