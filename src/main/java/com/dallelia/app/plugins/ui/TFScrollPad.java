/*
 * Implements an on-screen scroll pad made of a 128 by 128 base and an 81 by 81 knob drawn from the
 * "scrollpad" image. Each onExecute reads three TFInput touch states. One hides the pad and zeroes
 * the knob offset, one moves the base under the touch point, and one counts down mDelayCount
 * before showing the pad and storing the knob's offset in mPadx and mPady. onDraw places the knob
 * by that offset, and getDirection and getAngle turn it into a heading.
 */
package com.dallelia.app.plugins.ui;

import com.dallelia.lib.core.GameObject;
import com.dallelia.lib.graphics.TFDrawInfo;
import com.dallelia.lib.graphics.TFGraphics;
import com.dallelia.lib.graphics.TFImageManager;
import com.dallelia.lib.graphics.TFTexture;
import com.dallelia.lib.inputs.TFInput;
import com.dallelia.lib.util.Utility;
import com.dallelia.tradelite.R;

public class TFScrollPad extends GameObject {
  protected int mPadx = 0;
  protected int mPady = 0;
  protected int mDelayCount = 0;
  public static final int DELAY_COUNT = 3;
  public static final int PAD_WIDTH = 81;
  public static final int PAD_HEIGHT = 81;
  protected boolean mForceHidden = false;

  public TFScrollPad() {
    mWidth = 128;
    mHeight = 128;
    mObjectID = 10000;
    mDrawPriority = 1000000;
    mDelayCount = DELAY_COUNT;
    // The pad starts hidden, and only the counted-down branch of onExecute shows it again.
    hidden();

    mDrawInfo = new TFDrawInfo();
  }

  public static void loadImage() {
    TFImageManager.getInstance().loadImage(
        "scrollpad", R.drawable.scrollpad);

  }

  public static void releaseImage() {
    TFImageManager.getInstance().releaseImage("scrollpad");
  }

  public void onExecute() {
    if (TFInput.getInstance().isTouch(4)) {
      mPadx = 0;
      mPady = 0;
      hidden();
    }
    if (TFInput.getInstance().isTouch(1)) {
      mDelayCount = DELAY_COUNT;
      // The base corner sits 41 pixels up and left of the touch point, and the delay restarts each
      // time this state fires.
      mPosx = TFInput.getInstance().getTouchPosx(0) - 41;
      mPosy = TFInput.getInstance().getTouchPosy(0) - 41;
    }
    if (TFInput.getInstance().isTouch(2)) {
      // With DELAY_COUNT 3, the counter runs 3, 2, 1, 0, -1, so the pad shows on the fourth call
      // in this state. It is then clamped to 0, so every later call updates the knob at once.
      mDelayCount--;
      if (mDelayCount < 0) {
        mDelayCount = 0;
        show();
        // mPosx was set to the touch x minus 41, so this reduces to how far the finger has moved.
        // A touch at x 100 dragged to 130 gives mPosx 59 and mPadx 30.
        mPadx = TFInput.getInstance().getTouchPosx(0) - 41 - (int)mPosx;
        mPady = TFInput.getInstance().getTouchPosy(0) - 41 - (int)mPosy;
      }
    }
  }

  public void onDraw() {
    // mForceHidden only stops drawing; onExecute still moves the base and updates the offsets.
    if (mIsShow == false || mForceHidden)
      return;

    TFTexture tex = TFImageManager.getInstance().getImage("scrollpad");
    if (tex == null)
      return;

    float offsetx = Utility.calcCenter(mWidth, PAD_WIDTH);
    float offsety = Utility.calcCenter(mHeight, PAD_HEIGHT);

    // 背景
    mDrawInfo.clear();
    mDrawInfo.setSize(mWidth, mHeight);
    TFGraphics.getInstance().drawImage(
        "scrollpad",
        mPosx,
        mPosy,
        mDrawInfo,
        160);

    // パッド
    mDrawInfo.clear();
    // The knob comes from x 128 of the image, is centered in the base via calcCenter, shifted by
    // the stored offset, and drawn at 190 where the base used 160.
    mDrawInfo.setSrcPos(128, 0).setSize(PAD_WIDTH, PAD_HEIGHT);
    TFGraphics.getInstance().drawImage(
      "scrollpad",
      mPosx + offsetx + mPadx,
      mPosy + offsety + mPady,
      mDrawInfo,
      190);
  }

  /*****************************************************************
   * スクロールパッドの位置を取得
   ****************************************************************/
  public int getPadx() {
    return mPadx;
  }

  public int getPady() {
    return mPady;
  }

  public double getDirection() {
    // Measures from the base corner to the same corner shifted by the knob offset, so a zero
    // offset passes two equal points.
    return Utility.calcDirection(
        mPosx,
        mPosy,
        mPosx + mPadx,
        mPosy + mPady);
  }

  public double getAngle() {
    return Utility.calcAngle(
        mPosx,
        mPosy,
        mPosx + mPadx,
        mPosy + mPady);
  }

  public void forceHidden() {
    mForceHidden = true;
  }

  public void forceShow() {
    mForceHidden = false;
  }
}
