/*
 * System menu window that stacks MENU_COUNT buttons vertically and acts on each click according to
 * the button's type. Settings, now-target and pedia each register a new centered window with
 * GameObjectManager and then kill this menu. Save writes a file and closes the menu only on
 * success, title sends the current scene to the title screen, and close just kills the menu.
 */
package com.dallelia.app.objects.userinterface.window;

import com.dallelia.app.TFGlobal;
import com.dallelia.app.objects.models.SaveData;
import com.dallelia.app.objects.userinterface.button.SystemMenuButton;
import com.dallelia.app.plugins.ui.TFUIObject;
import com.dallelia.app.plugins.ui.TFUIObjectCallback;
import com.dallelia.app.plugins.ui.TFWindow;
import com.dallelia.app.scene.GameScene;
import com.dallelia.app.scene.SceneMain;
import com.dallelia.lib.core.GameObjectManager;
import com.dallelia.lib.core.SceneManager;
import com.dallelia.lib.util.TFCore;
import com.dallelia.lib.util.Utility;
import com.dallelia.tradelite.R;

//////////////////////////////////! brief :SystemMenuWindow[システムメニューウィンドウ]
public class SystemMenuWindow extends TFWindow {
	/**
	 * Number of buttons created; their types are passed as i+1, so they run 1 through 6.
	 */
	public static final int 	MENU_COUNT = 6;
	
	public SystemMenuWindow(TFUIObjectCallback callback) {
		super(callback);

		setSize(150f,380f);
		mSkin.mAlpha = 190;
		return ;
	}
	
	@Override
	public void onInitialize(){
		super.onInitialize();

		int offsety = 30;
		SystemMenuButton sysmenu_button;
		for(int i=0;i<MENU_COUNT;i++){
			sysmenu_button = new SystemMenuButton((i+1),new TFUIObjectCallback() {
				@Override
				public void onClick(TFUIObject object) {
					SystemMenuButton sysbutton = (SystemMenuButton)object;

					switch(sysbutton.getType()){
					case SystemMenuButton.SETTINGS:
						{
							// SettingWindow is built with a null callback.
							GameObjectManager.getInstance().regist(new SettingWindow(null).toPositionCenter());
							kill();//自身も閉じる
						}
						break;
					case SystemMenuButton.SAVE:
						//for saving
						if(SaveData.save("savedata0.svd") == true )	{
							TFGlobal.getInstance().showMiniMessage(Utility.getString(TFCore.getInstance().getContext(), R.string.SaveComplete));
							kill();//自身も閉じる
						}
						break;
					case SystemMenuButton.NOW_TARGET:
						GameObjectManager.getInstance().regist(new NowTargetWindow(null).toPositionCenter());
						kill();
						break;
					case SystemMenuButton.TITLE:
						{
							//強制的にタイトルに戻す
							//メインのシーンへの参照をする
							GameScene scene = (GameScene) SceneManager.getInstance().getNowScene();
							SceneMain main = (SceneMain) scene;
							main.toTitle();
						}
						break;
					case SystemMenuButton.PEDIA:
						{
							GameObjectManager.getInstance().regist(new TradePediaWindow(null).toPositionCenter());
							kill();
						}
						break;
					case SystemMenuButton.CLOSE:
						kill();
						break;
					default:
						break;
					}
					
					return;
				}
			});
			// Each button sits its own height plus 30 below the previous one, starting at y 20;
			// with height h, button index 2 is at 20+2*(h+30).
			sysmenu_button.setPos(10f,20f + (i * (sysmenu_button.getHeight() + offsety)));
			registUIObject(sysmenu_button);
		}
	}
}
