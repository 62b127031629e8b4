/*
 * Ending scene that shows the map and title logo, then steps through six staff-credit images and
 * returns to the title on a tap once the last one is up. onInitialize clears old objects, loads
 * assets, registers the map and logo, and creates a TFCounter with 600. Each onExecute counts it,
 * and when it hits its limit mPhase advances. onDraw chooses the credit image from mPhase. A tap
 * in phase 6 calls toTitle, which arms a fade-out; afterFade then switches to SceneTitle because
 * mIsTap is set.
 */
package com.dallelia.app.scene;

import com.dallelia.app.objects.map.FullMap;
import com.dallelia.app.objects.userinterface.TitleLogo;
import com.dallelia.app.plugins.fade.TFFadeOut;
import com.dallelia.app.plugins.ui.TFScrollPad;
import com.dallelia.app.plugins.ui.TFUIObject;
import com.dallelia.lib.core.GameObjectManager;
import com.dallelia.lib.core.SceneManager;
import com.dallelia.lib.graphics.TFDrawInfo;
import com.dallelia.lib.graphics.TFGraphics;
import com.dallelia.lib.inputs.TFInput;
import com.dallelia.lib.sounds.TFSoundManager;
import com.dallelia.lib.util.TFCounter;
import com.dallelia.lib.util.Utility;
import com.dallelia.tradelite.R;

/*************************************************************************
 * エンディング用シーン
 *
 *
 ************************************************************************/
public class SceneEnding extends GameScene {

	protected boolean mIsTap = false;
	protected TFCounter mCounter = null;
	protected TitleLogo mLogo = null;
	protected int mPhase = 0;
	protected TFDrawInfo mDrawInfo = null;

	@Override
	public void onInitialize() {
		resetScene();
		super.onInitialize();
		regist(new FullMap(false));
		mLogo = new TitleLogo();
		mLogo.toPositionCenterx();
		regist(mLogo);
		mCounter = new TFCounter(600);
		mDrawInfo = new TFDrawInfo();
	}

	@Override
	public void onResourceInitialize() {
		super.onResourceInitialize();
		TFScrollPad.loadImage();
		TFUIObject.loadUIObjectImages();
		loadImage("fullmap",    R.drawable.map);
		loadImage("title_image", R.drawable.title);
		loadImage("title_mark", R.drawable.titlemark);
		loadImage("press_start", R.drawable.press_start);
		loadImage("staffrole1", R.drawable.staffrole);
		loadImage("staffrole2", R.drawable.staffrole2);
		loadImage("staffrole3", R.drawable.staffrole3);
		loadImage("staffrole4", R.drawable.staffrole4);
		loadImage("staffrole5", R.drawable.staffrole5);
		loadImage("staffrole6", R.drawable.staffrole6);
		TFSoundManager.getInstance().loadSound("bgm_ending", R.raw.song_minami_karenaihana);
		TFSoundManager.getInstance().play("bgm_ending", true);
	}

	@Override
	public void onResourceRelease() {
		super.onResourceRelease();
		TFScrollPad.releaseImage();
		TFUIObject.releaseUIObjectImages();
		releaseImage("fullmap");
		releaseImage("title_image");
		releaseImage("title_mark");
		releaseImage("press_start");
		releaseImage("staffrole1");
		releaseImage("staffrole2");
		releaseImage("staffrole3");
		releaseImage("staffrole4");
		releaseImage("staffrole5");
		releaseImage("staffrole6");
		TFSoundManager.getInstance().releaseSound("bgm_ending");
	}


	@Override
	public void onExecute() {
		mCounter.count();
		if(mCounter.isLimit()) {
			// Phase 0 shows only the map and logo; entering phase 1 kills the logo as the first
			// credit image appears.
			mPhase += 1;
			if(mPhase == 1) {
				mLogo.kill();
			}
			// Capping at 6 keeps the last credit image on screen and leaves the scene in the only
			// phase that reacts to input.
			if(mPhase >= 6) {
				mPhase = 6;
			}
		}
		GameObjectManager.getInstance().onExecute();
		// Only phase 6 checks touches, so taps during earlier credits do nothing.
		switch(mPhase) {
			case 6:
				if(TFInput.getInstance().isTouch(1)) {
					toTitle();
				}
			break;
		}
	}

	@Override
	public void onDraw() {
		final int w = 512;
		final int h = 480;
		try {
			TFGraphics g = TFGraphics.getInstance();
			float sw = g.getScreenWidth();
			GameObjectManager.getInstance().onDraw();
			// Every credit image is drawn 512 by 480 and centred vertically on the screen.
			mDrawInfo.setSize(0.0f, 0.0f).setSize(w,  h);
			switch(mPhase) {
			// Odd phases draw at the left edge and even phases at screen width minus 512, so
			// credits alternate sides; on an 800-wide screen even phases start at x 288.
			case 1:
				g.drawFast("staffrole1", 0.0f, Utility.calcCenter(g.getScreenHeight(), h), mDrawInfo, 255);
				break;
			case 2:
				g.drawFast("staffrole2", sw - w, Utility.calcCenter(g.getScreenHeight(), h), mDrawInfo, 255);
				break;
			case 3:
				g.drawFast("staffrole3", 0.0f, Utility.calcCenter(g.getScreenHeight(), h), mDrawInfo, 255);
				break;
			case 4:
				g.drawFast("staffrole4", sw - w, Utility.calcCenter(g.getScreenHeight(), h), mDrawInfo, 255);
				break;
			case 5:
				g.drawFast("staffrole5", 0.0f, Utility.calcCenter(g.getScreenHeight(), h), mDrawInfo, 255);
				break;
			case 6:
				g.drawFast("staffrole6", sw - w, Utility.calcCenter(g.getScreenHeight(), h), mDrawInfo, 255);
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void afterFade() {
		// フェード後の処理
		if(mIsTap) {
			SceneManager.getInstance().setNextScene(mNext);
		}
	}

	/**
	 * mNext and the fade must be in place before startFadeOut, which does nothing when no fade
	 * instance is set.
	 */
	public void toTitle() {
		mNext = new SceneTitle();
		setFadeInstance(new TFFadeOut());
		startFadeOut();
		mIsTap = true;
	}
}
