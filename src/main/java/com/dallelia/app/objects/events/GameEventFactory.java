/*
 * create ignores type and returns a new plain GameEvent on each call.
 */
package com.dallelia.app.objects.events;

/**
 * ゲームのイベント生成ファクトリ
 */
public class GameEventFactory {
	public static GameEvent create(int type) {
		GameEvent event = new GameEvent();
		return event;
	}
}
