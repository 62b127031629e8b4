/*
 * Builds a 700 by 400 debug window with two tab buttons on top, a close button along the bottom, a
 * two-column name/value list and a message box. updateTab shows only one of the list and the box
 * at a time, chosen by mSelectTab, which the tab callbacks set. Callers feed the window text
 * through addMessage and rows through addListViewItem. Closing kills the window together with its
 * registered children.
 */
package com.dallelia.app.plugins.ui;

public class TFUIDebugWindow extends TFWindow {
  protected TFListView mListView = null;
  protected TFMessageBox mMessageBox = null;
  protected int mSelectTab = 0;
  public static final int TAB_LISTVIEW = 0;
  public static final int TAB_MESSAGEBOX = 1;

  public TFUIDebugWindow() {
    // With no callback, the one-argument TFWindow constructor also pushes this window onto
    // TFWindowManager as the top window.
    super(null);
    // Must come before the children are built, because their widths and positions are computed
    // from mWidth and mHeight.
    setSize(700, 400);

    // This changes only this window's own skin, since every TFUIObject creates its own
    // TFSkinDefault.
    mSkin.mAlpha = 190;

    // リストビューへ切り替えタブ
    TFButton tab_listview = new TFButton("ListView", 0, 0, mWidth/2, 40,
        new TFUIObjectCallback() {
      public void onClick(TFUIObject object) {
        mSelectTab = TAB_LISTVIEW;
        updateTab();
      };
    });
    registUIObject(tab_listview);

    // メッセージボックスへ切り替えタブ
    TFButton tab_message = new TFButton("Message", mWidth/2, 0, mWidth/2, 40,
        new TFUIObjectCallback() {
      public void onClick(TFUIObject object) {
        mSelectTab = TAB_MESSAGEBOX;
        updateTab();
      };
    });
    registUIObject(tab_message);

    // 閉じるボタン
    TFButton button = new TFButton("Close", 0, mHeight - 40, mWidth, 40,
        new TFUIObjectCallback() {
      public void onClick(TFUIObject object) {
        // The window's kill releases and kills every registered child and removes the window from
        // the manager's stack.
        kill();
      };
    });
    registUIObject(button);

    // リストビュー
    mListView = new TFListView(this, 10, 70, 5, 10, null);
    mListView.addColumn("name", mWidth/2 - 30, 1);
    mListView.addColumn("value", mWidth/2 - 30, 1);
    registUIObject(mListView);

    // メッセージボックス
    mMessageBox = new TFMessageBox(10, 50, mWidth - 20, mHeight - 50 - button.getHeight() - 10);
    registUIObject(mMessageBox);
    mMessageBox.hidden();

    // The window opens on the message tab, which also leaves the list hidden.
    mSelectTab = TAB_MESSAGEBOX;
    updateTab();
  }

  /*********************************************************************
   * 情報消去
   ********************************************************************/
  public void clearAll() {
    clearMessageBox();
    clearListView();
  }

  /*********************************************************************
   * メッセージボックスを消去
   ********************************************************************/
  public void clearMessageBox() {
    mMessageBox.clear();
  }

  /*********************************************************************
   * リストビューを消去
   ********************************************************************/
  public void clearListView() {
    mListView.getListViewResources().clear();
  }

  /*********************************************************************
   * リストビューの中身を追加
   ********************************************************************/
  public void addListViewItem(String name, String value, int color) {
    TFListViewItems items = new TFListViewItems();
    // The name item goes first and the value item second, matching the order of the two columns
    // added in the constructor.
    items.mItemList.add(new TFListViewItem(name, 1, color));
    items.mItemList.add(new TFListViewItem(value, 1, color));
    mListView.addData(items);
  }

  /*********************************************************************
   * リストビューに追加
   ********************************************************************/
  public void addListViewItem(String name, int value, int color) {
    // String concatenation gives decimal text, so 5 becomes "5" and 2.5 becomes "2.5".
    addListViewItem(name, "" + value, color);
  }

  /********************************************************************
   * リストビューに追加
   ********************************************************************/
  public void addListViewItem(String name, double value, int color) {
    addListViewItem(name, "" + value, color);
  }

  /********************************************************************
   * メッセージの追加
   ********************************************************************/
  public void addMessage(String str) {
    mMessageBox.addText(str);
  }

  /********************************************************************
   * タブを切り替え
   ********************************************************************/
  public void updateTab() {
    if (mSelectTab == TAB_LISTVIEW) {
      mListView.show();
      mMessageBox.hidden();
    } else if (mSelectTab == TAB_MESSAGEBOX) {
      mListView.hidden();
      mMessageBox.show();
    }
  }
}
