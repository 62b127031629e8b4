/*
 * Draws one row of the trophy list from a TFTrophy fetched once at construction. The earned flag
 * is read on every draw, so earning a trophy changes the row at once. An earned trophy shows its
 * cup and small plates at alpha 255, its title and its description. An unearned one uses alpha 80
 * and shows the TrophyUnknown text in both text slots. All pieces are placed relative to
 * mPosx/mPosy inside a 512×96 area: the cup at x+15, the number plate at x+140 to x+236, the name
 * plate at x+245 to x+501, and the description line at y+61.
 */
package com.dallelia.app.plugins.trophy;

import com.dallelia.app.plugins.imagestring.TFImageString;
import com.dallelia.app.plugins.imagestring.TFStringSimple;
import com.dallelia.lib.core.GameObject;
import com.dallelia.lib.graphics.TFDrawInfo;
import com.dallelia.lib.graphics.TFGraphics;
import com.dallelia.lib.util.TFCore;
import com.dallelia.lib.util.TFString;
import com.dallelia.lib.util.Utility;
import com.dallelia.tradelite.R;

//---------------------------------------------------------
//!< トロフィーネームプレートクラス
//---------------------------------------------------------
public class TFTrophyPlate extends GameObject
{
	//---------------------------------------------------------
	//!< 定数
	//---------------------------------------------------------
	public static final int MAX_LEVEL = 5;				//!< 最大レベル数

	//!< ネームプレートサイズ
	public static final int NAMEPLATE_WIDTH = 256;		//!< ネームプレート幅
	public static final int NAMEPLATE_HEIGHT = 32;		//!< ネームプレート高さ

	//!< サムネイルサイズ
	public static final int THUMBNAIL_WIDTH = 100;		//!< サムネイル幅
	public static final int THUMBNAIL_HEIGHT = 70;		//!< サムネイル高さ

	//---------------------------------------------------------
	//!< 変数
	//---------------------------------------------------------
	protected TFTrophy mTrophy = null;					//!< トロフィーデータ
	/**
	 * Built once per plate from the TrophyUnknown string and reused for both the name and
	 * description slots.
	 */
	protected TFString mTrophyUnknown = null;			//!< 非獲得時の説明

	//---------------------------------------------------------
	//!< 生成処理
	//!< @param id トロフィーID
	//---------------------------------------------------------
	public TFTrophyPlate(int id)
	{
		mDrawInfo = new TFDrawInfo();

		// This matches the 512×96 source area drawn for the background plate. TFTrophyPlateGroup
		// also uses this height for row spacing.
		setSize(512, 96);

		//!< トロフィーの設定
		mTrophy = TFTrophyManager.getInstance().getData(id);

		//!< 非獲得時の説明
		mTrophyUnknown = new TFString(Utility.getString(TFCore.getInstance().getContext(), R.string.TrophyUnknown));
	}
	//---------------------------------------------------------
	//!< 描画処理
	//---------------------------------------------------------
	public void onDraw()
	{
		TFGraphics graphics = TFGraphics.getInstance();

		//!< 画面内にある場合に描画
		if (!isDisplayOut())
		{
			// The null check sits inside the on-screen test, so off-screen plates return before it
			// is reached.
			if (mTrophy == null)
			{
				return;
			}

			int alpha = 80;

			if (mTrophy.mFlag)
			{
				alpha = 255;
			}

			//!< 1枚のプレートを表示
			mDrawInfo.clear();
			mDrawInfo.setSize(mWidth, mHeight);
			// The background is always drawn fully opaque. Only the pieces drawn after it fade for
			// unearned trophies.
			graphics.drawImage("plate", (int)mPosx, (int)mPosy, mDrawInfo, 0xFF);

			//!< トロフィー本体
			mDrawInfo.clear();
			mDrawInfo.setSize(96, 96);
			// The cup is drawn 5 pixels above the plate's top edge.
			graphics.drawImage("trophy_cup", (int)mPosx + 15, (int)mPosy - 5, mDrawInfo, alpha);

			//!< 番号プレート（左）
			mDrawInfo.clear();
			// The small plates are cut from the "plate" image below its top 96 rows: the number
			// plate from x 0 and the name plate from x 96, both 32 high.
			mDrawInfo.setSrcPos(0, 96);
			mDrawInfo.setSize(96, NAMEPLATE_HEIGHT);
			graphics.drawImage("plate", (int)mPosx + 140, (int)mPosy + 14, mDrawInfo, alpha);

			//!< 番号画像
			int length = TFStringSimple.getCount(mTrophy.mID);
			// The x offset comes from Utility.calcCenter with the 96-pixel plate width and the
			// digit count times TFStringSimple.WIDTH. The y offset uses the plate height and
			// TFStringSimple.HEIGHT.
			TFStringSimple.draw(mTrophy.mID, (int)mPosx + 140 + Utility.calcCenter(96, length * TFStringSimple.WIDTH), (int)mPosy + 14 + Utility.calcCenter(NAMEPLATE_HEIGHT, TFStringSimple.HEIGHT), 0xFFFFFFFF, alpha);

			//!< 名前プレート（右）
			mDrawInfo.clear();
			mDrawInfo.setSrcPos(96, 96);
			mDrawInfo.setSize(NAMEPLATE_WIDTH, NAMEPLATE_HEIGHT);
			graphics.drawImage("plate", (int)mPosx + 245, (int)mPosy + 14, mDrawInfo, alpha);

			//!< トロフィー名（右）
			int font_size = 16;
			if (mTrophy.mFlag)
			{
				// Text is drawn at a fixed 255 and in black, whatever the plate's alpha.
				TFImageString.getInstance().drawString(mTrophy.mTitle.getBytes(), (int)mPosx + 245 + 10, (int)mPosy + 14 + Utility.calcCenter(NAMEPLATE_HEIGHT, font_size), font_size, 255, 0xFF000000);
			}
			else
			{
				TFImageString.getInstance().drawString(mTrophyUnknown.getBytes(), (int)mPosx + 245 + 10, (int)mPosy + 14 + Utility.calcCenter(NAMEPLATE_HEIGHT, font_size), font_size, 255, 0xFF000000);
			}

			//!< トロフィー説明（画面下）
			if (mTrophy.mFlag)
			{
				// The description line sits 15 pixels below the bottom of the small plates (y + 14
				// + 32 + 15 = y + 61), drawn in white.
				TFImageString.getInstance().drawString(mTrophy.mDescription.getBytes(), (int)mPosx + 140 + 10, (int)mPosy + 14 + NAMEPLATE_HEIGHT + 15, font_size, 255, 0xFFFFFFFF);
			}
			else
			{
				TFImageString.getInstance().drawString(mTrophyUnknown.getBytes(), (int)mPosx + 140 + 10, (int)mPosy + 14 + NAMEPLATE_HEIGHT + 15, font_size, 255, 0xFFFFFFFF);
			}
		}
	}
}
