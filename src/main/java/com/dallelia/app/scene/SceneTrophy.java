/*
 * Shows the trophy list. It loads trophy data, stacks one plate per trophy name down the screen
 * inside a plate group, adds a back button, and fades in. Tapping the back button sets mIsTap and
 * starts a fade-out, and afterFade then queues the title scene. The image keys loaded in
 * onResourceInitialize must match those released in onResourceRelease.
 */
package com.dallelia.app.scene;

import com.dallelia.app.plugins.fade.TFFadeIn;
import com.dallelia.app.plugins.fade.TFFadeOut;
import com.dallelia.app.plugins.trophy.TFTrophyManager;
import com.dallelia.app.plugins.trophy.TFTrophyPlate;
import com.dallelia.app.plugins.trophy.TFTrophyPlateGroup;
import com.dallelia.app.plugins.ui.TFCommonBack;
import com.dallelia.app.plugins.ui.TFCommonBackTitle;
import com.dallelia.app.plugins.ui.TFCommonUIButton;
import com.dallelia.app.plugins.ui.TFUIObject;
import com.dallelia.app.plugins.ui.TFUIObjectCallback;
import com.dallelia.lib.core.GameObjectManager;
import com.dallelia.lib.core.SceneManager;
import com.dallelia.lib.graphics.TFDrawInfo;
import com.dallelia.lib.graphics.TFGraphics;
import com.dallelia.lib.polygon.TFPolygonSquare;
import com.dallelia.tradelite.R;

public class SceneTrophy extends GameScene {

	protected boolean mIsTap = false;
	protected int mCount = 0;
	protected TFPolygonSquare mSquare = null;
	protected TFDrawInfo mDrawInfo = null;

	@Override
	public void onInitialize() {
		this.resetScene();
		super.onInitialize();

		regist(new TFCommonBack());

		regist(new TFCommonBackTitle());

		TFTrophyManager.getInstance().load();
		// Trophy data must be loaded before the count is read, because the count sizes the plate
		// loop.
		final int size = TFTrophyManager.getInstance().getNameCount();

		TFTrophyPlateGroup trophy_group = new TFTrophyPlateGroup();
		for (int i = 0; i < size; i++) {
			TFTrophyPlate plate = new TFTrophyPlate(i);
			// Plates stack with a 30-pixel gap starting at y=100; with 80-pixel plates, plate 0
			// sits at 100, plate 1 at 210 and plate 2 at 320.
			plate.toPositionCenterx().setPosy(i * (plate.getHeight() + 30) + 100);
			// Each plate is registered with the manager and also with the group, so it executes
			// and draws as its own object while the group keeps a reference to it.
			regist(plate);
			trophy_group.regist(plate);
		}
		regist(trophy_group);

		regist(new TFCommonUIButton(1, new TFUIObjectCallback() {
			@Override
			public void onClick(TFUIObject obj) {
				// mIsTap is set before the fade-out starts because afterFade uses it to tell this
				// fade apart from the opening fade-in.
				mIsTap = true;
				mFade = new TFFadeOut();
				startFadeOut();
			}
		}).setPosx(10).setPosy(TFGraphics.getInstance().getScreenHeight() - 100));

		mFade = new TFFadeIn();
		startFadeIn();
	}

	@Override
	public void onResourceInitialize() {
		super.onResourceInitialize();
		// ui
		TFUIObject.loadUIObjectImages();
		// imgs
		loadImage("uiback", R.drawable.uiback);
		loadImage("plate", R.drawable.plate);
		loadImage("trophy_cup", R.drawable.trophy_icon);
		loadImage("common_ui_button", R.drawable.common_ui_button);
	}

	@Override
	public void onResourceRelease() {
		super.onResourceRelease();
		// ui
		TFUIObject.releaseUIObjectImages();
		// imgs
		releaseImage("uiback");
		releaseImage("plate");
		releaseImage("trophy_cup");
		releaseImage("common_ui_button");
	}

	@Override
	public void onExecute() {
		GameObjectManager.getInstance().onExecute();
	}

	@Override
	public void onDraw() {
		try {
			GameObjectManager.getInstance().onDraw();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void afterFade() {
		if (mIsTap) {
			// setNextScene only records the title scene; SceneManager.updateScene performs the
			// actual switch later.
			SceneManager.getInstance().setNextScene(new SceneTitle());
		}
	}
}
