/*
 * Holds the current scene and one queued scene. setNextScene only queues, and updateScene releases
 * the current scene, initializes the queued one, starts its fade-in and makes it current.
 * onExecute runs either the fade step or the scene's own logic, never both, and onDraw paints the
 * scene then its fade layer.
 */
package com.dallelia.lib.core;

import android.content.Context;

import com.dallelia.lib.singleton.SingletonBase;
import com.dallelia.lib.singleton.SingletonManager;

public class SceneManager extends SingletonBase {
	private static SceneManager mInstance = null;

	private TFScene mNext = null;
	private TFScene mNow = null;

	protected Context mContext = null;

	private SceneManager() {
	}

	@Override
	public synchronized void onRelease() {
		if (mNow != null) {
			mNow.onRelease();
			mNow = null;
		}

		if (mNext != null) {
			mNext.onRelease();
			mNext = null;
		}

		if (mContext != null) {
			mContext = null;
		}
	}

	public static SceneManager getInstance() {
		if (mInstance == null) {
			mInstance = new SceneManager();
			SingletonManager.getInstance().regist(mInstance);
		}
		return mInstance;
	}

	@Override
	public void resetInstance() {
		if (mInstance != null)
			mInstance = null;
	}

	public void setContext(Context context) {
		mContext = context;
	}

	public Context getContext() {
		return mContext;
	}

	/**
	 * The first scene is initialized directly and gets no fade-in, unlike scenes swapped in by
	 * updateScene.
	 */
	public synchronized void setFirstScene(TFScene scene) {
		this.mNow = scene;
		this.mNow.onInitialize();
	}

	public synchronized void setNextScene(TFScene scene) {
		// A second call before updateScene replaces the queued scene, and the earlier one is never
		// initialized.
		this.mNext = scene;
	}

	public boolean isUpdateScene() {
		return (this.mNext != null);
	}

	public synchronized void updateScene() {
		if (this.mNext != null) {
			if (this.mNow != null)
				this.mNow.onRelease();
			// The old scene is released before the new one initializes.
			this.mNext.onInitialize();
			this.mNext.startFadeIn();
			this.mNow = this.mNext;
			this.mNext = null;
		}
	}

	public synchronized void onExecute() {
		if (this.mNow != null) {
			if (this.mNow.isFade()) {
				this.mNow.onFadeExecute();
			} else {
				this.mNow.onExecute();
			}
		}
	}

	public synchronized void onDraw() {
		if (this.mNow != null) {
			this.mNow.onDraw();
			// The fade layer is drawn after the scene so it covers it.
			this.mNow.onFadeDraw();
		}
	}

	public void onPause() {
		if (this.mNow != null) {
			this.mNow.onPause();
		}
	}

	public void onResume() {
		if (this.mNow != null) {
			this.mNow.onResume();
		}
	}

	public TFScene getNowScene() {
		return this.mNow;
	}
}
