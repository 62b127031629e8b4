/*
 * Main play scene. onInitialize clears old objects, loads assets through super and sets a fade-in.
 * It then registers the map, castles with a click handler, the status bar, weather icon, next-day
 * and system-menu buttons, the message bar, and a demand window for each castle except ID 1. If
 * setLoadedState(true) was called before initialization, ship and staff icons are rebuilt from
 * stored positions. If the first tutorial is unfinished, a linked chain of twelve tutorial windows
 * is built and only its head is registered. toTitle and toEnding arm a fade-out, and afterFade
 * moves to the stored next scene.
 */
package com.dallelia.app.scene;

import com.dallelia.app.TFGlobal;
import com.dallelia.app.TFObjectID;
import com.dallelia.app.objects.effect.EffectMark;
import com.dallelia.app.objects.map.Castle;
import com.dallelia.app.objects.map.CastleClickCallback;
import com.dallelia.app.objects.map.FullMap;
import com.dallelia.app.objects.models.CastleData;
import com.dallelia.app.objects.models.CastleManager;
import com.dallelia.app.objects.models.ShipData;
import com.dallelia.app.objects.models.ShipManager;
import com.dallelia.app.objects.models.StaffData;
import com.dallelia.app.objects.models.StaffManager;
import com.dallelia.app.objects.models.TutorialManager;
import com.dallelia.app.objects.player.PlayerParams;
import com.dallelia.app.objects.player.ShipIcon;
import com.dallelia.app.objects.player.StaffIcon;
import com.dallelia.app.objects.player.WeatherIcon;
import com.dallelia.app.objects.userinterface.GameMenuFactory;
import com.dallelia.app.objects.userinterface.MenuBar;
import com.dallelia.app.objects.userinterface.MiniMessageBar;
import com.dallelia.app.objects.userinterface.StatusBar;
import com.dallelia.app.objects.userinterface.button.NextDayButton;
import com.dallelia.app.objects.userinterface.button.SystemMenuButton;
import com.dallelia.app.objects.userinterface.component.FaceDrawer;
import com.dallelia.app.objects.userinterface.window.DemandWindow;
import com.dallelia.app.objects.userinterface.window.SystemMenuWindow;
import com.dallelia.app.objects.userinterface.window.TutorialWindow;
import com.dallelia.app.plugins.fade.TFFadeIn;
import com.dallelia.app.plugins.fade.TFFadeOut;
import com.dallelia.app.plugins.ui.TFScrollPad;
import com.dallelia.app.plugins.ui.TFUIObject;
import com.dallelia.app.plugins.ui.TFUIObjectCallback;
import com.dallelia.app.plugins.ui.TFWindowManager;
import com.dallelia.lib.core.GameObjectManager;
import com.dallelia.lib.core.SceneManager;
import com.dallelia.lib.graphics.TFGraphics;
import com.dallelia.lib.polygon.TFPolygonSquare;
import com.dallelia.lib.sounds.TFSoundManager;
import com.dallelia.lib.util.TFCore;
import com.dallelia.lib.util.Utility;
import com.dallelia.tradelite.R;

/*************************************************************************
 * Gameシーン
 *
 *
 ************************************************************************/
public class SceneMain extends GameScene {

	protected boolean mIsTap = false;
	protected int mCount = 0;
	protected TFPolygonSquare mSquare = null;
	protected boolean mIsLoaded = false;

