package com.dallelia.app;

import static com.dallelia.app.GameTest.field;
import static com.dallelia.app.GameTest.setField;
import static org.junit.Assert.assertEquals;

import android.graphics.Rect;

import com.dallelia.app.plugins.imagestring.TFImageString;
import com.dallelia.lib.graphics.TFDrawInfo;
import com.dallelia.lib.graphics.TFTexture;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Shift_JIS bitmap font that draws the game's text, without the game running: its draw loops. */
@RunWith(RobolectricTestRunner.class)
public class PluginsTest {

    /** The font with textures that hold no image (nothing is drawn; the last glyph's cell stays in mDrawInfo). */
    private static TFImageString font() {
        TFTexture[] textures = new TFTexture[11];
        Arrays.setAll(textures, i -> new TFTexture());
        setField(TFImageString.getInstance(), "mTextureList", textures);
        return TFImageString.getInstance();
    }

    @Test
    public void drawStringRectTakesOnlyThePartOfAGlyphInsideTheRect() {
        TFImageString font = font();
        // 'A' (cell column 1) at x 96..112 in a rect from x 100 to 110: 4 px cut on the left, 2 on the right.
        font.drawStringRect("A".getBytes(), 96, 50, 16, 255, -1, new Rect(100, 40, 110, 80));
        TFDrawInfo info = (TFDrawInfo) field(font, "mDrawInfo");
        assertEquals(16 + 4, info.mSrcx, 0.01f);
        assertEquals(10, info.mWidth, 0.01f);
        assertEquals(16, info.mHeight, 0.01f);
    }

    @Test
    public void aLeadByteAtTheEndOfTheTextIsNotReadPast() {
        TFImageString font = font();
        byte[] text = { 'A', (byte) 0x82 };
        font.drawString(text, 0, 0, 16, 255, -1);
        font.drawStringRect(text, 0, 0, 16, 255, -1, new Rect(0, 0, 100, 100));
        assertEquals(1, font.drawString(text, 0, 0, 16, 255, -1, 100, true));
    }
}
