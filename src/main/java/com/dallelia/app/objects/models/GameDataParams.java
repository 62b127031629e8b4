/*
 * Four public integer constants, 100, 999, 9999 and 99999, exposed under INFINITY_ names.
 */
package com.dallelia.app.objects.models;

public class GameDataParams
{
	static final public int INFINITY_9999 = 9999;
	static final public int INFINITY_99999 = 99999;
	static final public int INFINITY_100 = 100;
	static final public int INFINITY_999 = 999;

}
