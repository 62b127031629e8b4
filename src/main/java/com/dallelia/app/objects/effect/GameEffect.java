/*
 * Base type for effects; it holds an optional target object, a counter and a callback that
 * subclasses set and use.
 */
package com.dallelia.app.objects.effect;

import com.dallelia.app.plugins.ui.TFUIObjectCallback;
import com.dallelia.lib.core.GameObject;
import com.dallelia.lib.util.TFCounter;

public class GameEffect extends GameObject {
	protected GameObject mObject = null;
	protected TFCounter mCounter = null;	
	protected TFUIObjectCallback mCallback = null;

	public GameEffect(GameObject obj) {
		mObject = obj;
	}
}
