/*
 * Fixed 128 by 64 image button. TFCustomButton's touch check reaches onTouched, which forwards to
 * the stored callback.
 */
package com.dallelia.app.plugins.ui;

import com.dallelia.lib.graphics.TFDrawInfo;
import com.dallelia.lib.graphics.TFGraphics;

public class TFCommonUIButton extends TFCustomButton {
    public static final int TYPE_BACK = 1;
    public static final int TYPE_NEXT = 2;
    public static final int TYPE_SUBMIT = 3;

    /**
     * Row index into the common_ui_button sheet. Example: TYPE_NEXT gives source y 2*64 = 128.
     */
    protected int mType = 0;
    protected TFUIObjectCallback mCallback = null;

    public TFCommonUIButton(int type, int x, int y, TFUIObjectCallback callback) {
        super(128, 64);

        mType = type;
        mCallback = callback;

        mDrawInfo = new TFDrawInfo();
    }

    public TFCommonUIButton(int type, TFUIObjectCallback callback) {
        super(128, 64);

        mType = type;
        mCallback = callback;

        mDrawInfo = new TFDrawInfo();
    }

    @Override
    public void onDraw() {
        TFGraphics graphics = TFGraphics.getInstance();

        mDrawInfo.clear();
        mDrawInfo.setSrcPos(0, mHeight*mType).setSize(mWidth, mHeight);

        graphics.drawImage("common_ui_button", (int)mPosx, (int)mPosy, mDrawInfo, 255);
    }

    @Override
    public void onTouched(TFCustomButton button) {
        if (mCallback != null) {
            // The callback receives null rather than this button, so handlers cannot tell buttons
            // apart by the argument.
            mCallback.onClick(null);
        }
    }
}
