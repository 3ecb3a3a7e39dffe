/*
 * Defines seven int constants sharing the high half 0x7f0c, named like several ViewIds fields but
 * never equal to them.
 */
package de.syvino.app.drawables2;

public final class MenuIds {
	public static final int add = 0x7f0c0000;
	public static final int others_post = 0x7f0c0004;
	public static final int own_post = 0x7f0c0005;
	public static final int post = 0x7f0c0006;
	public static final int profile = 0x7f0c0007;
	public static final int search = 0x7f0c0009;
	public static final int share = 0x7f0c000a;
}
