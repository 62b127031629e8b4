/*
 * Shows a translucent panel describing the player's current target; the text is built once in the
 * constructor and the window kills itself on a touch.
 */
package com.dallelia.app.objects.userinterface.window;

import com.dallelia.app.TFGlobal;
import com.dallelia.app.objects.models.NextTarget;
import com.dallelia.app.objects.models.TradeItemData;
import com.dallelia.app.objects.models.TradeItemManager;
import com.dallelia.app.objects.player.PlayerParams;
import com.dallelia.app.plugins.imagestring.TFImageString;
import com.dallelia.app.plugins.ui.TFUIObjectCallback;
import com.dallelia.app.plugins.ui.TFWindow;
import com.dallelia.lib.graphics.TFGraphics;
import com.dallelia.lib.inputs.TFInput;
import com.dallelia.lib.util.TFString;

public class NowTargetWindow extends TFWindow {
	protected String[]		mMessage = null;
	protected TFString		mNowTarget = null;
	
	
	public NowTargetWindow(TFUIObjectCallback callback)
	{
		super(callback);
		setSize(672, 320);
		// Panel alpha 200; the text is drawn at 255 (200 + 55) so it stays opaque over the
		// background.
		mSkin.mAlpha = 200;

		mMessage = TFGlobal.getInstance().getOtherMessage();
		
		String next_target_message = "";
		NextTarget target = PlayerParams.getInstance().getNowTarget();
		if (target == null) {
			mNowTarget = new TFString("---");
		} else {
			// Message 0 takes the target's day and money; the crush line (message 3) and the item
			// line (message 4) are appended on new lines only when their counts or ID are
			// positive.
			next_target_message = String.format(mMessage[0], target.mDay, target.mMoney);
			if (target.mCrushCount > 0) {
				int now_crushcount = PlayerParams.getInstance().getCrushTotal();
				String crush_message = String.format(mMessage[3], target.mDay, target.mCrushCount, now_crushcount);
				next_target_message = next_target_message + "\r\n" + crush_message;
			}
			if (target.mItemID > 0) {
				int item_count = PlayerParams.getInstance().getHaveItemCount(target.mItemID);
				TradeItemData item_data = TradeItemManager.getInstance().getByID(target.mItemID);
				String item_message = String.format(mMessage[4], target.mDay, item_data.mName, target.mItemCount, item_count);
				next_target_message = next_target_message + "\r\n" + item_message;
			}
			
			mNowTarget = new TFString(next_target_message);
		}
	}

	
	public void onExecute()
	{
		super.onExecute();
		// Touch input index 1 closes the window.
		if (TFInput.getInstance().isTouch(1)) {
			kill();
		}
	}
	
	
	public void onDraw()
	{
		if (mIsShow == true) {
			TFGraphics g = TFGraphics.getInstance();
			
			int alpha = mSkin.mAlpha;
			
			mDrawInfo.clear();
			// Draws the part of the menuback image that starts at source y 64, sized to the
			// 672×320 window.
			mDrawInfo.setSrcPos(0, 64).setSize(mWidth, mHeight);		
			g.drawImage("menuback", mPosx, mPosy, mDrawInfo, alpha);
			
			TFImageString.getInstance().drawString(mNowTarget.getBytes(), mPosx + 35, mPosy + 85, 16, alpha + 55, 0xFF000000);
		}
	}
}
