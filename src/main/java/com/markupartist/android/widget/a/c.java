/*
 * Declares four public static final int constants with consecutive values.
 */
package com.markupartist.android.widget.a;

public final class c {
    public static final int a = 0x7f030001;
    public static final int b = 0x7f030002;
    public static final int c = 0x7f030003;
    public static final int d = 0x7f030004;
}
