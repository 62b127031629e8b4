/*
 * Gives shared access to localized string arrays and drives two on-screen game objects by their
 * IDs. Each string getter reads its array resource through the TFCore context on every call and
 * keeps nothing between calls. showMiniMessage, startTime and stopTime look up a game object by
 * its TFObjectID in the GameObjectManager and act on it.
 */
package com.dallelia.app;

import com.dallelia.app.objects.userinterface.MiniMessageBar;
import com.dallelia.app.objects.userinterface.button.NextDayButton;
import com.dallelia.lib.core.GameObjectManager;
import com.dallelia.lib.singleton.SingletonBase;
import com.dallelia.lib.singleton.SingletonManager;
import com.dallelia.lib.util.TFCore;
import com.dallelia.lib.util.Utility;
import com.dallelia.tradelite.R;

/**
 * Lazily created singleton. Registering with SingletonManager on creation lets resetInstance() drop it;
 * the next getInstance() then builds and registers a fresh one.
 */
public class TFGlobal extends SingletonBase {
    protected static TFGlobal mInstance = null;
    
    private TFGlobal(){}
    
    public static TFGlobal getInstance(){
        if(mInstance == null){
            mInstance = new TFGlobal();
            SingletonManager.getInstance().regist(mInstance);
        }
        return mInstance;
    }
	
	@Override
	public void resetInstance() {
		mInstance = null;
	}

	public String[] getCommandMessages(){
		// Nothing is cached, so each call reads the resource again through the current context.
		return Utility.getStringArray(TFCore.getInstance().getContext(), R.array.ReserveResultMessage);
	}
	
	public String[] getBattleMessage(){
		return Utility.getStringArray(TFCore.getInstance().getContext(), R.array.BattleMessage);
	}
	
	public String[] getWindowDescriptions(){
		return Utility.getStringArray(TFCore.getInstance().getContext(), R.array.WindowDescription);
	}
	
	public String[] getOtherMessage(){
		return Utility.getStringArray(TFCore.getInstance().getContext(), R.array.OtherMessage);
	}

	public String[] getTradePediaBaseMessage(){
		return Utility.getStringArray(TFCore.getInstance().getContext(), R.array.TradePedia);
	}
	
	public void showMiniMessage(String message){
		// If no object is registered under MINI_MESSAGE, the message is dropped without any error.
		MiniMessageBar mini_message = (MiniMessageBar)GameObjectManager.getInstance().getGameObjectByID(TFObjectID.MINI_MESSAGE);
		if(mini_message != null){
			mini_message.setMessage(message);
		}
	}
	
	public void startTime(){
		// Assumes the next-day button is registered; a missing object gives a null here and play()
		// then throws NullPointerException.
		NextDayButton button = (NextDayButton)GameObjectManager.getInstance().getGameObjectByID(TFObjectID.NEXT_DAY);
		button.play();
	}
	
	public void stopTime(){
		// Same precondition as startTime: the NEXT_DAY object must exist before this is called.
		NextDayButton button = (NextDayButton)GameObjectManager.getInstance().getGameObjectByID(TFObjectID.NEXT_DAY);
		button.stop();
	}
}
