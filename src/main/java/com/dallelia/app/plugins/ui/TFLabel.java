/*
 * Text label. It holds the string as a TFString and draws it at its position at size 16, with the
 * skin alpha and label color; setString swaps in a new TFString.
 */
package com.dallelia.app.plugins.ui;

import com.dallelia.app.plugins.imagestring.TFImageString;
import com.dallelia.lib.util.TFString;

public class TFLabel extends TFUIObject {
	protected TFString mLabel = null;
	public TFLabel(String string, int posx, int posy){
		super();
		mLabel = new TFString(string);
		mPosx = posx;
		mPosy = posy;
	}
    public void setString(String str)
	{
		mLabel = null;
		mLabel = new TFString(str);
	}
	@Override
	public void onDraw(){
		TFImageString.getInstance().drawString(mLabel.getBytes(), (int)mPosx, (int)mPosy,
                16, mSkin.mAlpha, mSkin.mLabelColor);
	}
}
