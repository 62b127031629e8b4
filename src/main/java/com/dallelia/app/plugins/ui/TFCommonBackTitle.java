/*
 * Title strip object. It draws the 800 by 78 region starting at source y 512 of the uiback image
 * at its position, with draw priority 20000.
 */
package com.dallelia.app.plugins.ui;

import com.dallelia.lib.core.GameObject;
import com.dallelia.lib.graphics.TFDrawInfo;
import com.dallelia.lib.graphics.TFGraphics;

public class TFCommonBackTitle extends GameObject {
    public TFCommonBackTitle() {
        super();

        mDrawPriority = 20000;

        mDrawInfo = new TFDrawInfo();

        mWidth = 800;
        mHeight = 78;
    }

    @Override
    public void onDraw() {
        TFGraphics graphics = TFGraphics.getInstance();

        mDrawInfo.clear();
        mDrawInfo.setSrcPos(0, 512).setSize(mWidth, 78);

        graphics.drawImage("uiback", (int)mPosx, (int)mPosy, mDrawInfo, 255);
    }
}