	@Override
	public void onInitialize() {
		resetScene();
		super.onInitialize();
		setFadeInstance(new TFFadeIn());
		regist(new FullMap(true));
		regist(new Castle(new CastleClickCallback() {

			@Override
			public void onClick(CastleData castle_data) {
				if(castle_data == null) {
					return;
				}
				int staff_count = 0, i;
				for(i = 0; i < StaffManager.getInstance().getCount(); i++) {
					StaffData data = StaffManager.getInstance().get(i);
					if(PlayerParams.getInstance().isHaveStaff(data.mID)) {
						if(data.mCastleID == castle_data.mID) {
							staff_count++;
						}
					}
				}
				int ship_count = 0;
				for(i = 0; i < ShipManager.getInstance().getCount(); i++) {
					ShipData data = ShipManager.getInstance().get(i);
					if(PlayerParams.getInstance().isHaveShip(data.mID)) {
						if(data.mCastleID == castle_data.mID) {
							ship_count++;
						}
					}
				}
				// Castle ID 1 skips the emptiness check; any other castle with no owned staff or
				// ships shows its name joined to command message 16 and opens no menu.
				if(castle_data.mID != 1) {
					if(staff_count == 0 && ship_count == 0) {
						String message = castle_data.mName + "-" + TFGlobal.getInstance().getCommandMessages()[16];
						TFGlobal.getInstance().showMiniMessage(message);
						return;
					}
				}
				TFGlobal.getInstance().showMiniMessage(castle_data.mName);
				// A menu is created only when no object with the MENU ID is registered, so
				// repeated clicks do not stack menus.
				MenuBar open_menubar = (MenuBar)GameObjectManager.getInstance().getGameObjectByID(TFObjectID.MENU);
				if(open_menubar == null) {
					regist(GameMenuFactory.create(castle_data));
				}
			}
		}));
		// The bar spans the screen width at 45 high; the weather icon and system button are
		// centred vertically within its height.
		StatusBar bar = new StatusBar(
				0,
				0,
				TFGraphics.getInstance().getScreenWidth(),
				45);
		regist(bar);
		WeatherIcon weather = new WeatherIcon();
		weather.setPos(
				10,
				Utility.calcCenter(bar.getHeight(), weather.getHeight()));
		regist(weather);
		// Placed 55 above the bottom edge of the screen.
		regist(new NextDayButton().setPos(
				35,
				TFGraphics.getInstance().getScreenHeight() - 55));

		SystemMenuButton sysmenu_button = new SystemMenuButton(0, new TFUIObjectCallback() {

			@Override
			public void onClick(TFUIObject object) {
				// Opens only when no window is on top, so the system menu never opens over another
				// window.
				if(TFWindowManager.getInstance().getTopWindow() == null) {
					SystemMenuWindow window = new SystemMenuWindow(null);
					window.toPositionCenter();
					GameObjectManager.getInstance().regist(window);
				}
			}
		});
		// Right-aligned with a 10 margin: an 800-wide screen and a 60-wide button give x 730.
		sysmenu_button.setPos(
				TFGraphics.getInstance().getScreenWidth() - sysmenu_button.getWidth() - 10,
				Utility.calcCenter(bar.getHeight(), sysmenu_button.getHeight()));
		regist(sysmenu_button);

		regist(new MiniMessageBar(0, 55));

		int size = CastleManager.getInstance().getCount();
		for(int i = 0; i < size; i++) {
			CastleData castle_data = CastleManager.getInstance().get(i);
			if(castle_data.mID != 1) {
				DemandWindow demand_window = new DemandWindow(castle_data, 0.35f, 2.5f);
				// Offset to the right of and below the castle point: a castle at (100, 200) gets
				// its window at (145, 220).
				demand_window.setPos(castle_data.mPosx + 40 + 5, castle_data.mPosy + 20);
				regist(demand_window);
			}
		}
		if(mIsLoaded) {
			size = ShipManager.getInstance().getCount();
			for(int i = 0; i < size; i++) {
				ShipData data = ShipManager.getInstance().get(i);
				// Only a ship at exactly (-1, -1) is skipped; a pair with a single -1 still gets
				// an icon.
				if(data.mPosx != -1 || data.mPosy != -1) {
					StaffData staff_data = StaffManager.getInstance().getByID(data.mStaffID);
					ShipIcon ship_icon = new ShipIcon(0.45f, staff_data, data);
					ship_icon.syncShipPos();
					GameObjectManager.getInstance().regist(ship_icon);
				}
			}
			size = StaffManager.getInstance().getCount();
			for(int i = 0; i < size; i++) {
				StaffData data = StaffManager.getInstance().get(i);
				if(data.mPosx != -1 || data.mPosy != -1) {
					// Of the positioned staff, only those with command 1 or 100 get an icon.
					if(data.mCommand == 1 ||
							data.mCommand == 100) {
						GameObjectManager.getInstance().regist(new StaffIcon(1.0f, data));
					}
				}
			}
		}

		TutorialManager.getInstance().load();
		if(!TutorialManager.getInstance().isFinish(TutorialManager.TUTORIAL_FIRST)) {
			TutorialWindow prev_window = null;
			// Builds pages from last to first. i = 12 uses messages 55 to 59 and i = 1 uses 0 to
			// 4. Each page links to the one built before it, so prev_window ends as the first page
			// with all twelve chained behind it.
			for(int i = 12; i > 0; i--) {
				prev_window = createTutorialWindow(TutorialManager.TUTORIAL_FIRST, (i - 1) * 5, prev_window);
			}
			// Only the head is registered; later pages are reached through setNext.
			GameObjectManager.getInstance().regist(prev_window);
		}
	}

