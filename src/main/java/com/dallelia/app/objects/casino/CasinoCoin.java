/*
 * Betting chip UI object that draws its integer value centered on a coin icon and reports touches
 * to the callback given at construction.
 */
package com.dallelia.app.objects.casino;

import com.dallelia.app.plugins.imagestring.TFStringSimple;
import com.dallelia.app.plugins.ui.TFUIObject;
import com.dallelia.app.plugins.ui.TFUIObjectCallback;
import com.dallelia.lib.graphics.TFDrawInfo;
import com.dallelia.lib.graphics.TFGraphics;
import com.dallelia.lib.util.Utility;

public class CasinoCoin extends TFUIObject {
    protected int mValue = 0;
    protected TFUIObjectCallback mCallback = null;

    public CasinoCoin(int value, TFUIObjectCallback callback) {
        this.mDrawInfo = new TFDrawInfo();
        this.mValue = value;
        this.mCallback = callback;

        this.setSize(64, 64);
    }

    /**
     * A null callback, as used for a display-only coin, makes touches do nothing.
     */
    public void onExecute() {
        if (this.isTouchSelected() && this.mCallback != null) {
            this.mCallback.onClick(this);
        }
    }

    public void onDraw() {
        TFGraphics g = TFGraphics.getInstance();

        updateDrawSize();
        this.mDrawInfo
            .setSize(this.mWidth/2.0f, this.mHeight/2.0f)
            .setScaleSize(this.mWidth, this.mHeight);
        g.drawFast("icon", this.mPosx, this.mPosy, this.mDrawInfo, 255);

        //  数字描画
        int count = TFStringSimple.getCount(this.mValue);
        // Centering uses a width of 20 per digit, with the digits counted by getCount, and a text
        // height of 24.
        TFStringSimple.draw(
            this.mValue,
            this.mPosx + Utility.calcCenter(this.mWidth, count * 20),
            this.mPosy + Utility.calcCenter(this.mHeight, 24),
            0xFFFFFFFF,
            255
        );
    }

    /**
     * Changes only the number drawn; the callback and the size stay as they were.
     */
    public void setValue(int value) {
        this.mValue = value;
    }

    public int getValue() {
        return this.mValue;
    }

}
