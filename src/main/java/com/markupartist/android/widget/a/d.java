/*
 * Declares two public static final int arrays, one holding a single value and one holding eleven
 * consecutive values.
 */
package com.markupartist.android.widget.a;

public final class d {
    public static final int[] a = new int[] {
	0x7f01000b
    };
    public static final int[] b = new int[] {
	0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003, 0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007, 0x7f010008, 0x7f010009, 0x7f01000a
    };
}
