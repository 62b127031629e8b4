/*
 * Keeps the scene's objects in two lists. regist initializes an object at once but parks it in a
 * pending list; each onExecute then runs enabled, shown objects in execute-priority order, tests
 * collisions, drops killed objects, and only then moves pending objects into the active list.
 * onDraw sorts the active list by draw priority and draws shown objects unless paused. Both lists
 * are guarded by synchronizing on the list objects themselves, and the instance registers with
 * SingletonManager on first use.
 */
package com.dallelia.lib.core;

import com.dallelia.app.TFObjectType;
import com.dallelia.lib.singleton.SingletonBase;
import com.dallelia.lib.singleton.SingletonManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;

public class GameObjectManager extends SingletonBase {
	private static GameObjectManager mInstance = null;

	/**
	 * Active objects, reordered in place by each execute and draw pass.
	 */
	protected ArrayList<GameObject> mObjectList = null;
	/**
	 * Objects registered since the last execute pass; getGameObjectByID searches it too, so a new
	 * object can be found before it first runs.
	 */
	protected ArrayList<GameObject> mRegistYetList = null;
	protected boolean mIsPause = false;

	protected Comparator<GameObject> mExecuteCompareInstance;

	protected Comparator<GameObject> mDrawCompareInstance;

	private GameObjectManager() {
		mObjectList = new ArrayList<GameObject>();
		mRegistYetList = new ArrayList<GameObject>();
		// Orders by ascending execute priority; Collections.sort is stable, so equal priorities
		// keep their insertion order.
		mExecuteCompareInstance = new Comparator<GameObject>() {
			@Override
			public int compare(GameObject src, GameObject src2) {
				int src_priority = src.getExecutePriority();
				int src2_priority = src2.getExecutePriority();

				int result = 0;

				if (src_priority < src2_priority)
					result = -1;
				else if (src_priority > src2_priority)
					result = 1;

				return result;
			}
		};

		// Ascending draw priority means lower values draw first and so appear behind higher ones.
		mDrawCompareInstance = new Comparator<GameObject>() {
			@Override
			public int compare(GameObject src, GameObject src2) {
				int src_priority = src.getDrawPriority();
				int src2_priority = src2.getDrawPriority();

				int result = 0;
				if (src_priority < src2_priority)
					result = -1;
				else if (src_priority > src2_priority)
					result = 1;

				return result;
			}
		};
	}

	public static GameObjectManager getInstance() {
		if (mInstance == null) {
			mInstance = new GameObjectManager();
			SingletonManager.getInstance().regist(mInstance);
		}
		return mInstance;
	}

	@Override
	public void resetInstance() {
		mInstance = null;
	}

	/**
	 * The iterator pass removes only non-null entries; the following clear empties whatever is
	 * left, nulls included.
	 */
	public void clear() {
		synchronized (mObjectList) {
			for (Iterator<GameObject> i = mObjectList.iterator(); i.hasNext();) {
				if (i.next() != null)
					i.remove();
			}
			mObjectList.clear();
		}
		synchronized (mRegistYetList) {
			for (Iterator<GameObject> i = mRegistYetList.iterator(); i.hasNext();) {
				if (i.next() != null)
					i.remove();
			}
			mRegistYetList.clear();
		}
	}

	/**
	 * onInitialize runs on the calling thread before queuing, so the object is set up but is
	 * neither executed nor drawn until the next onExecute moves it across.
	 */
	public boolean regist(GameObject obj) {
		obj.onInitialize();
		synchronized (mRegistYetList) {
			return mRegistYetList.add(obj);
		}
	}

	/**
	 * Calls onRelease before taking the object out, unlike a kill; the pending list is not
	 * searched.
	 */
	public boolean remove(GameObject obj) {
		synchronized (mObjectList) {
			obj.onRelease();
			return this.mObjectList.remove(obj);
		}
	}

