/*
 * A window draws a skin-colored background and a one-pixel frame, then draws every shown child. It
 * runs its children's onExecute only while it is enabled and is the top window in TFWindowManager.
 * Children are registered with window-relative coordinates, converted to absolute ones on
 * registration, and shifted whenever setPosx or setPosy moves the window. Killing a window
 * releases and kills every child and removes the window from the manager's stack.
 */
package com.dallelia.app.plugins.ui;

import com.dallelia.lib.core.GameObject;
import com.dallelia.lib.graphics.TFDrawInfo;
import com.dallelia.lib.graphics.TFGraphics;

import java.util.ArrayList;

public class TFWindow extends TFUIObject {
  protected ArrayList<TFUIObject> mUIObjectList = null;
  protected int mObjectIDCount = 0;
  protected boolean mIsTopLock = false;

  public TFWindow(TFUIObjectCallback callback) {
    mDrawPriority = 1000;

    mUIObjectList = new ArrayList<TFUIObject>();
    mUIObjectCallback = callback;
    mDrawInfo = new TFDrawInfo();

    TFWindowManager.getInstance().setTopWindow(this);
  }

  /**
   * Unlike the one-argument constructor, this one pushes the window only when istoplock is true.
   * Otherwise onExecute skips all children until something else makes it top.
   */
  public TFWindow(TFUIObjectCallback callback, boolean istoplock) {
    mDrawPriority = 1000;

    mUIObjectList = new ArrayList<TFUIObject>();
    mUIObjectCallback = callback;
    mDrawInfo = new TFDrawInfo();

    if (istoplock == true) {
      TFWindowManager.getInstance().setTopWindow(this);
    }
  }


  public void onExecute() {
    if (mIsEnable == false)
      return;

    // Windows below the top skip input handling, and an empty stack yields null, which also
    // returns here.
    if (this.equals(TFWindowManager.getInstance().getTopWindow()) == false)
      return;

    // 登録されたUI System Objectを管理
    int size = mUIObjectList.size();
    for (int i=0; i<size; i++) {
      TFUIObject object = mUIObjectList.get(i);
      // Execution needs a child to be both enabled and shown, while drawUIObjects needs it only
      // shown.
      if (object.isEnable() && object.isShow()) {
        object.onExecute();
      }
    }
  }

  public void onDraw() {
    if (mIsShow == false)
      return;

    TFGraphics g = TFGraphics.getInstance();
    int alpha = mSkin.mAlpha;

    // 背景
    mDrawInfo.clear();
    // The background uses the 32 by 32 base region of "ui", colored by the skin and scaled to the
    // window size.
    mDrawInfo.setSize(BASE_WIDTH, BASE_HEIGHT)
    .setColor(mSkin.mBackgroundColor).setScaleSize(mWidth, mHeight);
    g.drawImage(
        "ui",
        mPosx,
        mPosy,
        mDrawInfo,
        alpha);

    // 外枠
    g.drawLine(1,
        (int)mPosx + 1,
        (int)mPosy + 1,
        (int)mPosx + mWidth - 1,
        (int)mPosy + 1,
        alpha,
        mSkin.mBaseFrameColor);
    // Frame lines are inset by one pixel. For a 700 by 400 window at 0,0, the top and bottom edges
    // run from x 1 to 699 at y 1 and y 399.
    g.drawLine(1,
        (int)mPosx + 1,
        (int)mPosy + mHeight - 1,
        (int)mPosx + mWidth - 1,
        (int)mPosy + mHeight - 1,
        alpha,
        mSkin.mBaseFrameColor);
    g.drawLine(1,
        (int)mPosx + 1,
        (int)mPosy + 1,
        (int)mPosx + 1,
        (int)mPosy + mHeight - 1,
        alpha,
        mSkin.mBaseFrameColor);
    g.drawLine(1,
        (int)mPosx + mWidth - 1,
        (int)mPosy + 1,
        (int)mPosx + mWidth - 1,
        (int)mPosy + mHeight - 1,
        alpha,
        mSkin.mBaseFrameColor);

    // 登録されたUI System Objectを管理
    drawUIObjects();
  }

  /*********************************************************************
   * UIObjectsを描画
   *********************************************************************/
  protected void drawUIObjects() {
    int size = mUIObjectList.size();
    for (int i=0; i<size; i++) {
      TFUIObject object = mUIObjectList.get(i);
      if (object.isShow()) {
        object.onDraw();
      }
    }
  }

  public void registUIObject(TFUIObject ui_object) {
    // 内部処理用にUIを登録
    mUIObjectList.add(ui_object);

    // 座標を加算しておく
    ui_object.setPosx(ui_object.getPosx() + mPosx);
    ui_object.setPosy(ui_object.getPosy() + mPosy);
    // IDs and draw priorities grow with each registration. With priority 1000, the first child
    // gets 1000 and the second 1001, so later children have higher priorities.
    ui_object.setObjectID(getID() + mObjectIDCount);
    ui_object.setDrawPriority(mDrawPriority + mObjectIDCount);
    // onInitialize runs only after the absolute position, ID and priority are set.
    ui_object.onInitialize();

    // IDカウントアップ
    mObjectIDCount++;
  }

  public void kill() {
    super.kill();

    // 登録されたUI System Objectを削除
    int size = mUIObjectList.size();
    for (int i=0; i<size; i++) {
      // Each child is released before it is killed.
      mUIObjectList.get(i).onRelease();
      mUIObjectList.get(i).kill();
    }

    TFWindowManager.getInstance().cancelWindow(this);
  }

  @Override
  public GameObject setPosx(float new_posx) {
    int size = mUIObjectList.size();
    for (int i=0; i<size; i++) {
      // The offset must be read against the old mPosx, before super.setPosx updates it. A window
      // at 100 with a child at 110 moved to 200 puts the child at 210.
      int offsetx = (int)mUIObjectList.get(i).getPosx() - (int)mPosx;
      mUIObjectList.get(i).setPosx(offsetx + new_posx);
    }
    return super.setPosx(new_posx);
  }

  @Override
  public GameObject setPosy(float new_posy) {
    int size = mUIObjectList.size();
    for (int i=0; i<size; i++) {
      int offsety = (int)mUIObjectList.get(i).getPosy() - (int)mPosy;
      mUIObjectList.get(i).setPosy(offsety + new_posy);
    }
    return super.setPosy(new_posy);
  }
}
