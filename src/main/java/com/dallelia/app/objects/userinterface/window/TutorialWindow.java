/*
 * Shows one tutorial message as a support figure with a WideMessageWindow near the bottom of the
 * screen, and can hand off to a next TutorialWindow. onExecute and onDraw forward to both
 * children. A touch on input 4 registers the window given to setNext and kills this object along
 * with its children.
 */
package com.dallelia.app.objects.userinterface.window;

import com.dallelia.app.objects.player.Support;
import com.dallelia.app.plugins.ui.TFUIObjectCallback;
import com.dallelia.lib.core.GameObject;
import com.dallelia.lib.core.GameObjectManager;
import com.dallelia.lib.graphics.TFGraphics;
import com.dallelia.lib.inputs.TFInput;

/**
 *  チュートリアルメッセージ管理
 */
public class TutorialWindow extends GameObject {
	protected Support				mSupport		= null;
	protected WideMessageWindow		mWindow			= null;
	protected TutorialWindow		mNextWindow		= null;

	public TutorialWindow(String message, TFUIObjectCallback callback) {
		setDrawPriority(20100);
		mSupport = new Support();
		mSupport.setDrawPriority(20100);
		// Passing false keeps the message window out of ReserveMessageManager, so this object
		// drives it directly.
		mWindow = new WideMessageWindow(message, 42, callback, false);
		mWindow.setDrawPriority(20100);
		mWindow.toPositionCenterx();
		// Places the window 20 pixels above the bottom edge of the screen.
		mWindow.setPosy(TFGraphics.getInstance().getScreenHeight() - mWindow.getHeight() - 20);
	}

	@Override
	public void onExecute() {
		if (TFInput.getInstance().isTouch(4)) {
			if (mNextWindow != null) {
				GameObjectManager.getInstance().regist(mNextWindow);
			}
			kill();
		}
		mSupport.onExecute();
		mWindow.onExecute();
	}

	@Override
	public void onDraw() {
		mSupport.onDraw();
		mWindow.onDraw();
	}

	@Override
	public void kill() {
		super.kill();
		// The constructor always sets mSupport and mWindow, so this check stands for both.
		if (mSupport != null) {
			mSupport.kill();
			mWindow.kill();
		}
	}

	public void setNext(TutorialWindow window) {
		mNextWindow = window;
	}
}
