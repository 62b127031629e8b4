/*
 * A 672×128 message window that draws a background, text and an optional face icon. The
 * three-argument constructor always registers the window with ReserveMessageManager, while the
 * four-argument constructor registers it only when is_next_regist is true. A touch on input 1 runs
 * the callback and then kills the window. kill always calls nextRegist on the manager, even for a
 * window that was never registered.
 */
package com.dallelia.app.objects.userinterface.window;

import com.dallelia.app.objects.userinterface.ReserveMessageManager;
import com.dallelia.app.objects.userinterface.component.FaceDrawer;
import com.dallelia.app.plugins.imagestring.TFImageString;
import com.dallelia.app.plugins.ui.TFUIObjectCallback;
import com.dallelia.app.plugins.ui.TFWindow;
import com.dallelia.lib.graphics.TFGraphics;
import com.dallelia.lib.inputs.TFInput;
import com.dallelia.lib.util.TFString;

/**
 *  広いメッセージウインドウ
 */
public class WideMessageWindow extends TFWindow {
	protected TFString				mMessageStr			= null;
	protected int					mIconID				= 0;
	protected boolean				mIsNextRegist		= false;

	public WideMessageWindow(
		String message,
		int icon_id,
		TFUIObjectCallback callback
	) {
		super(callback);
		setSize(672, 128);
		// The background is drawn at alpha 220, while the text and icon use alpha + 35 = 255, so
		// they are drawn opaque over a translucent back.
		mSkin.mAlpha = 220;
		mIconID = icon_id;
		mMessageStr = new TFString(message);
		ReserveMessageManager.getInstance().regist(this);
	}

	public WideMessageWindow(
		String message,
		int icon_id,
		TFUIObjectCallback callback,
		boolean is_next_regist
	) {
		super(callback);
		setSize(672, 128);
		mSkin.mAlpha = 220;
		mIconID = icon_id;
		mMessageStr = new TFString(message);
		mIsNextRegist = is_next_regist;
		if (mIsNextRegist) {
			ReserveMessageManager.getInstance().regist(this);
		}
	}

	@Override
	public void onExecute() {
		super.onExecute();
		// The callback runs before kill, so it still sees a live window.
		if (TFInput.getInstance().isTouch(1)) {
			if (mUIObjectCallback != null) {
				mUIObjectCallback.onClick(this);
			}
			kill();
		}
	}

	@Override
	public void onDraw() {
		// Nothing is drawn while the window is hidden.
		if (mIsShow) {
			TFGraphics g = TFGraphics.getInstance();
			int alpha = mSkin.mAlpha;

			mDrawInfo.clear();
			// The background is cut from the "menuback" image starting at y 384, in the window's
			// own size.
			mDrawInfo.setSrcPos(0, 384).setSize(mWidth, mHeight);
			g.drawImage("menuback", mPosx, mPosy, mDrawInfo, alpha);

			TFImageString.getInstance().drawString(mMessageStr.getBytes(),
				mPosx + 140, mPosy + 10, 16, alpha + 35, 0xFF000000);

			// An icon ID of -1 means no face is drawn.
			if (mIconID != -1) {
				FaceDrawer.draw(mPosx + 18, mPosy + 14, (byte)mIconID, 1.0f, alpha + 35);
			}
		}
	}

	@Override
	public void kill() {
		super.kill();
		ReserveMessageManager.getInstance().nextRegist();
	}
}
