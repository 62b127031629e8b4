package com.dallelia.app.objects.models;

/**
 * Callers use these names as spelled, so renaming one touches every caller.
 */
public class GameDataParams
{
	static final public int INFINITY_9999 = 9999;
	static final public int INFINITY_99999 = 99999;
	static final public int INIFINITY_100 = 100;
	static final public int INIFINITY_999 = 999;

}
