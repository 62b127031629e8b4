/*
 * Base game event whose two execute hooks are empty, so a plain instance does nothing when run.
 */
package com.dallelia.app.objects.events;

import com.dallelia.lib.core.GameObject;

public class GameEvent extends GameObject {
	/**
	 * メッセージなしのイベントを実行
	 */
	public void executeEvent() {
		;
	}
	
	/**
	 * メッセージを出すタイプのイベントを実行
	 */
	public void executeMessage() {
		;
	}
}
