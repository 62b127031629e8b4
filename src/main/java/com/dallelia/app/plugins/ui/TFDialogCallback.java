package com.dallelia.app.plugins.ui;

/* << クラス TFDialogCallback >>
  説明
  ダイアログを構成して、いずれかのボタンが押された場合に、呼び出されるコールバック。
  ボタンごとへのイベントが提供される。これらをオーバライドして、処理を書き込む。
 */
public class TFDialogCallback {

	// OKボタンが押された場合に呼び出される。
	// YesNo以外のダイアログを利用した場合、こちらを呼び出す。
	public void onClickOK(){}
	// Yesボタンが押された場合に呼び出される。
	// YesNoのダイアログを利用した場合、こちらを呼び出す。
	public void onClickYes(){}
	// Noボタンが押された場合に呼び出される。
	// YesNoのダイアログを利用した場合、こちらを呼び出す。
	public void onClickNo(){}

	// killの後に処理したい内容があれば、それを記述する。
	public void afterKill(){}
}
