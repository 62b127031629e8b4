/*
 * Mutable bundle of source position, size, scale, color filter and rotation used when drawing a
 * texture. Each setter returns this for chaining, as in info.setSrcPos(0, 0).setSize(32, 32).
 * Scale and color start at -1, the same values clear() restores.
 */
package com.dallelia.lib.graphics;

/**
 * 描写情報クラス.
 * 以下の情報を保持する。
 * ・テクスチャ描画位置
 * ・テクスチャサイズ
 * ・スケールサイズ
 * ・カラーフィルタ情報
 * ・ローテート角度
 */
public class TFDrawInfo {
	
	/**
	 * テクスチャ描画位置
	 */
	public float mSrcx;
	public float mSrcy;
	
	/**
	 * テクスチャサイズ
	 */
	public float mWidth;
	public float mHeight;
	
	/**
	 * スケールサイズ
	 */
	public float mScaleWidth = -1;
	public float mScaleHeight = -1;
	
	/**
	 * カラーフィルタ
	 */
	public int mColor = -1;
	
	/**
	 * 回転角度
	 */
	public float mRotate;
	
	/**
	 * 全情報をクリアする
	 */
	public void clear(){
		
		mSrcx = 0.0f;
		mSrcy = 0.0f;
		mWidth = 0.0f;
		mHeight = 0.0f;
		// Scale and color go back to -1 rather than 0, matching their initial values, while the
		// other fields return to 0.
		mScaleWidth = -1;
		mScaleHeight = -1;
		mColor = -1;
		mRotate = 0.0f;
	}
	
	public TFDrawInfo setSrcPos(float x, float y){
		mSrcx = x;
		mSrcy = y;
		return this;
	}
	
	public TFDrawInfo setSize(float w, float h){
		mWidth = w;
		mHeight = h;
		return this;
	}
	
	public TFDrawInfo setScaleSize(float w, float h){
		mScaleWidth = w;
		mScaleHeight = h;
		return this;
	}
	
	public TFDrawInfo setColor(int color){
		mColor = color;
		return this;
	}
	
	public TFDrawInfo setRotate(float rotate){
		mRotate = rotate;
		return this;
	}
		
	
}
