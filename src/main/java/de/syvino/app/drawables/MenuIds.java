/*
 * Names seven int identifiers; share alone gets its value in the static block, so it is not a
 * compile-time constant.
 */
package de.syvino.app.drawables;

public final class MenuIds {
  public static final int add = 2131492864;

  public static final int others_post = 2131492868;

  public static final int own_post = 2131492869;

  public static final int post = 2131492870;

  public static final int profile = 2131492871;

  public static final int search = 2131492873;

  public static final int share;

  static {
    share = 2131492874;
  }
}
