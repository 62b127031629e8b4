/*
 * Integer constants for left, center and right alignment, numbered 0 to 2.
 */
package com.dallelia.app.plugins.ui;

public class TFAlign
{
    public static final int LEFT = 0;
    public static final int CENTER = 1;
    public static final int RIGHT = 2;
}
