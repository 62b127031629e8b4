/*
 * Groups the colors, label size and alpha that UI objects such as windows draw with.
 */
package com.dallelia.app.plugins.ui;

public class TFSkin {
  public int mBackgroundColor = 0;
  public int mBaseFrameColor = 0;
  public int mLabelColor = 0;
  public float mLabelWidth = 0;
  public float mLabelHeight = 0;
  public int mColumnBackgroundColor = 0;
  public int mAlpha = 255;
}
