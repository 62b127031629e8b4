/*
 * Shows a trophy-earned popup that fades in, holds, fades out and then removes itself. Each
 * onExecute adds mCount to mAlpha, capped at 190, so with steps of 25 the window reaches full
 * strength on the 8th call (25, 50, … 175, then 200 clipped to 190). It then holds for 40 calls
 * while mShowRestCount runs down, flips mCount to -25, and after 8 more calls (165 … 15, then -10)
 * calls kill. The static image methods manage the shared "trophy" image that onDraw draws.
 */
package com.dallelia.app.plugins.trophy;

import com.dallelia.app.plugins.imagestring.TFImageString;
import com.dallelia.lib.core.GameObject;
import com.dallelia.lib.graphics.TFDrawInfo;
import com.dallelia.lib.graphics.TFGraphics;
import com.dallelia.lib.graphics.TFImageManager;
import com.dallelia.lib.util.TFString;
import com.dallelia.tradelite.R;

//---------------------------------------------------------
//!< トロフィーウィンドウクラス
//---------------------------------------------------------
public class TFRelieveTrophy extends GameObject
{
	public static final int BASE_ALPHA = 190;	//!< 基準透明度
	public static final int FADESPEED = 25;		//!< フェードスピード

	protected int mAlpha = 0;					//!< 透明度
	protected TFString mMessage = null;			//!< 表示メッセージ
	protected int mShowRestCount = 0;			//!< 表示残り時間
	protected int mCount = 0;					//!< トロフィーカウント（フェード用）

	//---------------------------------------------------------
	//!< トロフィーイメージロード
	//---------------------------------------------------------
	public static void loadTrophyImage()
	{
		TFImageManager.getInstance().loadImage("trophy", R.drawable.trophy);
	}

	//---------------------------------------------------------
	//!< トロフィーイメージ解放
	//---------------------------------------------------------
	public static void releaseTrophyImage()
	{
		TFImageManager.getInstance().releaseImage("trophy");
	}

	//---------------------------------------------------------
	//!< 生成処理
	//---------------------------------------------------------
	public TFRelieveTrophy(String message)
	{
		// A very large draw priority value, set apart from ordinary objects.
		mDrawPriority = 1000000;

		mWidth = 256;
		mHeight = 128;

		//!< メッセージ
		mMessage = new TFString(message);

		//!< 表示残り時間
		mShowRestCount = 40;

		//!< トロフィーカウント（フェード用）
		mCount = FADESPEED;

		mDrawInfo = new TFDrawInfo();
	}

	//---------------------------------------------------------
	//!< 実行処理
	//---------------------------------------------------------
	public void onExecute()
	{
		// mCount is +25 while fading in and -25 after the hold ends, so the same line drives both
		// fades.
		mAlpha += mCount;

		if (mAlpha > BASE_ALPHA)
		{
			mAlpha = BASE_ALPHA;
		}

		// The hold counter only runs while alpha sits exactly at the cap. Once fading out, alpha
		// never returns to 190, so this block runs no more.
		if (mAlpha == BASE_ALPHA && mShowRestCount > 0)
		{
			mShowRestCount--;

			if (mShowRestCount <= 0)
			{
				mCount *= -1;
			}
		}

		// Alpha goes below zero only while fading out, since fading in starts at 0 and only goes
		// up.
		if (mAlpha < 0)
		{
			kill();
		}
	}

	//---------------------------------------------------------
	//!< 描画処理
	//---------------------------------------------------------
	public void onDraw()
	{
		mDrawInfo.clear();
		mDrawInfo.setSize(mWidth, mHeight);
		TFGraphics.getInstance().drawImage("trophy", mPosx, mPosy, mDrawInfo, mAlpha);

		// The message is drawn at a fixed 255 rather than mAlpha, offset 45 right and 20 down
		// inside the 256×128 window.
		TFImageString.getInstance().drawString(mMessage.getBytes(), (int)mPosx + 45, (int)mPosy + 20, 16, 255, 0xFF000000);
	}
}
