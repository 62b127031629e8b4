package com.dallelia.app.plugins.ui;

/**
 * @brief Loadingをユーザ空間から扱う為の物。単なるコールバック処理
 * @note Dialogが終了する、を、終了プロセスに読み替えた物と考えれば良い。
 */
public class TFLoadingCallback
{
	/**
	 * Nothing here sets mIsKill, so a subclass must set it for the window to close.
	 */
	protected boolean mIsKill = false;
	// 終了以外は自分で定義する
	public void onExecute(){}
	// 呼ばれたら自分でkillを実行する
	public boolean isKill(){ return mIsKill; }
}
