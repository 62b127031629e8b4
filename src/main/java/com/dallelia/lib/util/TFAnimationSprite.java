package com.dallelia.lib.util;

import com.dallelia.lib.graphics.TFDrawInfo;
import com.dallelia.lib.graphics.TFGraphics;

/**
 * スプライトアニメーションを利用するアニメーションクラス
 */
public class TFAnimationSprite {
	/**
	 * ANIMATION_X steps through frames along x; any other type steps along y.
	 */
	public static final int ANIMATION_X = 0;
	public static final int ANIMATION_Y = 1;

	/*** フレームカウンタ */
	protected int mChangeCounter = 0;
	/*** 変化フレーム */
	protected int mChangeFrame = 0;
	/*** アニメーションの最大枚数 */
	protected int mMaxAnimationPattern = 0;
	/*** 現在描画しているアニメーション */
	protected int mAnimationIndex = 0;
	/*** ロードイメージキー名 */
	protected String mImageKeyName = "";
	
	protected float mWidth = 0;
	protected float mHeight = 0;
	protected int mAnimationType = 0;
	protected int mOffsetx = 0;
	protected int mOffsety = 0;
	

	/*** 描画情報 */
	protected TFDrawInfo mDrawInfo = null;

	/*** 倍率 */
	protected float mRate = 0.0f;
	
	/*** 終了判定 */
	protected boolean mIsEnd = false;


	/**
	 * コンストラクタ
	 * @param type アニメーションの方向
	 * @param offsetx 始点Xオフセット位置の設定
	 * @param offsety 始点Yオフセット位置の設定
	 * @param w 幅の設定
	 * @param h 高さの設定
	 * @param frame 変化させるフレーム
	 * @param max_pattern 最大枚数
	 * @param key_name イメージキー名
	 */
	public TFAnimationSprite( int type, int offsetx, int offsety, float w, float h, int frame, int max_pattern, String key_name ){
		// データの保存
		mChangeFrame = frame; 
		mMaxAnimationPattern = max_pattern; 
		
		mImageKeyName = key_name;
		
		// サイズ
		mWidth = w;
		mHeight = h;
		mAnimationType = type;
		mOffsetx = offsetx;
		mOffsety = offsety;
		
		mDrawInfo = new TFDrawInfo();
		// Starts at scale 1, so frames are drawn at the given width and height.
		mRate = 1;
	}

	/**
	 * 毎回呼び出し関数
	 */
	public void execute()
	{
		/**
		 * 毎回フレームをカウントし、変化フレームに達したら
		 * アニメーションのインデックスを進める
		 */
		mChangeCounter++;
		// mChangeFrame must be above 0, or the modulo throws ArithmeticException. Example: with
		// frame 5 the pattern advances on every 5th call.
		mChangeCounter %= mChangeFrame;
		// アニメーションキーを動かす
		if( mChangeCounter == 0 ){
			mAnimationIndex++;
			// max_pattern must be above 0 as well. With 4 patterns the fourth step wraps to 0 and
			// sets mIsEnd. The flag stays set until reset(), while the animation keeps looping.
			mAnimationIndex %= mMaxAnimationPattern;
			if( mAnimationIndex == 0 ){
				// アニメーション終了
				mIsEnd = true;
			}
		}
	}

	/**
	 * 描画処理
	 * @param x 描画座標X
	 * @param y 描画座標Y
	 * @param alpha 透明度
	 * @param color カラー
	 */
	public void draw( int x, int y, int alpha, int color ){
		// どこにイメージがあるのか確認
		float srcx = 0;
		float srcy = 0;
		if( mAnimationType == ANIMATION_X ){
			// Example: index 2 with width 32 reads from mOffsetx + 64.
			srcx = mAnimationIndex * mWidth;
		}
		else{
			srcy = mAnimationIndex * mHeight;
		}

		
		// レンダリング
		mDrawInfo.clear();
		// The scaled size is truncated to int: width 10 at rate 1.25 gives 12.
		mDrawInfo.setSrcPos( mOffsetx + srcx, mOffsety + srcy).setSize(mWidth, mHeight).setScaleSize( (int)(mWidth*mRate), (int)(mHeight*mRate) ).setColor(color);
		TFGraphics.getInstance().drawFast( mImageKeyName, x, y, mDrawInfo, alpha );
	}

	/**
	 * 次のフレームのみ更新
	 */
	public void nextPattern(){
		// Neither wraps nor sets mIsEnd. draw() uses the unwrapped index until the next execute()
		// step wraps it.
		mAnimationIndex++;
	}
	 
	 /**
	  * アニメーション終了確認
	  * @return true 終了 false 継続中
	   */
	 public boolean isEnd(){
	 	return mIsEnd;
	 }
	 
	 /**
	  * アニメーションのリセット
	  */
	 public void reset(){
	 	mAnimationIndex = 0;
	 	mChangeCounter = 0; 
	 	mIsEnd = false;
	 }
	 
	 /**
	  * 拡大率の設定
	  */
	 public void rate(float show_rate) {
	 	mRate = show_rate;
	 }
	 
	 /**
	  * 倍率の返却
	  */
	 public float getRate(){
		 return mRate;
	 }
}
