package com.dallelia.lib.math;

/**
 * 数値計算
 */
public class TFMath {

	/**
	 * @return rate percent of value, e.g. percent(200, 3.0) = 6.0
	 */
	public static double percent( double value, double rate ){
		return value * rate / 100.0;
	}
}
