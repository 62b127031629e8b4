/*
 * Singleton queue that keeps one message object registered with the GameObjectManager at a time.
 * regist shows an object at once if nothing is showing, and otherwise holds it. nextRegist must be
 * called when the shown object is done: it registers the next held object, or marks nothing as
 * showing.
 */
package com.dallelia.app.objects.userinterface;

import com.dallelia.lib.core.GameObject;
import com.dallelia.lib.core.GameObjectManager;
import com.dallelia.lib.singleton.SingletonBase;
import com.dallelia.lib.singleton.SingletonManager;

import java.util.Stack;

//表示中のオブジェクトがある間、後から来たオブジェクトは登録を待たせる
public class ReserveMessageManager extends SingletonBase {
	
	private static ReserveMessageManager mInstance = null;
	
	protected ReserveMessageManager() {
		mObjectList = new Stack<GameObject>();
	}
	
	public static ReserveMessageManager getInstance() {
		if (mInstance == null) {
			mInstance = new ReserveMessageManager();
			SingletonManager.getInstance().regist(mInstance);
		}
		return mInstance;
	}
	
	/**
	 * Only drops the static reference; the next getInstance builds a new, empty manager.
	 */
	public void resetInstance() {
		if (mInstance != null) {
			mInstance = null;
		}
	}


	public void regist(GameObject object) {
		if (mShowObject == null) {
			mShowObject = object;
			GameObjectManager.getInstance().regist(object);
		} else {
			// Held objects sit in a Stack, so pop returns them last in, first out: with A shown
			// and B then C held, C is shown before B.
			mObjectList.add(object);
		}
	}

	public void nextRegist() {
		if (mObjectList.size() == 0) {
			mShowObject = null;
		} else {
			GameObject object = mObjectList.pop();
			mShowObject = object;
			GameObjectManager.getInstance().regist(object);
		}
	}

	//----------------------------------
	protected GameObject mShowObject = null;
	protected Stack<GameObject> mObjectList = null;
}
