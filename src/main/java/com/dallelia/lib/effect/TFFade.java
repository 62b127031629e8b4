/*
 * Fade effect built on TFEffect that holds a fade value, a counter and draw info; its execute
 * returns false here.
 */
package com.dallelia.lib.effect;

import com.dallelia.lib.graphics.TFDrawInfo;

/**
 * フェードエフェクトクラス.
 */
public class TFFade extends TFEffect{
	
	protected float mFade = 0.0f;
	protected TFDrawInfo mDrawInfo = null;
	protected float mCount = 0.0f;
	
	public void draw(){
	}
	

	public boolean execute(){
		return false;
	}
	
	public void start(){
	}
	
/** リリースメソッド */
	public void release(){
		
	}
}
