/*
 * Handles the title screen's two touch areas: the upper one starts a new game, and the one 100px
 * below continues. New game runs the full AutoGenerator. Continue loads "savedata0.svd" and, on
 * success, regenerates only pathways, trade items and targets, otherwise everything. Both paths
 * queue a SceneMain and start a fade on the current scene, which the cast requires to be a
 * SceneTitle.
 */
package com.dallelia.app.objects.userinterface;

import com.dallelia.app.objects.models.AutoGenerator;
import com.dallelia.app.objects.models.SaveData;
import com.dallelia.app.objects.models.TutorialManager;
import com.dallelia.app.plugins.fade.TFFadeOut;
import com.dallelia.app.scene.SceneMain;
import com.dallelia.app.scene.SceneTitle;
import com.dallelia.lib.core.GameObject;
import com.dallelia.lib.core.SceneManager;
import com.dallelia.lib.graphics.TFDrawInfo;
import com.dallelia.lib.graphics.TFGraphics;
import com.dallelia.lib.inputs.TFInput;

public class PressStart extends GameObject {

	public PressStart() {
		mDrawInfo = new TFDrawInfo();
		setSize(512, 128);
	}

	public void onExecute() {
		// The box spans x offsets 100 to 312 of the 512px width and the upper 64px, over the first
		// image.
		if (TFInput.getInstance().isTouch(4, mPosx+100, mPosy, mPosx+mWidth-200, mPosy+mHeight/2)) {

			//NEW GAME
			//オートジェネレータを作動させる
			AutoGenerator generator = new AutoGenerator();
			generator.generateFull();

			SceneManager.getInstance().setNextScene(new SceneMain());

			//フェードアウトさせる
			SceneTitle scene = (SceneTitle)SceneManager.getInstance().getNowScene();
			scene.setFadeInstance(new TFFadeOut());
			// The TFFadeOut instance is started through startFadeIn.
			scene.startFadeIn();

			//チュートリアルを開始させる
			TutorialManager.getInstance().clear();
		} else if (TFInput.getInstance().isTouch(4, mPosx+100, mPosy+mHeight/2+100, mPosx+mWidth-200, mPosy+mHeight+100)) {

			//CONTINUE
			//セーブデータが存在しない場合は新規でゲーム開始
			boolean is_load = false;

			AutoGenerator generator = new AutoGenerator();
			// If the load fails, everything is generated as for a new game, but the tutorial is
			// not cleared.
			if (SaveData.load("savedata0.svd")) {
				generator.generatePathway();
				generator.generateTradeItem();
				generator.generateTarget();
				is_load = true;
			} else {
				generator.generateFull();
			}

			SceneMain next = new SceneMain();
			// Tells SceneMain whether its state came from the save file.
			next.setLoadedState(is_load);
			SceneManager.getInstance().setNextScene(next);
			
			//フェードアウトさせる
			SceneTitle scene = (SceneTitle)SceneManager.getInstance().getNowScene();
			scene.setFadeInstance(new TFFadeOut());
			scene.startFadeIn();
		}
	}

	public void onDraw() {
		TFGraphics g = TFGraphics.getInstance();
		
		mDrawInfo.clear();
		mDrawInfo.setSize(512, 64);
		g.drawFast("press_start", mPosx, mPosy, mDrawInfo, 255);

		mDrawInfo.clear();
		mDrawInfo.setSrcPos(0, 64).setSize(512, 64);
		// The second image sits 100px below the first, matching the lower touch box's 100px
		// offset.
		g.drawFast("press_start", mPosx, mPosy+64+100, mDrawInfo, 255);

	}
}
