/*
 * Holds eight named int constants; add here differs from ViewIds.add.
 */
package de.syvino.app.resources;

public final class MenuIds {
  public static final int add = 2131492864;
  public static final int post = 2131492870;
  public static final int save = 2131492872;
  public static final int profile = 2131492871;
  public static final int search = 2131492873;
  public static final int share ;
  public static final int others_post = 2131492868;
  public static final int own_post = 2131492869;

  static {
    // Assigned here, so share is no compile-time constant and can't label a switch case.
    share = 2131492874;
  }
}
