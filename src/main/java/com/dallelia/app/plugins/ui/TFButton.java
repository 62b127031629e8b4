/*
 * Rectangular text button. The constructors store the label, the callback and a text size
 * estimated from the skin. onExecute fires the callback when a touch lands inside the rectangle.
 * onDraw paints a stretched background, a one-pixel frame and the centered label.
 */
package com.dallelia.app.plugins.ui;

import com.dallelia.app.plugins.imagestring.TFImageString;
import com.dallelia.lib.graphics.TFDrawInfo;
import com.dallelia.lib.graphics.TFGraphics;
import com.dallelia.lib.inputs.TFInput;
import com.dallelia.lib.util.TFString;
import com.dallelia.lib.util.Utility;

/* TFButton ; ボタンクラス

 * 説明
    背景が長方形のボタンであり、文字列を表示することができる。
    またボタンがクリックされた際、登録されたコールバック関数が、
    呼び出される。
 */

public class TFButton extends TFUIObject {
    protected TFString mString = null;
    /**
     * Estimated label size: the skin label width times the character count, by one skin label
     * height. onDraw centers the text with these values.
     */
    protected float mCalcWidth, mCalcHeight;	// 演算値として利用
    public TFButton(String name, float x, float y, float width, float height, TFUIObjectCallback callback){	// コンストラクタ
        super();
        mString = new TFString(name);
        mPosx = x;
        mPosy = y;
        mWidth = width;
        mHeight = height;
        mUIObjectCallback = callback;
        mCalcWidth = mSkin.mLabelWidth * name.length();
        mCalcHeight = mSkin.mLabelHeight;
        mDrawInfo = new TFDrawInfo();
    }
    /**
     * This constructor sets no position or size, so callers place and size the button with setters
     * before it is shown, as TFDialog does.
     */
    public TFButton(String name, TFUIObjectCallback callback)
    {	// コンストラクタ
        super();
        mString = new TFString(name);
        mUIObjectCallback = callback;
        mCalcWidth = mSkin.mLabelWidth * name.length();
        mCalcHeight = mSkin.mLabelHeight;
        mDrawInfo = new TFDrawInfo();
    }

    @Override
    public void onExecute() {	// 実行処理
        if (mIsEnable)
        {
            TFInput input = TFInput.getInstance();
            // The hit box runs from mPosx to mPosx+mWidth and from mPosy to mPosy+mHeight, with
            // the position truncated to int.
            if (input.isTouch(1, (int)mPosx, (int)mPosy, (int)mPosx+mWidth, (int)mPosy+mHeight))
            {
                // Input is locked before the callback runs, and the lock is taken even when no
                // callback is registered.
                TFInput.getInstance().lock();
                if (mUIObjectCallback != null)
                {
                    mUIObjectCallback.onClick(this);
                }
            }
        }
    }

    @Override
    public void onDraw() {	// 描画処理
        if (mIsShow)
        {
            int alpha = mSkin.mAlpha;

            // 背景
            mDrawInfo.clear();
            mDrawInfo.setSize(BASE_WIDTH, BASE_HEIGHT);
            mDrawInfo.setScaleSize(mWidth, mHeight);
            TFGraphics.getInstance().drawImage("ui", mPosx, mPosy, mDrawInfo, alpha);

            // Four lines (top, bottom, left, right) trace a frame one pixel inside the button
            // edges, in the skin frame color.
            TFGraphics.getInstance().drawLine(1, (int)mPosx+1, (int)mPosy+1, (int)mPosx+mWidth-1, (int)mPosy+1, alpha, mSkin.mBaseFrameColor);
            TFGraphics.getInstance().drawLine(1, (int)mPosx+1, (int)mPosy+mHeight-1, (int)mPosx+mWidth-1, (int)mPosy+mHeight-1, alpha, mSkin.mBaseFrameColor);
            TFGraphics.getInstance().drawLine(1, (int)mPosx+1, (int)mPosy+1, (int)mPosx+1, (int)mPosy+mHeight-1, alpha, mSkin.mBaseFrameColor);
            TFGraphics.getInstance().drawLine(1, (int)mPosx+mWidth-1, (int)mPosy+1, (int)mPosx+mWidth-1, (int)mPosy+mHeight-1, alpha, mSkin.mBaseFrameColor);
            mDrawInfo.clear();

            float  offsetx = 0, offsety = 0;
            // Both offsets come from Utility.calcCenter applied to the button size and the
            // estimated label size. The text itself is always drawn at size 16, whatever the skin
            // label size.
            offsetx = Utility.calcCenter(mWidth, mCalcWidth);
            offsety = Utility.calcCenter(mHeight, mCalcHeight);
            TFImageString.getInstance().drawString(mString.getBytes(), (int)mPosx+offsetx, (int)mPosy+offsety,
                    16, alpha, mSkin.mLabelColor);
        }
    }

}