	@Override
	public void onResourceInitialize() {
		super.onResourceInitialize();
		TFScrollPad.loadImage();
		TFUIObject.loadUIObjectImages();
		FaceDrawer.initialize();
		EffectMark.loadMarkImage();
		loadImage("battle_back", R.drawable.battleback);
		loadImage("ship",        R.drawable.ship);
		loadImage("fullmap",    R.drawable.map);
		loadImage("castle",     R.drawable.castle);
		loadImage("icon",       R.drawable.gameicon);
		loadImage("weather",    R.drawable.weather);
		loadImage("winlose",    R.drawable.streffect);
		loadImage("day",        R.drawable.day);
		loadImage("menuback",   R.drawable.messageui);
		loadImage("menu",       R.drawable.menu);
		loadImage("book",       R.drawable.book);
		loadImage("face",       R.drawable.face);
		loadImage("staff_status", R.drawable.staff_status);
		loadImage("button",     R.drawable.button);
		loadImage("button_window",     R.drawable.buttonwindow);
		loadImage("scrollbar",     R.drawable.scrollbar);
		loadImage("search_difficulty", R.drawable.search);
		loadImage("cursor", R.drawable.cursor);
		loadImage("info_plate", R.drawable.info_plate);
		loadImage("system_menu", R.drawable.systemmenu);
		loadImage("ship_status", R.drawable.ship_status);
		loadImage("castle_status", R.drawable.castle_status);
		loadImage("hit_effect", R.drawable.hit_effect);
		loadImage("tradeitem_icon", R.drawable.tradeitemicon);
		loadImage("trade_item_status", R.drawable.tradeitem_status);
		loadImage("demand", R.drawable.demand);
		loadImage("settings", R.drawable.settings);
		loadImage("casino", R.drawable.casino);
		loadImage("casino_back", R.drawable.back);
		loadImage("card", R.drawable.card);
		loadImage("reel", R.drawable.reel);
		loadImage("slot_back", R.drawable.slot_back);
		loadImage("slot_frame", R.drawable.slot_frame);
		loadImage("arrow", R.drawable.arrow);
		loadImage("support", R.drawable.support);
		TFSoundManager.getInstance().loadSound("bgm_main", R.raw.yuugurenomerrygoround);
		TFSoundManager.getInstance().loadSound("bgm_battle", R.raw.sento);
		TFSoundManager.getInstance().loadSound("bgm_casino", R.raw.bluenoise);
		TFSoundManager.getInstance().loadSound("se_submit", R.raw.decision9);
		TFSoundManager.getInstance().loadSound("se_cancel", R.raw.cancel1);
		TFSoundManager.getInstance().loadSound("se_select", R.raw.cursor1);
		TFSoundManager.getInstance().loadSound("se_ship_powerup", R.raw.one33);
		TFSoundManager.getInstance().loadSound("se_shoot", R.raw.cannon1);
		// Main music starts looping whenever resources load, which includes every resume.
		TFSoundManager.getInstance().play("bgm_main", true);
	}

