package com.welmevex;

/**
 * Each int[] lists attribute IDs in the order the attributes are read, and each matching int
 * constant is an index into that array. An array and its indices must change together, or reads
 * return the wrong attribute.
 */
public final class R$styleable {
    public static final int ActionBar_title = 0;
    public static final int CircleImageView_name = 0;
    public static final int Circle_circleBackground = 0;
    public static final int Circle_firstChildPosition = 1;
    /**
     * The indices are not in listing order: isRotating is 3, so it reads Circle[3] = 2130771972
     * (0x7f010004), while rotateToCenter is 2.
     */
    public static final int Circle_isRotating = 3;
    public static final int Circle_rotateToCenter = 2;
    /**
     * 2130771968 is 0x7f010000, entry 0 of the attribute type 0x01. The Circle and CircleImageView
     * arrays continue from 0x7f010001.
     */
    public static final int[] ActionBar = {2130771968};
    public static final int[] Circle = {2130771969, 2130771970, 2130771971, 2130771972};
    public static final int[] CircleImageView = {2130771973};

    public R$styleable() {
    }
}
