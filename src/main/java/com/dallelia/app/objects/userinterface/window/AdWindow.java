/*
 * A book-style window that shows a localized ad caption and keeps the ad visible while it exists:
 * TFAdManager.show runs when the window is built and hidden runs when it is killed.
 */
package com.dallelia.app.objects.userinterface.window;

import android.graphics.Color;

import com.dallelia.app.objects.userinterface.button.BookWindowButton;
import com.dallelia.app.objects.userinterface.button.BookWindowCallback;
import com.dallelia.app.plugins.ad.TFAdManager;
import com.dallelia.app.plugins.imagestring.TFImageString;
import com.dallelia.app.plugins.ui.TFUIObject;
import com.dallelia.app.plugins.ui.TFUIObjectCallback;
import com.dallelia.lib.util.TFCore;
import com.dallelia.lib.util.TFString;
import com.dallelia.lib.util.Utility;
import com.dallelia.tradelite.R;

public class AdWindow extends BookWindow{

	protected TFString mAdStr = null;
	
	public AdWindow(BookWindowCallback callback) {
		super(callback);

		mAdStr = new TFString(Utility.getString(TFCore.getInstance().getContext(), R.string.Ad));
		
		// CLOSE only starts the fade-out. kill, and with it hiding the ad, follows once alpha
		// drops below 0.
		this.registButton(new BookWindowButton(BookWindowButton.CLOSE,new TFUIObjectCallback() {
			@Override
			public void onClick(TFUIObject button) {
				AdWindow.this.close();
			}
		}));
		
		// Showing happens in the constructor, so merely building the window brings up the ad.
		TFAdManager.getInstance().show();
	}

	@Override
	public void kill(){
		super.kill();
		TFAdManager.getInstance().hidden();
	}
	
	@Override
	public void onDraw(){
		super.onDraw();
		
		// The caption sits 10 px in from the window's top-left corner and is drawn at alpha 255,
		// not at the fading skin alpha.
		TFImageString.getInstance().drawString(mAdStr.getBytes(), 10 + this.mPosx, 10 + this.mPosy,16,255, Color.BLACK);

	}
	
}
