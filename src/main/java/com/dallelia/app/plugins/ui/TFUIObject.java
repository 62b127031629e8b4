/*
 * Base for UI widgets. Each widget gets its own default skin with a 16 by 16 label size and an
 * optional callback. Static methods load and release the shared "ui" image that windows draw their
 * background from.
 */
package com.dallelia.app.plugins.ui;

import com.dallelia.lib.core.GameObject;
import com.dallelia.lib.graphics.TFImageManager;
import com.dallelia.tradelite.R;

public class TFUIObject extends GameObject {
  protected TFUIObjectCallback mUIObjectCallback = null;
  public static final int BASE_WIDTH = 32;
  public static final int BASE_HEIGHT = 32;
  protected TFSkin mSkin = null;

  public TFUIObject() {
    // Each instance gets a fresh skin, so per-object edits stay local; setSkin can replace it with
    // a shared one.
    mSkin = new TFSkinDefault();
    mSkin.mLabelWidth = 16;
    mSkin.mLabelHeight = 16;
  }

  public void setSkin(TFSkin skin) {
    mSkin = skin;
  }

  public TFSkin getSkin() {
    return mSkin;
  }

  /*********************************************************************
   * UIObjectとしての画像読み込み
   *********************************************************************/
  public static final void loadUIObjectImages() {
    TFImageManager.getInstance().loadImage("ui", R.drawable.ui);
  }

  public static final void releaseUIObjectImages() {
    TFImageManager.getInstance().releaseImage("ui");
  }

  public void setCallback(TFUIObjectCallback callback) {
    mUIObjectCallback = callback;
  }
}
