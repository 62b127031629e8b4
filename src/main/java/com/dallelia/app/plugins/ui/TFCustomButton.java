/*
 * Base for image buttons. onExecute polls isTouchSelected on each call and passes the button to
 * onTouched, an empty hook that subclasses override, as TFCommonUIButton does.
 */
package com.dallelia.app.plugins.ui;

import com.dallelia.lib.core.GameObject;

public class TFCustomButton extends GameObject {
    public TFCustomButton(int w, int h) {
        super();

        mWidth = w;
        mHeight = h;
    }

    public TFCustomButton(int x, int y, int w, int h) {
        super();

        mPosx = x;
        mPosy = y;

        mWidth = w;
        mHeight = h;
    }

    @Override
    public void onExecute() {
        if (isTouchSelected()) {
            onTouched(this);
        }
    }

    public void onTouched(TFCustomButton button) {}
}
