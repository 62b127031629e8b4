/*
 * Settings panel that edits two options locally and writes them to PlayerParams only when submit
 * is pressed. The constructor copies the show-demand flag (as 0 or 1) and the game speed into
 * mDemandValue and mGameSpeed. onExecute cycles a value when its plate row is touched, and onDraw
 * shows the current value of each. The submit button commits both values, while cancel only kills
 * the window, so its edits are dropped.
 */
package com.dallelia.app.objects.userinterface.window;

import com.dallelia.app.objects.player.PlayerParams;
import com.dallelia.app.objects.userinterface.button.BookWindowButton;
import com.dallelia.app.plugins.ui.TFUIObject;
import com.dallelia.app.plugins.ui.TFUIObjectCallback;
import com.dallelia.app.plugins.ui.TFWindow;
import com.dallelia.lib.graphics.TFGraphics;
import com.dallelia.lib.inputs.TFInput;
import com.dallelia.lib.sounds.TFSoundManager;

//////////////////////////////////! brief :SettingWindow[設定画面]
public class SettingWindow extends TFWindow{
	/**
	 * 0 or 1 mirror of the show-demand flag, so it can pick a 96-pixel-wide state image in onDraw.
	 */
	protected int					mDemandValue = 0;
	/**
	 * Kept in 0..3 by the modulo in onExecute.
	 */
	protected int					mGameSpeed = 0;
	
	protected BookWindowButton		mSubmit = null;
	protected BookWindowButton		mCancel = null;
	
	public SettingWindow(TFUIObjectCallback callback) {
		super(callback);

		setSize(672f, 256f);
		mSkin.mAlpha = 190;
		
		//PlayerParamsから[demand_value]抜き取る
		mDemandValue = 0;
		if(PlayerParams.getInstance().isConfigShowDemand())	mDemandValue = 1;
		
		mGameSpeed = PlayerParams.getInstance().getGameSpeed();	
		
		mSubmit = new BookWindowButton(BookWindowButton.SUBMIT,new TFUIObjectCallback() {
			@Override
			public void onClick(TFUIObject object) {
				//PlayerParamsに設定を反映させる
				PlayerParams.getInstance().changeConfigShowDemand(false);
				// The flag is cleared first and set again only when mDemandValue is 1, so any
				// other value commits as false.
				if(mDemandValue == 1)	PlayerParams.getInstance().changeConfigShowDemand(true);
				PlayerParams.getInstance().setGameSpeed(mGameSpeed);
				TFSoundManager.getInstance().playSE("se_submit");
				kill();
				return;
			}
		});
		mSubmit.toPositionCenterx();
		// With the height of 256 set above, both buttons sit at y 196; the x values 230 and 380
		// put submit to the left of cancel.
		mSubmit.setPos(230f,mHeight - 60f);
		registUIObject(mSubmit);

		mCancel = new BookWindowButton(BookWindowButton.CANCEL,new TFUIObjectCallback() {
			@Override
			public void onClick(TFUIObject object) {
				TFSoundManager.getInstance().playSE("se_cancel");
				kill();
				return;
			}
		});
		mCancel.toPositionCenterx();
		mCancel.setPos(380f,mHeight - 60f);
		registUIObject(mCancel);
		
		return;
	}
	
	@Override
	public void onExecute(){
		super.onExecute();
		
		float draw_posy;
		float draw_posx;
		float plate_w = 256;
		int plate_h = 32;
		draw_posx = mPosx + 30f;
		
		//クリック監視
		for(int i=0;i<2;i++){
			// Row i spans y mPosy+30+i*42 with height 32, matching the rows onDraw paints; row 0
			// toggles demand display and row 1 steps the game speed.
			draw_posy = mPosy + 30f + ( i * 42);
			if(TFInput.getInstance().isTouch(1,draw_posx,draw_posy,draw_posx + plate_w,plate_h + draw_posy) == true ){
				switch(i){
				case 0:
					mDemandValue++;
					mDemandValue %= 2;
					break;
				case 1:
					mGameSpeed++;
					// Wraps 3 back to 0, so repeated touches cycle 0, 1, 2, 3, 0.
					mGameSpeed %= 4;
					break;
				default:
					break;
				}
			}
		}
		
		return ;
	}

	@Override
	public void onDraw() {
		if(mIsShow == false)	return;
		
		TFGraphics g = TFGraphics.getInstance();
		int alpha = mSkin.mAlpha;
		
		int src_offsetx = 0;
		int src_offsety= 128;
		
		mDrawInfo.clear();
		mDrawInfo.setSrcPos(src_offsetx,src_offsety).setSize(mWidth,mHeight);		
		g.drawImage("menuback", mPosx , mPosy,mDrawInfo , alpha );
		
		
		float draw_posy;
		float plate_w = 256;
		int plate_h = 32;
		
		src_offsety= 160;
		for(int i=0;i<2;i++){
			draw_posy = mPosy + 30f + ( i * 42);
			mDrawInfo.clear();
			mDrawInfo.setSrcPos(src_offsetx,plate_h * i).setSize(plate_w,plate_h);
			// The plate label comes from source row i*32 of the settings image; alpha 190+65 gives
			// 255, so labels stay opaque over the translucent back.
			g.drawImage("settings" ,mPosx + 30f , draw_posy, mDrawInfo ,mSkin.mAlpha + 65);
			
			//現在選択中のモードの描画
			mDrawInfo.clear();
			switch(i){
			case 0:
				// The state image is picked by column, so demand value 1 reads source x 96 at y
				// 160.
				mDrawInfo.setSrcPos(mDemandValue * 96,(i * 32) + src_offsety).setSize(96,plate_h);
				g.drawImage("settings" ,mPosx + 30f + 128f, draw_posy, mDrawInfo ,mSkin.mAlpha + 65);
				break;
			case 1:
				// Speed 2 reads source x 64 from row 192 and is drawn 30 pixels further right than
				// the demand image.
				mDrawInfo.setSrcPos((mGameSpeed * 32),(i * 32) + src_offsety).setSize(32,plate_h);
				g.drawImage("settings" ,mPosx + 30f + 128f + 30f, draw_posy, mDrawInfo ,mSkin.mAlpha + 65);
				break;
			default:
				break;
			}
		}
		
		drawUIObjects();
	}
}
