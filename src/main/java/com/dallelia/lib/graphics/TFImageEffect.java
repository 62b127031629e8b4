/*
 * Bit flags for draw effects; TFGraphics.drawFast checks ALPHA before ADD to pick its blend
 * function.
 */
package com.dallelia.lib.graphics;

public class TFImageEffect {
	public static final int NONE 		= 0x0000;
	public static final int ALPHA 		= 0x0001;
	public static final int ADD 		= 0x0002;
	public static final int FLIPX 		= 0x0004;
	public static final int FLIPY 		= 0x0008;
	public static final int FLIPBOTH 		= 0x0010;
}