	/**
	 * Removes every object with the given ID, without calling onRelease, and reports whether any
	 * matched.
	 */
	public boolean remove(int objid) {
		synchronized (mObjectList) {
			boolean result = false;

			for (Iterator<GameObject> i = mObjectList.iterator(); i.hasNext();) {
				GameObject obj = i.next();

				if (obj != null) {
					if (obj.getID() == objid) {
						i.remove();
						result = true;
					}
				}
			}
			return result;
		}
	}

	public GameObject getGameObjectByID(int objid) {
		int size = mObjectList.size();
		for (int i = 0; i < size; i++) {
			GameObject obj = mObjectList.get(i);
			if (obj.getID() == objid) {
				return obj;
			}
		}
		size = mRegistYetList.size();
		for (int i = 0; i < size; i++) {
			GameObject obj = mRegistYetList.get(i);
			if (obj.getID() == objid) {
				return obj;
			}
		}
		return null;
	}

	public ArrayList<GameObject> getGameObjectList() {
		return this.mObjectList;
	}

	public void onExecute() {
		synchronized (mObjectList) {
			Collections.sort(mObjectList, mExecuteCompareInstance);
			for (Iterator<GameObject> i = mObjectList.iterator(); i.hasNext();) {
				synchronized (mObjectList) {
					GameObject obj = i.next();
					if (obj != null) {
						if (obj.isEnable() == true && obj.isShow() == true) {
							obj.onExecute();
						}
					}
				}
			}
			// Collision runs after every object has executed and before the kill sweep, so it sees
			// this frame's positions and killed objects still collide once.
			onCollision();
			// Killed objects leave the list here without an onRelease call.
			for (Iterator<GameObject> i = mObjectList.iterator(); i.hasNext();) {
				synchronized (i) {
					GameObject obj = i.next();
					if (obj != null) {
						if (obj.isKill() == true) {
							i.remove();
						}
					}
				}
			}
			// move objects registered during this frame into the active list
			synchronized (mRegistYetList) {
				// Runs last so objects registered during this frame, including from onExecute or
				// collision callbacks, first execute on the next frame.
				for (Iterator<GameObject> i = mRegistYetList.iterator(); i.hasNext();) {
					GameObject obj = i.next();
					if (obj != null) {
						mObjectList.add(obj);
						i.remove();
					}
				}
			}
		}
	}

	public void onDraw() {
		// Pause is checked both before and inside the loop, so it can stop a draw pass partway
		// through.
		if (mIsPause == true)
			return;
		if (mObjectList.size() == 0)
			return;
		synchronized (mObjectList) {
			Collections.sort(mObjectList, mDrawCompareInstance);
			Iterator<GameObject> i = mObjectList.iterator();
			while (i.hasNext() == true) {
				GameObject obj = i.next();
				if (obj == null)
					continue;
				if (mIsPause == true)
					break;

				if (obj.isShow() == true) {
					obj.onDraw();
				}
			}
		}
	}

	public void onCollision() {
		final ArrayList<GameObject> obj_list = mObjectList;
		final int size = obj_list.size();
		for (int i = 0; i < size; i++) {
			GameObject obj = obj_list.get(i);
			// Every ordered pair of distinct typed, enabled objects is tested, so an overlapping
			// pair is reported to both sides; visibility is not checked.
			if (obj.getObjectType() == TFObjectType.NONE || obj.isEnable() == false)
				continue;
			for (int j = 0; j < size; j++) {
				GameObject target_obj = obj_list.get(j);
				if (target_obj.getObjectType() == TFObjectType.NONE)
					continue;
				if (target_obj.equals(obj))
					continue;
				if (target_obj.isEnable() == false)
					continue;
				if (target_obj.checkCollision(obj)) {
					target_obj.collisionObject(obj);
				}
			}
		}
	}

	public void pause() {
		this.mIsPause = true;
	}

	public void resume() {
		this.mIsPause = false;
	}

	public boolean isPause() {
		return this.mIsPause;
	}
}
