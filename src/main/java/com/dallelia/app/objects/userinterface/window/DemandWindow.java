/*
 * Shows a castle's four demand levels as vertical gauges. They are drawn small in place, and when
 * touch-up selects the window with no other top window it is enlarged to the maximum rate and
 * centred as the top window. onExecute toggles between the two states, saving and restoring
 * position and draw priority. onDraw scales every part by mDrawRate, and updateDiffValue sets an
 * offset added to every gauge.
 */
package com.dallelia.app.objects.userinterface.window;

import com.dallelia.app.TFObjectID;
import com.dallelia.app.objects.models.CastleData;
import com.dallelia.app.objects.models.InfoCompanyData;
import com.dallelia.app.objects.models.InfoCompanyManager;
import com.dallelia.app.objects.player.PlayerParams;
import com.dallelia.app.objects.userinterface.component.TradeItemDrawer;
import com.dallelia.app.plugins.ui.TFWindow;
import com.dallelia.app.plugins.ui.TFWindowManager;
import com.dallelia.lib.graphics.TFDrawInfo;
import com.dallelia.lib.graphics.TFGraphics;
import com.dallelia.lib.inputs.TFInput;
import com.dallelia.lib.util.Utility;

public class DemandWindow extends TFWindow{

	protected CastleData mCastleData = null;
	
	/**
	 * Current scale; switches between mDefaultRate while collapsed and mMaxRate while expanded.
	 */
	protected float mDrawRate = 0.0f;
	protected float mDefaultRate = 0.0f;
	protected float mMaxRate = 0.0f;
	protected boolean mIsShowWindow = false;
	protected float mWorkPosx = 0.0f;
	protected float mWorkPosy = 0.0f;
	
	/**
	 * Offset added to each demand before clamping; set only by updateDiffValue.
	 */
	protected int mDiffValue = 0;

	public DemandWindow(CastleData castle, float rate, float max_rate) {
		super(null, false);
		
		setObjectID(TFObjectID.DEMAND);
		setDrawPriority(490);
		mCastleData = castle;
		
		mDrawInfo = new TFDrawInfo();
		mDrawRate = rate;
		mDefaultRate = rate;
		
		mMaxRate = max_rate;
		
    mWidth = 122.0f;
    mHeight = 64.0f;
	}
	
	// このウィンドウは実物であるゲーム画面に対してスケールをします
	@Override
	public float getWidth(){
		// Returns the scaled size so callers, including the gauge centring in onDraw, see what is
		// actually drawn.
		return mWidth * mDrawRate;
	}
	
	@Override
	public float getHeight(){
		return mHeight * mDrawRate;
	}

	@Override
	public void onExecute() {
		if(PlayerParams.getInstance().isConfigShowDemand()){
			if(mIsShowWindow) {
				if(TFInput.getInstance().isTouch(4)) {
					TFWindowManager.getInstance().cancelWindow(this);
					mIsShowWindow = false;
					mDrawRate = mDefaultRate;
					mPosx = mWorkPosx;
					mPosy = mWorkPosy;
					
					setDrawPriority(490);
				}
			}
			else {
				if(TFWindowManager.getInstance().getTopWindow() == null &&
						isTouchUpSelected() == true) {
					TFWindowManager.getInstance().setTopWindow(this);
					mIsShowWindow = true;
					mDrawRate = mMaxRate;
					setDrawPriority(498);
					// Saves the in-place position before toPositionCenter moves it, so collapsing
					// can put it back.
					mWorkPosx = mPosx;
					mWorkPosy = mPosy;
					
					toPositionCenter();
				}
			}
		}
	}

	@Override
	public void onDraw() {
		TFGraphics g = TFGraphics.getInstance();
		
		float rate_w = this.mWidth * mDrawRate;
		float rate_h = this.mHeight * mDrawRate;

		if(PlayerParams.getInstance().isConfigShowDemand()){
			// キャンバスぶん
			mDrawInfo.clear();
			updateDrawSize();
	    mDrawInfo.setSrcPos(0, 0).setScaleSize(rate_w,
	    		rate_h);
	    g.drawFast("demand", mPosx, mPosy, mDrawInfo, 255);
			
			// 枠
			updateDrawSize();
	    mDrawInfo.setSrcPos(0, 64).setScaleSize(rate_w,
	    		rate_h);
	    g.drawFast("demand", mPosx, mPosy, mDrawInfo, 190);

	    // ゲージ分
			final float bar_w = 15.0f;
			final float bar_h = 56.0f;
			final int size = 4;
			final float space = 10.0f; 
			// Four 15-wide bars with 10 between them give a row 90 wide before scaling.
			float full_w = size * (bar_w + space) - space;
			float offsetx = Utility.calcCenter(getWidth(), mDrawRate * full_w);
			float icon_size_rate = 1.5f;
			
			int icon = 0;
			
			for(int i = 0; i < size; i++){
				float value = 0;
				if(i == 0) {
					value = mCastleData.mWeaponDemand;
					icon = 1;
				}
				else if(i == 1) {
					value = mCastleData.mMaterialDemand;
					icon = 22;
				}
				else if(i == 2) {
					value = mCastleData.mFoodDemand;
					icon = 26;
				}
				else if(i == 3) {
					value = mCastleData.mGoodsDemand;
					icon = 25;
				}

				// 仮想値を足す
				value += mDiffValue;
				
				// Clamped to 0..100 after the offset, so for example demand 98 with offset 7 draws
				// a full bar.
				if(value > 100) value = 100;
				if(value < 0) value = 0;

		    mDrawInfo.clear();
		    // Bar height is 64*value/100 scaled, and the y position subtracts that same height
		    // from mHeight-6, so every bar's bottom sits at 58 times the rate. For value 50 at
		    // rate 1 the bar is 32 high and starts 26 below the top.
		    mDrawInfo.setSrcPos(128 + i * bar_w, 2).setSize(bar_w, bar_h).setScaleSize(
		    		mDrawRate * bar_w, 64 * value / 100 * mDrawRate);
		    g.drawFast("demand", mPosx + offsetx + i * (bar_w + space) * mDrawRate,
		    		mPosy + (mHeight - 4 - 2 - 64 * value / 100) * mDrawRate, mDrawInfo, 255);
		    
		    // Item icons are drawn only while expanded.
		    if(mIsShowWindow == true) {
		    	TradeItemDrawer.drawIcon(mPosx + offsetx + i * (bar_w + space) * mDrawRate, mPosy, icon, icon_size_rate, 255);
		    }
			}
		}
	}

	/**
	 * 特定のフラグで、ゲージの分布を変更する
	 * 仮想値を生成する
	 */
	public void updateDiffValue(){
		// The base offset is 7, reduced by the skill level of the InfoCompanyManager entry when
		// one is found (ID 0 skips the lookup). Its sign is flipped when Utility.random(2) returns
		// 1, so skill 3 gives 4 or -4.
		int info_company_id = PlayerParams.getInstance().getNowAgreementInCompanyID();
		final int base_value = 7;
		mDiffValue = base_value;
		
		InfoCompanyData data = null;
		
		if(info_company_id != 0){
			data = InfoCompanyManager.getInstance().getByID(info_company_id);
		}
		
		// 情報屋と契約している場合
		if(data != null){
			mDiffValue = base_value - data.mSkillLevel;
		}
		
		if(Utility.random(2) == 1){
			mDiffValue *= -1;
		}
	}
}
