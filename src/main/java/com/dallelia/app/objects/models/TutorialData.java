/*
 * Holds one tutorial step: a key, message text, an arrow position and type, a message type taken
 * from the two constants, and callbacks for the next and cancel actions; arrows start at -1 and
 * callbacks at null.
 */
package com.dallelia.app.objects.models;

import com.dallelia.app.plugins.ui.TFUIObjectCallback;

public class TutorialData
{

	static public final int		MESSAGE_TYPE_OK = 0;
	static public final int		MESSAGE_TYPE_YES_NO = 1;
	
	
	public String				mKeyName = "";
	public String				mMessages = "";
	public int					mArrowPosx = -1;
	public int					mArrowPosy = -1;
	public int					mArrowType = 0;
	public boolean				isFinish = false;
	public int					mMessageType = 0;
	
	public TFUIObjectCallback	mNextCallback = null;
	public TFUIObjectCallback	mCancelCallback = null;
	
	
//---------------------------------------------------------------------------
public TutorialData()
{
}


}
