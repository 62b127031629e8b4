/*
 * Byte codes for a town's nation thought; CastleData defaults to NORMAL, and the generator sets
 * every town to NORMAL.
 */
package com.dallelia.app.objects.models;

/**
 * 国家の思想
 */
public class NationThought
{
	public static final byte NORMAL = 0;
	public static final byte MILITARISM = 1;
	public static final byte DEMOCRACY = 2;
}
