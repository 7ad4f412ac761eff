/*
 * Public attribute id arrays kept as static constants, with one, three and one entries; the class
 * has no behavior.
 */
package com.nordalix.mybus;

public final class StyleableIds {

    public StyleableIds() {}

    public static final int[] baseAttrs = {
            16842828
    };

    public static final int[] extraAttrs = {
            2130771968,
            2130771969,
            2130771970
    };

    public static final int[] widthAttrs = {
            16842900
    };
}
