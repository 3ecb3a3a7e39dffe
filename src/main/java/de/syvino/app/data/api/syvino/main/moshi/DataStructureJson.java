/*
 * Base for the JSON result shapes, holding the type string that every subclass shares. The nested
 * Type enum maps each shape to its wire name, and two constants name special content types.
 */
package de.syvino.app.data.api.syvino.main.moshi;

public class DataStructureJson {

  public enum Type {
    PAGED("paged"),
    LIST("list"),
    BUCKET("bucket"),
    SINGLE("single");

    private final String typeName;

    Type(String type) {
      this.typeName = type;
    }

    public final String getTypeName() {
      return this.typeName;
    }
  }

  /**
   * This is a plain String rather than Type, so a value outside the four enum names is stored as
   * received.
   */
  private String type;

  public final String getType() {
    return type;
  }

  public final void setType(String type) {
    this.type = type;
  }


  public static final class Companion {
    private Companion(){}

    public final String getCONTENT_TYPE_ANY() {
      return CONTENT_TYPE_ANY;
    }

    public final String getCONTENT_TYPE_MIXED() {
      return CONTENT_TYPE_MIXED;
    }
  }

  public static final Companion Companion = new Companion();


  public static final String CONTENT_TYPE_ANY = "any";
  public static final String CONTENT_TYPE_MIXED = "__MIXED";
}
