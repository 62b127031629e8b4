/*
 * Bit flags that choose TFPolygonSquare's blend mode.
 */
package com.dallelia.lib.polygon;

public class TFPolygonFlag
{
	// flag 
	public static final int	FLAG_NONE	= 1 << 0;
	public static final int	FLAG_ALPHA	= 1 << 1;
	public static final int	FLAG_ADD	= 1 << 2;
}