	@Override
	public void onResourceRelease() {
		super.onResourceRelease();
		TFScrollPad.releaseImage();
		TFUIObject.releaseUIObjectImages();
		FaceDrawer.release();
		EffectMark.releaseMarkImage();
		releaseImage("battle_back");
		releaseImage("ship");
		releaseImage("fullmap");
		releaseImage("castle");
		releaseImage("icon");
		releaseImage("weather");
		releaseImage("winlose");
		releaseImage("day");
		releaseImage("menuback");
		releaseImage("menu");
		releaseImage("book");
		releaseImage("face");
		releaseImage("staff_status");
		releaseImage("button");
		releaseImage("button_window");
		releaseImage("scrollbar");
		releaseImage("search_difficulty");
		releaseImage("cursor");
		releaseImage("info_plate");
		releaseImage("system_menu");
		releaseImage("ship_status");
		releaseImage("castle_status");
		releaseImage("hit_effect");
		releaseImage("tradeitem_icon");
		releaseImage("trade_item_status");
		releaseImage("demand");
		releaseImage("settings");
		releaseImage("casino");
		releaseImage("casino_back");
		releaseImage("card");
		releaseImage("reel");
		releaseImage("slot_back");
		releaseImage("slot_frame");
		releaseImage("arrow");
		releaseImage("support");
		TFSoundManager.getInstance().releaseSound("bgm_main");
		TFSoundManager.getInstance().releaseSound("bgm_battle");
		TFSoundManager.getInstance().releaseSound("bgm_casino");
		TFSoundManager.getInstance().releaseSound("se_submit");
		TFSoundManager.getInstance().releaseSound("se_cancel");
		TFSoundManager.getInstance().releaseSound("se_select");
		TFSoundManager.getInstance().releaseSound("se_ship_powerup");
		TFSoundManager.getInstance().releaseSound("se_shoot");
	}

	@Override
	public void onExecute() {
		GameObjectManager.getInstance().onExecute();
	}

	@Override
	public void onDraw() {
		// A failure while drawing is printed and does not propagate out of onDraw.
		try {
			GameObjectManager.getInstance().onDraw();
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
	 * mNext and the fade are set before startFadeOut, which does nothing without a fade instance.
	 */
	public void toTitle() {
		mNext = new SceneTitle();
		setFadeInstance(new TFFadeOut());
		startFadeOut();
		mIsTap = true;
	}

	/**
	 * Same sequence as toTitle, but targeting the ending scene.
	 */
	public void toEnding() {
		mNext = new SceneEnding();
		setFadeInstance(new TFFadeOut());
		startFadeOut();
		mIsTap = true;
	}

	public void setLoadedState(boolean state) {
		mIsLoaded = state;
	}

	/**
	 * Joins five consecutive entries of TutorialMessage from start_index, one per line, so
	 * start_index plus 4 must be a valid index. Only entry 0 is used as a format string, filled
	 * with the name of staff 0.
	 */
	public TutorialWindow createTutorialWindow(String keyname, int start_index, TutorialWindow next) {
		String tutorial_message[] = Utility.getStringArray(
				TFCore.getInstance().getContext(), R.array.TutorialMessage);
		String message = "";
		for(int i = 0; i < 5; i++) {
			if(i + start_index == 0) {
				message = message + String.format(
						tutorial_message[i + start_index], StaffManager.getInstance().get(0).mName) + "\n";
			} else {
				message = message + tutorial_message[i + start_index] + "\n";
			}
		}
		TutorialWindow window = new TutorialWindow(
				message,
				new TFUIObjectCallback() {

					@Override
					public void onClick(TFUIObject object) {
						// Clicking any page marks TUTORIAL_FIRST finished, the flag onInitialize
						// checks before building the chain.
						TutorialManager.getInstance().finished(TutorialManager.TUTORIAL_FIRST);
					}
		});
		// next is null for the last page built, so the chain ends there.
		window.setNext(next);
		return window;
	}
}
