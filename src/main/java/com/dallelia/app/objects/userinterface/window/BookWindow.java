/*
 * The base window, drawn as an open book, with a fade-in, a fade-out on close and a row of buttons
 * along its bottom edge. Creating one stops the global clock through TFGlobal. Each onExecute
 * steps the alpha by mFadeSpeed and runs the buttons. close turns the speed negative, and the
 * window kills itself once alpha falls below zero. Buttons added with registButton are laid out
 * again by rePos whenever the window moves.
 */
package com.dallelia.app.objects.userinterface.window;

import com.dallelia.app.TFGlobal;
import com.dallelia.app.objects.userinterface.button.BookWindowButton;
import com.dallelia.app.objects.userinterface.button.BookWindowCallback;
import com.dallelia.app.plugins.ui.TFButton;
import com.dallelia.app.plugins.ui.TFWindow;
import com.dallelia.lib.core.GameObject;
import com.dallelia.lib.graphics.TFDrawInfo;
import com.dallelia.lib.graphics.TFGraphics;
import com.dallelia.lib.util.Utility;

import java.util.ArrayList;

public class BookWindow extends TFWindow{
	public final static int FADE_SPEED = 25;
	
	protected boolean mIsClose = false;
	protected int mFadeSpeed = 0;
	
	protected BookWindowCallback mBookWindowCallback = null;
	protected ArrayList<TFButton> mButtons = null;
	
	
	public BookWindow(BookWindowCallback callback){
		super(null);
		this.mDrawInfo = new TFDrawInfo();
		
		this.setSize(512, 388);
		this.mFadeSpeed = FADE_SPEED;
		this.mSkin.mAlpha = 0;
		
		this.mBookWindowCallback = callback;
		this.mButtons = new ArrayList<TFButton>();
		
		TFGlobal.getInstance().stopTime();
	}
	
	@Override
	public void onExecute(){
		super.onExecute();
		
		if(mIsClose){
			// Closing from 255 at -25 per frame, alpha goes 230, ..., 5, then -20 on the eleventh
			// frame, which clamps to 0 and kills the window.
			this.mSkin.mAlpha += this.mFadeSpeed;
			if(this.mSkin.mAlpha < 0){
				this.mSkin.mAlpha = 0;
				this.kill();
			}
		}else{
			// Opening from 0 at +25 per frame, alpha reaches 250 after ten frames and is clamped
			// from 275 to 255 on the eleventh.
			this.mSkin.mAlpha += this.mFadeSpeed;
			if(this.mSkin.mAlpha > 255){
				this.mSkin.mAlpha = 255;
			}
		}
		
		this.executeButtons();
	}
	
	@Override
	public void onDraw(){
		TFGraphics g = TFGraphics.getInstance();
		this.mDrawInfo.clear();
		this.updateDrawSize();
		
		g.drawFast("book",(int)this.mPosx,(int)this.mPosy,this.mDrawInfo,this.mSkin.mAlpha);

		this.drawUIObjects();
		
		//window
		this.mDrawInfo.clear();
		this.mDrawInfo.setSize(240, 48);
		g.drawFast("button_window",(int)this.mPosx + Utility.calcCenter(this.mWidth, 240),(int)this.mPosy + this.mHeight - 10,this.mDrawInfo,this.mSkin.mAlpha);

		this.drawButtons();
	}
	
	public void executeButtons(){
		int size = mButtons.size();
		for(int i = 0;i < size;i++){
			TFButton object = mButtons.get(i);
			// Hidden or disabled buttons are not executed, but drawButtons still draws shown
			// buttons that are disabled.
			if(object.isEnable() && object.isShow()){
				object.onExecute();
			}
		}	
	}
	
	public void drawButtons(){
		int size = mButtons.size();
		
		for(int i = 0;i < size;i++){
			TFButton button = mButtons.get(i);
			if(button.isShow()){
				button.onDraw();
			}
		}
	}
	
	public void registButton(BookWindowButton button){
		int offsetx = 20;
		if(button != null){
			int count = mButtons.size() + 1;
			int size = mButtons.size();
			
			// buttons are laid out 92px apart, centered along the bottom edge
			int w = count * 92 - offsetx;
			
			// For n buttons the span is n * 92 - 20, so 2 buttons give 164. Every existing button
			// is moved too, because each new one changes the centered row.
			for(int i = 0;i < size;i++){
				mButtons.get(i).setPosx((int)this.mPosx + Utility.calcCenter(this.mWidth, w) + i * 92);
				mButtons.get(i).setPosy((int)this.mPosy + this.mHeight - 10);
			}
			
			button.setPosx((int)this.mPosx + Utility.calcCenter(this.mWidth, w) + size * 92);
			button.setPosy((int)this.mPosy + this.mHeight - 10);

			button.onInitialize();
			mButtons.add(button);
		}
	}
	
	public void rePos(){
		int offsetx = 20;

		int size = mButtons.size();
		
		int w = size * 92 - offsetx;
		
		for(int i = 0;i < size;i++){
			mButtons.get(i).setPosx((int)this.mPosx + Utility.calcCenter(this.mWidth, w) + i * 92);
			mButtons.get(i).setPosy((int)this.mPosy + this.mHeight - 10);
		}
	}
	
	public void close(){
		this.mIsClose = true;
		this.mFadeSpeed = -BookWindow.FADE_SPEED;
	}
	
	@Override
	public GameObject setPosx(float new_posx){
		super.setPosx(new_posx);
		this.rePos();
		return this;
	}
	
	@Override
	public GameObject setPosy(float new_posy){
		super.setPosy(new_posy);
		this.rePos();
		return this;
	}

}
