/*
 * A lazily created singleton, registered with SingletonManager, that keeps a stack of windows. The
 * last pushed window is the top one that TFWindow lets execute. resetInstance drops the static
 * reference, so the next getInstance builds a fresh, empty stack.
 */
package com.dallelia.app.plugins.ui;

import com.dallelia.lib.singleton.SingletonBase;
import com.dallelia.lib.singleton.SingletonManager;

import java.util.Stack;

public class TFWindowManager extends SingletonBase {
  protected static TFWindowManager mUIInstance = null;
  protected Stack<TFWindow> mWindowList = null;
  protected int mLevel = 0;

  private TFWindowManager() {
    mWindowList = new Stack<TFWindow>();
  }

  public static TFWindowManager getInstance() {
    if (mUIInstance == null) {
      mUIInstance = new TFWindowManager();
      SingletonManager.getInstance().regist(mUIInstance);
    }
    return mUIInstance;
  }

  @Override
  public void resetInstance() {
    if (mUIInstance != null) {
      mUIInstance = null;
    }
  }

  public void setTopWindow(TFWindow window) {
    mWindowList.push(window);
  }

  /*************************************************************
   * 任意のウィンドウを取り除く
   *************************************************************/
  public void cancelWindow(TFWindow window) {
    // Removes the first matching entry wherever it sits, not only the top, so a window pushed
    // twice still leaves one copy.
    mWindowList.remove(window);
  }

  public TFWindow getTopWindow() {
    if (mWindowList == null || mWindowList.empty()) {
      return null;
    }
    return mWindowList.peek();
  }

  public void clear() {
    mWindowList.clear();
  }
}
