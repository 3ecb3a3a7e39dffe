/*
 * Holds seven public compile-time int constants whose values rise with name order from 0x7f0c0000,
 * each above every ViewIds value.
 */
package de.syvino.app.ids;

public final class MenuIds {

    public final static int add = 0x7f0c0000;

    public final static int others_post = 0x7f0c0004;

    public final static int own_post = 0x7f0c0005;

    public final static int post = 0x7f0c0006;

    public final static int profile = 0x7f0c0007;

    public final static int search = 0x7f0c0009;

    public final static int share = 0x7f0c000a;
}
