/*
 * Weather kinds as byte codes 0 to 2, consecutive so they can serve as indexes.
 */
package com.dallelia.app.objects.models;

//-----------------------------------------------------
//! Weather
//-----------------------------------------------------
public class Weather
{
	static final public byte SUNNY		=	0;		///< 晴れ
	static final public byte CLOUDINESS	=	1;		///< 曇り
	static final public byte RAIN		=	2;		///< 雨
}
