/*
 * Sets opaque black background, white frame and label, gray column background, full alpha.
 */
package com.dallelia.app.plugins.ui;

public class TFSkinDefault extends TFSkin {
  public TFSkinDefault() {
    mBackgroundColor = 0xFF000000;
    mBaseFrameColor = 0xFFFFFFFF;
    mLabelColor = 0xFFFFFFFF;
    mColumnBackgroundColor = 0xFF888888;
    mAlpha = 255;
  }
}
