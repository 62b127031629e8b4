/*
 * Logo splash that fades the logo in and out by stepping its alpha each frame, then requests the
 * title scene; a tap skips straight there. While it runs the sound volume is set to zero, and the
 * previous volume is restored when resources are released.
 */
package com.dallelia.app.scene;

import com.dallelia.lib.core.SceneManager;
import com.dallelia.lib.graphics.TFDrawInfo;
import com.dallelia.lib.graphics.TFGraphics;
import com.dallelia.lib.graphics.TFImageManager;
import com.dallelia.lib.inputs.TFInput;
import com.dallelia.lib.sounds.TFSoundManager;
import com.dallelia.lib.util.Utility;
import com.dallelia.tradelite.R;

/*************************************************************************
 * ロゴ表示用シーン
 *
 *
 ************************************************************************/
public class SceneLogo extends GameScene {

	protected static final int COUNT_SPEED = 3;
	public static int SOUND_VOLUME_COUNT = 5;

	protected int mSpeed = 0;
	/**
	 * The logo alpha, 0 to 255.
	 */
	protected int mAlpha = 0;
	protected TFDrawInfo mDrawInfo = null;
	protected int mBeforeVolume = 0;

	@Override
	public void onResourceInitialize() {
		super.onResourceInitialize();
		TFImageManager.getInstance().loadImage("logo", R.drawable.logo);
		mSpeed = COUNT_SPEED;
		mDrawInfo = new TFDrawInfo();
		mBeforeVolume = TFSoundManager.getInstance().getVolume();
		// Multiplying by 0 makes this zero whatever the maximum volume is, so the splash plays
		// silent.
		TFSoundManager.getInstance().setVolume(TFSoundManager.getInstance().getMaxVolume() * 0 / SOUND_VOLUME_COUNT);
	}

	@Override
	public void onResourceRelease() {
		super.onResourceRelease();
		TFImageManager.getInstance().releaseImage("logo");
		TFSoundManager.getInstance().setVolume(mBeforeVolume);
	}

	@Override
	public void onExecute() {
		if(TFInput.getInstance().isTouch(1)) {
			SceneManager.getInstance().setNextScene(new SceneTitle());
		} else {
			// With speed 3, alpha reaches 255 on step 85, is clamped and reversed on step 86,
			// falls back to 0 on step 171, and drops below zero on step 172, when the title is
			// requested.
			mAlpha += mSpeed;
			if(mAlpha > 255) {
				mAlpha = 255;
				mSpeed *= -1;
			}
			if(mAlpha < 0) {
				SceneManager.getInstance().setNextScene(new SceneTitle());
				// Clamping and reversing again means any further frames before the switch start a
				// new fade-in instead of going negative.
				mAlpha = 0;
				mSpeed *= -1;
			}
		}
	}

	@Override
	public void onDraw() {
		mDrawInfo.clear();
		mDrawInfo.setSize(512f, 128f);
		TFGraphics.getInstance().drawImage("logo",
				Utility.calcCenter(TFGraphics.getInstance().getScreenWidth(), 512f),
				Utility.calcCenter(TFGraphics.getInstance().getScreenHeight(), 128f),
				mDrawInfo, mAlpha);
	}

	@Override
	public void afterFade() {
		SceneManager.getInstance().setNextScene(new SceneTitle());
	}
}
