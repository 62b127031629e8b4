/*
 * Base scene that ties lifecycle events to asset loading. Initialize and resume load images, while
 * pause and release free them. Subclasses override the two resource hooks and call super to add
 * their own assets. An optional TFFade is started by startFadeIn or startFadeOut and advanced each
 * frame by onFadeExecute, which calls afterFade when the fade completes. mNext holds a pending
 * scene that updateScene or a subclass's afterFade hands to SceneManager.
 */
package com.dallelia.app.scene;

import com.dallelia.app.plugins.ui.TFWindowManager;
import com.dallelia.lib.core.GameObject;
import com.dallelia.lib.core.GameObjectManager;
import com.dallelia.lib.core.SceneManager;
import com.dallelia.lib.core.TFScene;
import com.dallelia.lib.effect.TFFade;
import com.dallelia.lib.graphics.TFImageManager;
import com.dallelia.tradelite.R;

/*************************************************************************
 * Game用シーン
 *
 *
 ************************************************************************/
public class GameScene extends TFScene {

	protected TFFade mFade = null;
	protected GameScene mNext = null;

	@Override
	public void onInitialize() {
		onResourceInitialize();
	}

	public void onResourceInitialize() {
		loadImage("number", R.drawable.number);
		loadImage("stringsimple", R.drawable.stringsimple);
		loadImage("fade", R.drawable.fade);
	}

	@Override
	public void onRelease() {
		onResourceRelease();

	}

	/**
	 * Frees the same three keys the load hook loads, so a pause followed by a resume leaves this
	 * base image set as it was.
	 */
	public void onResourceRelease() {
		releaseImage("fade");
		releaseImage("stringsimple");
		releaseImage("number");
	}

	@Override
	public void onExecute() {

	}

	@Override
	public void onDraw() {

	}

	@Override
	public void onPause() {
		onResourceRelease();

	}

	@Override
	public void onResume() {
		onResourceInitialize();

	}

	@Override
	public void beforeFade() {

	}

	@Override
	public void afterFade() {

	}

	public boolean loadImage(String keyname, int resource_id) {
		return TFImageManager.getInstance()
				             .loadImage(keyname, resource_id);
	}

	public void releaseImage(String keyname) {
		TFImageManager.getInstance().releaseImage(keyname);
	}

	public void regist(GameObject object) {
		GameObjectManager.getInstance().regist(object);
	}

	/**
	 * Empties the object and window managers; subclasses call this before super.onInitialize so
	 * objects from the previous scene are not kept.
	 */
	public void resetScene() {
		GameObjectManager.getInstance().clear();
		TFWindowManager.getInstance().clear();
		System.gc();
	}

	@Override
	public void startFadeIn() {
		// With no fade instance set, nothing starts and mIsFade is left unchanged, so afterFade
		// cannot fire from this call.
		if(mFade != null) {
			beforeFade();
			mFade.start();
			mIsFade = true;
		}
	}

	/**
	 * Same steps as startFadeIn; whether the screen fades in or out depends only on the TFFade
	 * subclass set beforehand.
	 */
	@Override
	public void startFadeOut() {
		if(mFade != null) {
			beforeFade();
			mFade.start();
			mIsFade = true;
		}
	}

	public void setFadeInstance(TFFade fade) {
		mFade = fade;
	}

	@Override
	public void onFadeExecute() {
		if(mFade != null && mIsFade) {
			// execute returning true means the fade has ended; afterFade runs before the fade is
			// released and mIsFade stops further steps.
			if(mFade.execute()) {
				afterFade();
				mIsFade = false;
				mFade.release();
			}
		}
	}

	@Override
	public void onFadeDraw() {
		if(mFade != null) {
			mFade.draw();
		}
	}

	public void setNextScene(GameScene scene) {
		mNext = scene;
	}

	public void updateScene() {
		if(mNext != null) {
			SceneManager.getInstance().setNextScene(mNext);
		}
	}
}
