package com.dallelia.app.objects.userinterface;

import com.dallelia.app.objects.models.CastleData;
import com.dallelia.lib.core.GameObjectManager;
import com.dallelia.lib.graphics.TFGraphics;

/**
 * Builds the bottom menu bar for a base. Each menu is added to the bar and also registered with
 * the object manager.
 */
public class GameMenuFactory {


	public static final MenuBar create(CastleData base_data) {

		MenuBar menubar = new MenuBar(base_data.mID);
		menubar.toPositionCenterx();
		menubar.setPosx(menubar.getPosx()+25);

		// Menu types are indices 0 to 12. Each branch creates, in ascending order, only the
		// indices its condition does not exclude.
		int full_menu_size = 13;

		//拠点タイプごとに管理できるプロジェクトの種類を変える
		if (base_data.mType == 1) {

			menubar.setPosy(TFGraphics.getInstance().getScreenHeight()-menubar.getHeight()-10);
			
			// Type 1 keeps menus 0, 1, 4, 5, 6, 7 and 9.
			for(int i = 0; i < full_menu_size; ++i) {
				if (i != 2 &&
					i != 3 &&
					i != 8 &&
					i != 11 &&
					i != 12 &&
					i != 10
					) {
					GameMainMenu menu = new GameMainMenu(null, i, true);
					menubar.addMenu(menu);
					GameObjectManager.getInstance().regist(menu);
				}
			}

			return menubar;

		} else if (base_data.mType == 4) {

			menubar.setPosy(TFGraphics.getInstance().getScreenHeight()-menubar.getHeight()-10);

			// Type 4 keeps menus 0, 1, 9 and 12.
			for(int i = 0; i < full_menu_size; ++i) {
				if (i != 2 &&
					i != 3 &&
					i != 8 &&
					i != 7 &&
					i != 4 &&
					i != 5 &&
					i != 6 &&
					i != 10 &&
					i != 11
					) {
					GameMainMenu menu = new GameMainMenu(null, i, true);
					menubar.addMenu(menu);
					GameObjectManager.getInstance().regist(menu);
				}
			}

		} else {

			menubar.setPosy(TFGraphics.getInstance().getScreenHeight()-menubar.getHeight()-10);

			// All other types keep menus 0, 1, 2, 3, 8 and 9.
			for(int i = 0; i < full_menu_size; ++i) {
				if (i != 4 &&
					i != 5 &&
					i != 6 &&
					i != 7 &&
					i != 11 &&
					i != 12 &&
					i != 10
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
