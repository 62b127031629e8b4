/*
 * Draws the 800x480 "fullmap" image at this object's position. When built with is_show_pathway
 * true, it also draws one line per pathway from its source castle to its destination castle.
 * onExecute is empty, so the map has no per-frame logic.
 */
package com.dallelia.app.objects.map;

import com.dallelia.app.objects.models.CastleData;
import com.dallelia.app.objects.models.CastleManager;
import com.dallelia.app.objects.models.PathwayData;
import com.dallelia.app.objects.models.PathwayManager;
import com.dallelia.app.objects.models.PathwayRoadType;
import com.dallelia.lib.core.GameObject;
import com.dallelia.lib.graphics.TFDrawInfo;
import com.dallelia.lib.graphics.TFGraphics;

/**
 * マップ全体を表すクラス
 */
public class FullMap extends GameObject {
	protected boolean mIsShowPathway = false;
	
	/**
	 * コンストラクタ
	 */
	public FullMap() {
		mDrawInfo = new TFDrawInfo();
	}
	
	/**
	 * コンストラクタ
	 * @param is_show_pathway 経路表示を行うなら真
	 */
	public FullMap(boolean is_show_pathway) {
		mDrawInfo = new TFDrawInfo();
		mIsShowPathway = is_show_pathway;
	}
	
	@Override
	public void onExecute() {
		;
	}

	@Override
	public void onDraw() {
		TFGraphics g = TFGraphics.getInstance();
		
		// 地図画像表示
		mDrawInfo.setSize(800,480);
		g.drawFast("fullmap", (int)mPosx, (int)mPosy, mDrawInfo, 255);
		
		// 経路を表示
		if( mIsShowPathway )
			drawPathway();
	}
	
	/**
	 * 経路を表示する
	 */
	public void drawPathway() {
		TFGraphics g = TFGraphics.getInstance();
		int size = PathwayManager.getInstance().getCount();
		PathwayManager manager = PathwayManager.getInstance();
		CastleManager castle_manager = CastleManager.getInstance();
		
		// Each line end is shifted by 20 pixels, half of Castle's 40x40 box, so the lines join box
		// centres rather than top-left corners.
		int offsetx = 20;
		int offsety = 20;
		
		for(int i=0;i<size;i++) {
			PathwayData data = manager.get(i);
			// getByID results are used without a null check, so every pathway's mSrc and mDst must
			// name an existing castle.
			CastleData src_data = castle_manager.getByID(data.mSrc);
			CastleData dst_data = castle_manager.getByID(data.mDst);
			
			// 標準は白
			int color = 0xffffffff;
			// 道の種類が1なら緑
			if( data.mRoadType == PathwayRoadType.TYPE_ROAD ) {
				color = 0xff00ff00;
			}
			
			g.drawLine(8, src_data.mPosx + offsetx, src_data.mPosy + offsety, dst_data.mPosx + offsetx, dst_data.mPosy + offsety, 170, color);
		}
	}
}
