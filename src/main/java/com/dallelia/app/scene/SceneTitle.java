/*
 * Builds the title screen. Initialization resets the scene, registers a map backdrop, logo,
 * press-start prompt and four corner buttons with the shared GameObjectManager, then may show an
 * interstitial ad. Resource setup loads the images those objects draw under fixed keys and starts
 * the title music, and resource release frees the same keys. Each frame runs and draws every
 * registered object through the manager.
 */
package com.dallelia.app.scene;

import android.app.Activity;

import com.revolabinc.goodad.goodADSDK;
import com.dallelia.app.objects.map.FullMap;
import com.dallelia.app.objects.userinterface.PressStart;
import com.dallelia.app.objects.userinterface.TitleLogo;
import com.dallelia.app.objects.userinterface.button.TitleButton;
import com.dallelia.app.plugins.ui.TFScrollPad;
import com.dallelia.app.plugins.ui.TFUIObject;
import com.dallelia.lib.core.GameObjectManager;
import com.dallelia.lib.graphics.TFGraphics;
import com.dallelia.lib.sounds.TFSoundManager;
import com.dallelia.lib.util.TFCore;
import com.dallelia.tradelite.R;

public class SceneTitle extends GameScene {
	protected boolean mIsTap = false;
	protected int mCount = 0;

	@Override
	public void onInitialize() {
		this.resetScene();
		super.onInitialize();
		regist(new FullMap(false));

		TitleLogo logo = new TitleLogo();
		logo.toPositionCenterx();
		regist(logo);

		// The prompt's top sits 248 pixels above the bottom edge, so on a 720-pixel-high screen it
		// lands at y=472.
		regist(new PressStart().toPositionCenterx()
				.setPosy(TFGraphics.getInstance().getScreenHeight() - 228.f - 20.f));

		// Buttons 0 and 1 sit at x=10 and buttons 2 and 3 at screenWidth-74, in rows 160 and 80
		// pixels above the bottom; on a 1280x720 screen that gives x=1206 and rows y=560 and
		// y=640.
		regist(new TitleButton(0)
				.setPos(10, TFGraphics.getInstance().getScreenHeight() - 160));
		regist(new TitleButton(1)
				.setPos(10, TFGraphics.getInstance().getScreenHeight() - 80));
		regist(new TitleButton(2)
				.setPos(TFGraphics.getInstance().getScreenWidth() - 74, TFGraphics.getInstance().getScreenHeight() - 160));
		regist(new TitleButton(3)
				.setPos(TFGraphics.getInstance().getScreenWidth() - 74, TFGraphics.getInstance().getScreenHeight() - 80));
		
		Activity activity = (Activity)TFCore.getInstance().getContext();
        // The ad is requested only when the context is a non-null Activity and no ad is already
        // showing, so re-entering the title does not stack a second one.
        if (activity != null && goodADSDK.isShowing(activity) == false) {
			goodADSDK.showInterstitial(activity, null, false, true);	
		}
	}

	@Override
	public void onResourceInitialize() {
		super.onResourceInitialize();
		// ui
		TFScrollPad.loadImage();
		TFUIObject.loadUIObjectImages();
		// imgs
		loadImage("fullmap", R.drawable.map);
		loadImage("title_image", R.drawable.title);
		loadImage("title_mark", R.drawable.titlemark);
		loadImage("press_start", R.drawable.press_start);
		loadImage("title_button", R.drawable.titlebutton);
		// sound
		TFSoundManager.getInstance().loadSound("bgm_title", R.raw.funenotabi);
		// Music starts as soon as its sound is loaded, during resource setup rather than in
		// onInitialize.
		TFSoundManager.getInstance().play("bgm_title", true);
	}

	@Override
	public void onResourceRelease() {
		super.onResourceRelease();
		// ui
		TFScrollPad.releaseImage();
		TFUIObject.releaseUIObjectImages();
		// imgs
		releaseImage("fullmap");
		releaseImage("title_image");
		releaseImage("title_mark");
		releaseImage("press_start");
		releaseImage("title_button");
		// sound
		TFSoundManager.getInstance().releaseSound("bgm_title");
	}

	@Override
	public void onExecute() {
		GameObjectManager.getInstance().onExecute();
	}

	@Override
	public void onDraw() {
		// Exceptions thrown while drawing are printed and swallowed, so they do not propagate to
		// the caller of onDraw.
		try {
			GameObjectManager.getInstance().onDraw();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Left empty, so a finished fade triggers no scene change from the title itself.
	 */
	@Override
	public void afterFade() {
	}
}
