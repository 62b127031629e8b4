/*
 * Full-screen backdrop object. Its size is fixed at 800 by 480, and onDraw copies that area of the
 * uiback image to its position at full alpha.
 */
package com.dallelia.app.plugins.ui;

import com.dallelia.lib.core.GameObject;
import com.dallelia.lib.graphics.TFDrawInfo;
import com.dallelia.lib.graphics.TFGraphics;

public class TFCommonBack extends GameObject {
    public TFCommonBack() {
        super();

        mDrawInfo = new TFDrawInfo();

        mWidth = 800;
        mHeight = 480;
    }

    @Override
    public void onDraw() {
        TFGraphics graphics = TFGraphics.getInstance();

        mDrawInfo.clear();
        mDrawInfo.setSize(mWidth, mHeight);

        graphics.drawImage("uiback", (int)mPosx, (int)mPosy, mDrawInfo, 255);
    }
}
