/*
 * Supplies empty lifecycle and click hooks, which callers subclass anonymously, overriding only
 * what they need.
 */
package com.dallelia.app.plugins.ui;

/*****************************************************************************
 * ユーザーインターフェースへのコールバック
 ****************************************************************************/
public class TFUIObjectCallback {

  public void beforeShow() {
  }

  public void afterShow() {
  }

  public void beforeKill() {
  }

  public void afterKill() {
  }

  public void onClick(TFUIObject object) {
  }
}
