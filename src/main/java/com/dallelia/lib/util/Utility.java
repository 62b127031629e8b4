package com.dallelia.lib.util;

import android.content.Context;

import java.util.Random;

/**
 * 便利機能
 * <br>
 * ・計算やリソース取得のラッパー<br>
 */
public class Utility {
	/**
	 * Created on the first random() call and shared after that.
	 */
	private static Random mRandomInstance = null;

	/**
	 * 2点の差の中心値を求める
	 * @param pos1 始点
	 * @param pos2 終点
	 * @return 差の中心
	 */
	public static float calcCenter( float pos1, float pos2 )
	{ return (pos1-pos2)/2; }
	
	/* 文字列リソースの取得 */
	public static String getString( Context context, int resource_id ){
		return context.getResources().getString(resource_id);
	}
	
	public static String[] getStringArray( Context context, int resource_id ){
		return context.getResources().getStringArray( resource_id );
	}
	
	/**
	 * 指定の範囲でランダムで値を指定
	 * @param limit 上限値(指定値-1を上限とする)
	 * @return 取得したランダムな値
	 */
	public static int random( int limit ){
		if( mRandomInstance == null ){
			mRandomInstance = new Random();
		}
		// Returns 0 to limit-1. limit must be positive, or nextInt throws
		// IllegalArgumentException.
		return mRandomInstance.nextInt( limit );
	}
	
	/**
	 * size以上の2の累乗のサイズに変換する
	 * @param size 要求するサイズ
	 * @return size以上の2の累乗サイズ
	 */
	public static int calcSize( int size )
	{
		int calc_size = 1;
		// Example: 100 gives 128 and 64 gives 64, while 0 or less gives 1. size must be at most
		// 2^30, or doubling overflows and the loop never ends.
		while( calc_size < size )
		{
			calc_size *= 2;
		}
		
		return calc_size;
	}
	
	/**
	 * 2点間の方向角を求める<br>
	 * @param src_x x1<br>
	 * @param src_y y1<br>
	 * @param dst_x x2<br>
	 * @param dst_y y2<br>
	 * @return 角度(ラジアン)<br>
	 */
	public static double calcDirection(double src_x,double src_y,
			double dst_x,double dst_y) 
	{ return Math.atan2(dst_y - src_y,dst_x - src_x); }
	
	/**
	 * 2点間距離を求める<br>
	 * @param srcx x1<br>
	 * @param srcy y1<br>
	 * @param dstx x2<br>
	 * @param dsty y2<br>
	 * @return dis<br>
	 */
	public static double calcDistance(
			int srcx, int srcy,
			int dstx, int dsty) 
	{ return Math.sqrt((dstx-srcx)*(dstx-srcx)+(dsty-srcy)*(dsty-srcy)); }

	/**
	 * 図形の回転角を計算する<br>
	 * @param src_x x1<br>
	 * @param src_y y1<br>
	 * @param dst_x x2<br>
	 * @param dst_y y2<br>
	 * @return 角度(度)<br>
	 */
	public static double calcAngle(double src_x,double src_y,
			double dst_x,double dst_y) 
	{
		// atan2 returns -π to π, and negative values are shifted by 360 to give 0 up to 360
		// degrees. Example: from (0,0) to (0,-1) gives -90, returned as 270.
		double deg = (calcDirection(src_x, src_y, dst_x, dst_y)* (180/Math.PI));
		if(deg < 0) { deg += 360.0f;} 
		return deg;
	}

	/**
	 * ユークリッドの互除法
	 * @param value_a 数字A
	 * @param value_b 数字B
	 * @return AとBの最大公約数
	 */
	public static int euclid( int value_a, int value_b )
	{
		int result;
		
		if( value_b == 0 )
		{
			result = value_a;
		}
		else
		{
			// Example: euclid(12, 8) calls euclid(8, 4), which calls euclid(4, 0) and returns 4.
			result = euclid( value_b, value_a % value_b );
		}
		
		return result;
	}

	
}
