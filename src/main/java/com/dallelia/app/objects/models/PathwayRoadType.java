/*
 * Byte codes for PathwayData.mRoadType. SEA is 0, so zero-filled arrays and a new PathwayData both
 * default to sea routes.
 */
package com.dallelia.app.objects.models;

/**
 * 道の種類
 */
public class PathwayRoadType
{
	public static final byte TYPE_SEA = 0;		// 海
	public static final byte TYPE_ROAD = 1;		// 陸路
}
