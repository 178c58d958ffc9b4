/*
 * Holds six int arrays of attribute resource ids, filled once by the static initializer when the
 * class is first initialized; the class is abstract and has only static members.
 */
package app.ui.attrs;

public abstract class StyleableIds {
    public static final int[] firstAttrs;
    public static final int[] secondAttrs;
    public static final int[] thirdAttrs;
    public static final int[] fourthAttrs;
    public static final int[] fifthAttrs;
    public static final int[] sixthAttrs;

    // Attribute resource ids of the styleable declarations
    static {
        // Each list is in ascending order, and a value's position in its list is the index that a
        // TypedArray from a styled-attribute lookup uses for it.
        firstAttrs = new int[]{
                2130969305,
                2130969306,
                2130969307
        };
        secondAttrs = new int[]{
                2130969120,
                2130969123,
                2130969812,
                2130969815,
                2130969822
        };
        thirdAttrs = new int[]{
                2130968926,
                2130969352,
                2130969362
        };
        // 2130969569 and 2130969571 also appear in the fifth list, so changing one entry may
        // require checking both.
        fourthAttrs = new int[]{
                2130968948,
                2130968949,
                2130968951,
                2130969568,
                2130969569,
                2130969571,
                2130969574
        };
        fifthAttrs = new int[]{
                2130968862,
                2130968863,
                2130968957,
                2130968960,
                2130969569,
                2130969570,
                2130969571,
                2130969572,
                2130969573
        };
        sixthAttrs = new int[]{
                2130968637,
                2130968639,
                2130968959,
                2130969095,
                2130969560,
                2130969713,
                2130969771,
                2130969772
        };
    }
}
