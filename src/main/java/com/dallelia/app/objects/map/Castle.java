/*
 * One object draws every castle held by CastleManager and handles touches on them. Each frame it
 * advances a bobbing offset for the selection arrow. When no window is open and touch state 4
 * falls inside a castle's box, it stores that castle as selected, calls the click callback and
 * passes the castle to the WeatherIcon object. onDraw paints each castle, a staff icon and a ship
 * icon when the player owns one stationed there, and an arrow above the selected castle.
 */
package com.dallelia.app.objects.map;

import com.dallelia.app.TFObjectID;
import com.dallelia.app.objects.models.CastleData;
import com.dallelia.app.objects.models.CastleManager;
import com.dallelia.app.objects.models.ShipData;
import com.dallelia.app.objects.models.ShipManager;
import com.dallelia.app.objects.models.StaffData;
import com.dallelia.app.objects.models.StaffManager;
import com.dallelia.app.objects.player.PlayerParams;
import com.dallelia.app.objects.player.WeatherIcon;
import com.dallelia.app.plugins.ui.TFWindowManager;
import com.dallelia.lib.core.GameObject;
import com.dallelia.lib.core.GameObjectManager;
import com.dallelia.lib.graphics.TFDrawInfo;
import com.dallelia.lib.graphics.TFGraphics;
import com.dallelia.lib.inputs.TFInput;
import com.dallelia.lib.util.TFCollision;
import com.dallelia.lib.util.Utility;

/**
 * ゲームのキャッスルを表すクラス
 */
public class Castle extends GameObject {
	public static final int WIDTH = 40;
	public static final int HEIGHT = 40;

	protected CastleClickCallback mCallback = null;
	protected CastleData mCastleData = null;
	protected float mArrowOffsety = 0;
	
	/**
	 * コンストラクタ
	 */
	public Castle() {
		mDrawInfo = new TFDrawInfo();
		
		this.setSize(WIDTH, HEIGHT);
	}
	
	/**
	 * コンストラクタ
	 * @param callback プレイヤー側へのコールバック
	 */
	public Castle(CastleClickCallback callback) {
		mDrawInfo = new TFDrawInfo();
		
		this.setSize(WIDTH, HEIGHT);
		
		mCallback = callback;
	}

	@Override
	public void onExecute() {
		TFInput input = TFInput.getInstance();
		CastleManager castle_manager = CastleManager.getInstance();
		
		int x = input.getTouchPosx(0);
		int y = input.getTouchPosy(0);

		// 矢印表示用のオフセットを算出
		mArrowOffsety += 0.8;
		// Adding 0.8 per frame and wrapping at 15 makes the arrow drift down by up to 15 pixels
		// and then jump back, for example 14.4 + 0.8 = 15.2 becomes 0.2.
		mArrowOffsety %= 15;
		
		// ウィンドウが開いていなければ有効
		if( TFWindowManager.getInstance().getTopWindow() == null ){
			int count = castle_manager.getCount();
			for(int i=0;i<count;i++) {
				CastleData castle = castle_manager.get(i);
				
				if( input.isTouch(4) ) {
					// The object found by TFObjectID.WEATHER is cast and used without a null
					// check, so it must exist as a WeatherIcon whenever a castle is tapped.
					WeatherIcon weather_obj = (WeatherIcon)GameObjectManager.getInstance().getGameObjectByID(TFObjectID.WEATHER);
					// The box spans this object's mWidth by mHeight, set to 40x40 through setSize,
					// from each castle's top-left position.
					if( TFCollision.isDotAndRect(x, y, castle.mPosx, castle.mPosy, castle.mPosx + mWidth, castle.mPosy + mHeight) ) {
						mCastleData = castle;
						// callback実行
						if( mCallback != null )
							mCallback.onClick(castle);
						weather_obj.setCastleData(castle);
						// Where boxes overlap, the first matching castle in manager order is
						// chosen.
						break;	// 処理は一つ
					}
				}
			}
		}
	}

	@Override
	public void onDraw() {
		TFGraphics g = TFGraphics.getInstance();
		CastleManager castle_manager = CastleManager.getInstance();
		StaffManager staff_manager = StaffManager.getInstance();
		ShipManager ship_manager = ShipManager.getInstance();
		
		int count = castle_manager.getCount();
		for(int i=0;i<count;i++) {
			CastleData castle = castle_manager.get(i);

			// 表示
			mDrawInfo.clear();
			// Castle frames sit side by side mWidth apart on the sheet, so mGraphics 3 reads from
			// x = 120.
			mDrawInfo.setSrcPos(mWidth*castle.mGraphics	, 0);
			mDrawInfo.setSize(mWidth, mHeight);
			g.drawFast("castle", castle.mPosx, castle.mPosy, mDrawInfo, 255);
			
			// キャッスルに人がいれば表示
			int staff_count = staff_manager.getCount();
			for(int j=0;j<staff_count;j++) {
				StaffData staff = staff_manager.get(j);
				// Draws the 32x32 cell at x = 64, scaled to 16x16, under the castle's left edge;
				// break keeps it to one icon even when several owned staff share the castle.
				if( PlayerParams.getInstance().isHaveStaff(staff.mID) && staff.mCastleID == castle.mID) {
					mDrawInfo.clear();
					mDrawInfo.setSrcPos(64	, 0).setSize(32,32).setScaleSize(16,16);
					g.drawFast("icon", castle.mPosx, castle.mPosy + mHeight, mDrawInfo, 255);
					break;	// 表示は一つだけ
				}
			}
			// キャッスルに船がいれば表示
			int ship_count =  ship_manager.getCount();
			for(int j=0;j<ship_count;j++) {
				ShipData ship = ship_manager.get(j);
				if( PlayerParams.getInstance().isHaveShip(ship.mID) && ship.mCastleID == castle.mID) {
					mDrawInfo.clear();
					mDrawInfo.setSrcPos(96	, 0).setSize(32,32).setScaleSize(16,16);
					// Adding mWidth - 16 right-aligns the 16-pixel ship icon under the castle, at
					// castle.mPosx + 24.
					g.drawFast("icon", castle.mPosx + mWidth - 16, castle.mPosy + mHeight, mDrawInfo, 255);
					break;	// 表示は一つだけ
				}
			}
		}
		
		// 選択中のキャッスルを表示
		if( mCastleData != null ) {
			mDrawInfo.clear();
			mDrawInfo.setSrcPos(128, 0);
			mDrawInfo.setSize(32, 32);
			g.drawFast("icon", 
					mCastleData.mPosx + Utility.calcCenter(mWidth, 32), 
					mCastleData.mPosy - mHeight +  mArrowOffsety, mDrawInfo, 255);
		}
	}
}
