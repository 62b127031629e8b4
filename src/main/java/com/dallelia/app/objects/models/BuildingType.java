/*
 * Byte codes stored in BuildingData.mType. The generator gives ID 1 MAIN, ordinary castles CASTLE,
 * one town NEUTRAL_DISTRICT, and info companies INFO.
 */
package com.dallelia.app.objects.models;

public class BuildingType
{
	public static final byte NONE = 0;
	public static final byte MAIN = 1;
	public static final byte CASTLE = 2;
	public static final byte INFO = 3;
	public static final byte NEUTRAL_DISTRICT = 4;
}
