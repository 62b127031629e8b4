/*
 * Toggle check box. Each touch inside a padded hit area flips mIsCheck and then calls the
 * callback, whichever state results. onDraw shows the box image for the current state with the
 * label to its right. The box is fixed at 16 by 16, and setCheckState and isCheck set and read the
 * state without firing the callback.
 */
package com.dallelia.app.plugins.ui;

import com.dallelia.app.plugins.imagestring.TFImageString;
import com.dallelia.lib.graphics.TFDrawInfo;
import com.dallelia.lib.graphics.TFGraphics;
import com.dallelia.lib.inputs.TFInput;
import com.dallelia.lib.util.TFString;
import com.dallelia.lib.util.Utility;

/* TFCheckBox ; チェックボックスクラス

 * 説明
   チェックのON/OFFを切り替えることができる機能を付けることができる。
   ON/OFFどちらのステートの際も、登録されたコールバック関数が、
   呼び出される。
 */
public class TFCheckBox extends TFUIObject{
	protected TFString mString = null;
	protected boolean mIsCheck = false;
	public TFCheckBox(String name, int x, int y, TFUIObjectCallback callback){	// コンストラクタ
		super();

		mString = new TFString(name);
		mPosx = x;
		mPosy = y;
		mWidth = 16;
		mHeight = 16;
		mUIObjectCallback = callback;
        mDrawInfo = new TFDrawInfo();
	}
	public TFCheckBox(String name, TFUIObjectCallback callback){	// コンストラクタ
		super();
		mString = new TFString(name);
		mWidth = 16;
		mHeight = 16;
		mUIObjectCallback = callback;
        mDrawInfo = new TFDrawInfo();
	}
	@Override
	public void onExecute(){	// 実行処理
		if (mIsEnable)
		{
			// The hit width covers the box plus the label, whose estimated width is divided by the
			// graphics x aspect. Example: 5 characters, label width 8 and aspect 2 give 16 + 20 =
			// 36.
			float w = mWidth + ((mString.getLength() * mSkin.mLabelWidth)
                    / TFGraphics.getInstance().getAspectx());
			// The hit area grows by 5 pixels on every side.
			int offset = 5;
            TFInput input = TFInput.getInstance();
			if (input.isTouch(1, (int)mPosx-offset
                    , (int)mPosy-offset
                    , (int)mPosx+w+offset, (int)mPosy+mHeight+offset))
			{
				mIsCheck = (mIsCheck?false:true);
				if (mUIObjectCallback != null)
				{
					mUIObjectCallback.onClick(this);
				}
			}
		}
	}
	@Override
	public void onDraw(){	// 描画処理
		if (mIsShow)
		{
            int alpha = mSkin.mAlpha;

			float srcy = 0;
			if (mIsCheck)
			{
				// The checked state reads its sprite one box height lower in the ui image, at
				// source x 96.
				srcy = mHeight;
			}

            mDrawInfo.clear();
            mDrawInfo.setSrcPos(96, srcy).setSize(mWidth, mHeight);
            TFGraphics.getInstance().drawImage("ui", mPosx, mPosy, mDrawInfo, alpha);

            float offsetx = mWidth;
            float offsety = Utility.calcCenter(16, mHeight);
            TFImageString.getInstance().drawString(mString.getBytes(), (int)mPosx+offsetx, (int)mPosy+offsety,
                    16, alpha, mSkin.mLabelColor);
		}
	}

	public void setCheckState(boolean state)
	{
		mIsCheck = state;
	}

	public boolean isCheck()
	{
		return mIsCheck;
	}
}
