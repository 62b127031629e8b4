/*
 * Empty common base class extended by BuildingData and PathwayData; it adds no fields or
 * behaviour.
 */
package com.dallelia.app.objects.models;

/**
 * データベースの基本クラス
 */
public class GameDataBase
{
	public GameDataBase()
	{
	}
}
