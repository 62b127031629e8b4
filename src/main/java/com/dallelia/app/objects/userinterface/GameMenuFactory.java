/*
 * Builds the bottom menu bar for a castle. It creates a MenuBar tied to the castle's ID, centres
 * it across the screen with a 25px nudge to the right, and pins it 10px above the screen bottom.
 * It then tries menu indices 0 to 12 and skips a different set for each building type. Each kept
 * menu is added to the bar and registered with the GameObjectManager.
 */
package com.dallelia.app.objects.userinterface;

import com.dallelia.app.objects.models.BuildingType;
import com.dallelia.app.objects.models.CastleData;
import com.dallelia.lib.core.GameObjectManager;
import com.dallelia.lib.graphics.TFGraphics;

public class GameMenuFactory {


	/**
	 * Reads mID and mType from the castle data, so a null argument fails on the first line.
	 */
	public static final MenuBar create(CastleData base_data) {

		MenuBar menubar = new MenuBar(base_data.mID);
		menubar.toPositionCenterx();
		// The shift is applied after centring, so the bar sits 25px right of true centre.
		menubar.setPosx(menubar.getPosx()+25);

		// Indices 0 through 12 are tried, and each branch drops the ones listed in its if.
		int full_menu_size = 13;

		//拠点タイプごとに管理できるプロジェクトの種類を変える
		if (base_data.mType == BuildingType.MAIN) {

			// Uses the bar's own height, set by the MenuBar constructor, so its bottom edge stays
			// 10px above the screen bottom.
			menubar.setPosy(TFGraphics.getInstance().getScreenHeight()-menubar.getHeight()-10);
			
			// MAIN keeps menus 0, 1, 4, 5, 6, 7 and 9.
			for(int i = 0; i < full_menu_size; ++i) {
				if (i != GameMainMenu.BUY &&
					i != GameMainMenu.SELL &&
					i != GameMainMenu.SEARCH &&
					i != GameMainMenu.CASINO &&
					i != GameMainMenu.SHIP_POWERUP &&
					i != GameMainMenu.MONEY
					) {
					// Menus are built with a null parent and shown; addMenu then makes the bar
					// their parent.
					GameMainMenu menu = new GameMainMenu(null, i, true);
					menubar.addMenu(menu);
					GameObjectManager.getInstance().regist(menu);
				}
			}

			return menubar;

		} else if (base_data.mType == BuildingType.NEUTRAL_DISTRICT) {

			menubar.setPosy(TFGraphics.getInstance().getScreenHeight()-menubar.getHeight()-10);

			// NEUTRAL_DISTRICT keeps menus 0, 1, 9 and 12.
			for(int i = 0; i < full_menu_size; ++i) {
				if (i != GameMainMenu.BUY &&
					i != GameMainMenu.SELL &&
					i != GameMainMenu.SEARCH &&
					i != GameMainMenu.INFO &&
					i != GameMainMenu.SHIP_BUY &&
					i != GameMainMenu.DOCK &&
					i != GameMainMenu.SPACE &&
					i != GameMainMenu.MONEY &&
					i != GameMainMenu.CASINO
					) {
					GameMainMenu menu = new GameMainMenu(null, i, true);
					menubar.addMenu(menu);
					GameObjectManager.getInstance().regist(menu);
				}
			}

		} else {

			// Any other building type, including values not handled above, keeps BUY, SELL and
			// SEARCH and drops the ship, dock, space, info, casino and money menus.
			menubar.setPosy(TFGraphics.getInstance().getScreenHeight()-menubar.getHeight()-10);

			for(int i = 0; i < full_menu_size; ++i) {
				if (i != GameMainMenu.SHIP_BUY &&
					i != GameMainMenu.DOCK &&
					i != GameMainMenu.SPACE &&
					i != GameMainMenu.INFO &&
					i != GameMainMenu.CASINO &&
					i != GameMainMenu.SHIP_POWERUP &&
					i != GameMainMenu.MONEY
					) {
					GameMainMenu menu = new GameMainMenu(null, i, true);
					menubar.addMenu(menu);
					GameObjectManager.getInstance().regist(menu);
				}
			}

		}
		

		return menubar;
	}
}
