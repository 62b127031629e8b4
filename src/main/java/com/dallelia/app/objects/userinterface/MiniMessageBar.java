/*
 * Full-width 30px message strip drawn above almost everything else, at priority 20010. setMessage
 * stores a string and restarts a 200-count timer. onExecute counts each frame and clears the
 * message at the limit. onDraw draws the bar and the text only while a message is set.
 */
package com.dallelia.app.objects.userinterface;

import com.dallelia.app.TFObjectID;
import com.dallelia.app.plugins.imagestring.TFImageString;
import com.dallelia.lib.graphics.TFGraphics;
import com.dallelia.lib.util.TFCounter;
import com.dallelia.lib.util.TFString;
import com.dallelia.lib.util.Utility;

public class MiniMessageBar extends FloatingBar {

	public MiniMessageBar(float x, float y) {
		super(x, y, TFGraphics.getInstance().getScreenWidth(), 30);

		mObjectID = TFObjectID.MINI_MESSAGE;
		mDrawPriority = 20010;

		mMessage = null;
		mCounter = new TFCounter(200);

		mAlpha = 150;
	}

	public void onExecute() {
		mCounter.count();
		if (mCounter.isLimit()) {
			mMessage = null;
		}
	}

	
	public void onDraw() {
		// Vertical offset that centres 16px text in the bar height.
		float offsety = Utility.calcCenter(mHeight, 16);
		if (mMessage != null) {
			super.onDraw();
			TFImageString.getInstance().drawString(mMessage.getBytes(), mPosx+10, mPosy+offsety,
				16, 255, -1);
		}
	}


	public void setMessage(String message) {
		mMessage = new TFString(message);
		// A fresh counter gives each new message the full time, even if an earlier one was still
		// showing.
		mCounter = new TFCounter(200);
	}
	
	//--------------------------------------
	protected TFString mMessage = null;
	protected TFCounter mCounter = null;
}
