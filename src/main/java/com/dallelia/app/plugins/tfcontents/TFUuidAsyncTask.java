/*
 * Calls generateUser until it returns a non-empty UUID, waiting one second between tries, then
 * stores it on the manager and in the local file and returns it. Any exception returns "" and
 * saves nothing.
 */
package com.dallelia.app.plugins.tfcontents;

import android.os.AsyncTask;

/**
 * TFUuidAsyncTask
 * ユーザーUUID取得非同期処理
 */
public class TFUuidAsyncTask extends AsyncTask<String, Void, String> {
	
	@Override
	protected String doInBackground(String... params) {
	
		String uuid =  TFContentsManager.getInstance().generateUser();
	
		try{
	
			// UUIDが取得できるまで1秒間隔で再試行
			while (true) {
	
				if (uuid != null) {
					if (uuid.length() > 0) {
						break;
					}
				}
	
				Thread.sleep(1000);
				uuid = TFContentsManager.getInstance().generateUser();
			}
	
		} catch (Exception e) {
			return "";
		}
	
		if (uuid != null) {
	
			// ユーザーUUID保存
			TFContentsManager.getInstance().setUuid(uuid);
			// Must follow setUuid, because the file writer reads the manager's current UUID.
			TFContentsManager.getInstance().writeUuidToLocalFile();
		}
	
		return uuid;
	}
	
	// バックグラウンド処理後、呼ばれる
	@Override
	protected void onPostExecute(String result) {
	}
	
}
