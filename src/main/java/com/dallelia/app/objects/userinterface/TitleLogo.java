/*
 * Draws the title emblem from the "title_mark" texture at transparency 120: a circle at the
 * object's position, a vertical line scaled to the screen height and a horizontal line scaled to
 * the screen width, then the "title_image" logo at 255. Each part clears the one shared draw info
 * first, so no setting from the previous part carries over.
 */
package com.dallelia.app.objects.userinterface;

import com.dallelia.lib.core.GameObject;
import com.dallelia.lib.graphics.TFDrawInfo;
import com.dallelia.lib.graphics.TFGraphics;
import com.dallelia.lib.util.Utility;

/**
 * タイトルUI。
 * タイトルロゴの表示を行う。
 */
public class TitleLogo extends GameObject
{
    /**
     * コンストラクタ。
     */
    public TitleLogo()
    {
        super();
        mDrawInfo = new TFDrawInfo();
        this.setSize(552.0f, 256.0f);
    }

    /**
     * 描画。
     */
    @Override
    public void onDraw()
    {
        TFGraphics g = TFGraphics.getInstance();

        // サークル
        mDrawInfo.clear();
        mDrawInfo.setSize(256.0f, 256.0f);
        g.drawFast("title_mark", mPosx, mPosy, mDrawInfo, 120);

        // 縦線
        mDrawInfo.clear();
        // The 12x48 strip at source (123,53) is given the screen height as its scale size, so the
        // line starts at mPosy, 123 pixels right of mPosx.
        mDrawInfo.setSrcPos(123.0f, 53.0f).setSize(12.0f, 48.0f).setScaleSize(12.0f, g.getScreenHeight());
        g.drawFast("title_mark", mPosx + 123.0f, mPosy, mDrawInfo, 120);

        // 横線
        mDrawInfo.clear();
        mDrawInfo.setSrcPos(54.0f, 125.0f).setSize(32.0f, 11.0f).setScaleSize(g.getScreenWidth(), 11.0f);
        // X is 0 rather than mPosx, so the screen-wide line starts at the screen's left edge.
        g.drawFast("title_mark", 0.0f, mPosy + 125.0f, mDrawInfo, 120);

        // ロゴ
        mDrawInfo.clear();
        mDrawInfo.setSize(512.0f, 128.0f);
        g.drawFast("title_image", mPosx + 40.0f, mPosy + Utility.calcCenter(256.0f, 128.0f), mDrawInfo, 255);      
    }
}
