package com.dallelia.lib.util;

import android.graphics.Point;
import android.graphics.Rect;

/**
 * 当たり判定
 */
public class TFCollision {
	/**
	 * 点と矩形の当たり判定<br>
	 * @param dot_x 点のx座標
	 * @param dot_y 点のy座標
	 * @param left 矩形範囲の左側
	 * @param top 矩形範囲の上部 
	 * @param right 矩形範囲の右側 
	 * @param bottom 矩形範囲の下部 
	 * @return true hit false cancel
	 */
	public static boolean isDotAndRect(
			int dot_x, int dot_y, 
	    	int left, int top, int right, int bottom) 
	{
		// Edges are inclusive, so a point on right or bottom is a hit. Assumes left <= right and
		// top <= bottom.
		if( dot_x >= left && dot_x <= right && dot_y >= top && dot_y <= bottom )
			return true;
		else
			return false;
	}
	
	/**
	 * 点と矩形の当たり判定<br>
	 * @param dot_x 点のx座標
	 * @param dot_y 点のy座標
	 * @param left 矩形範囲の左側
	 * @param top 矩形範囲の上部 
	 * @param right 矩形範囲の右側 
	 * @param bottom 矩形範囲の下部 
	 * @return true hit false cancel
	 */
	public static boolean isDotAndRect(
			float dot_x, float dot_y, 
	    	float left, float top, float right, float bottom) 
	{
		if( dot_x >= left && dot_x <= right && dot_y >= top && dot_y <= bottom )
			return true;
		else
			return false;
	}
	
	/**
	 * 点と矩形の当たり判定<br>
	 * @param dot 点
	 * @param rect 矩形範囲
	 * @return true hit false cancel
	 */
	public static boolean isDotAndRect(
			Point dot, 
			Rect rect) 
	{
		// Right and bottom count as inside here, unlike Rect.contains, which excludes them.
		if( dot.x >= rect.left && dot.x <= rect.right && dot.y >= rect.top && dot.y <= rect.bottom )
			return true;
		else
			return false;
	}
	
	/**
	 * 矩形と矩形の当たり判定<br>
	 * @param src_left 矩形1の左座標
	 * @param src_top 矩形1の上座標
	 * @param src_right 矩形1の右座標
	 * @param src_bottom 矩形1の下座標
	 * @param dst_left 矩形2の左座標
	 * @param dst_top 矩形2の上座標
	 * @param dst_right 矩形2の右座標
	 * @param dst_bottom 矩形2の下座標
	 * @return true hit false cancel
	 */
	public static boolean isRectAndRect(
			int src_left, int src_top, int src_right, int src_bottom,
			int dst_left, int dst_top, int dst_right, int dst_bottom)
	{
		// Overlap on both axes with inclusive edges, so rectangles that only share an edge or a
		// corner count as a hit.
		if (src_left <= dst_right   && dst_left <= src_right && 
		  src_top  <= dst_bottom && dst_top  <= src_bottom)
		{
			return true;
		}
		return false;
	}
	
	/**
	 * 矩形と矩形の当たり判定<br>
	 * @param src_left 矩形1の左座標
	 * @param src_top 矩形1の上座標
	 * @param src_right 矩形1の右座標
	 * @param src_bottom 矩形1の下座標
	 * @param dst_left 矩形2の左座標
	 * @param dst_top 矩形2の上座標
	 * @param dst_right 矩形2の右座標
	 * @param dst_bottom 矩形2の下座標
	 * @return true hit false cancel
	 */
	public static boolean isRectAndRect(
			float src_left, float src_top, float src_right, float src_bottom,
			float dst_left, float dst_top, float dst_right, float dst_bottom)
	{
		if (src_left <= dst_right   && dst_left <= src_right && 
		  src_top  <= dst_bottom && dst_top  <= src_bottom)
		{
			return true;
		}
		return false;
	}
	
	/**
	 * 矩形と矩形の当たり判定<br>
	 * @param src 矩形1
	 * @param dst 矩形2
	 * @return true hit false cancel
	 */
	public static boolean isRectAndRect(
			Rect src,
			Rect dst)
	{
		// Inclusive like the overloads above, unlike Rect.intersects, which needs an overlap of
		// positive area.
		if (src.left <= dst.right   && dst.left <= src.right && 
		  src.top  <= dst.bottom && dst.top  <= src.bottom)
		{
			return true;
		}
		return false;
	}
	
	/**
	 * 円と円の当たり判定<br>
	 * @param src_x 円1のX座標
	 * @param src_y 円1のY座標
	 * @param src_size 円1のサイズ(半径)
	 * @param dst_x 円2のX座標
	 * @param dst_y 円2のY座標
	 * @param dst_size 円2のサイズ(半径)
	 * @return true hit false cancel
	 */
	public static boolean isCircleAndCircle(
			double src_x, double src_y, double src_size,
			double dst_x, double dst_y, double dst_size)
	{
		// Compares the squared distance with the squared radius sum, so no square root is needed.
		// Touching circles hit. Example: centres 5 apart with radii 2 and 3 give 25 <= 25.
		if (Math.pow(src_x - dst_x, 2) + Math.pow(src_y - dst_y, 2) <= Math.pow(src_size + dst_size, 2)) {
			return true;
		}
		return false;
	}

}
