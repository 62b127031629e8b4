/*
 * Asks the manager's authUser with GameFrame.AUTH_KEY once a second until a non-empty code comes
 * back, then stores it with setAuthCode and returns it. Any exception, such as an interrupted
 * sleep, returns "" and stores nothing.
 */
package com.dallelia.app.plugins.tfcontents;

import android.os.AsyncTask;

import com.dallelia.app.main.GameFrame;

/**
 * TFAuthUserAsyncTask
 * 認証コード取得非同期処理
 */
public class TFAuthUserAsyncTask extends AsyncTask<String, Void, String> {

	@Override
	protected String doInBackground(String... params) {

		String auth_code = "";

		try{

			// 認証コードが取得できるまで1秒間隔で再試行
			while (true) {

				// Uses the UUID the manager already holds, so one must be set before this task
				// runs.
				auth_code = TFContentsManager.getInstance().authUser(GameFrame.AUTH_KEY);

				if (auth_code != null) {
					if (auth_code.length() > 0)  {
						break;
					}
				}

				Thread.sleep(1000);
			}
		} catch (Exception e) {
			return "";
		}

		if (auth_code != null) {

			// 認証コード保存
			TFContentsManager.getInstance().setAuthCode(auth_code);
		}

		return auth_code;

	}

	// バックグラウンド処理後、呼ばれる
	@Override
	protected void onPostExecute(String result) {
	}

}
