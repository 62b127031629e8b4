/*
 * A loaded player, its lookup key and its last loop setting.
 */
package com.dallelia.lib.sounds;

import android.media.MediaPlayer;

public class TFSoundData
{
	public MediaPlayer	mSound		= null;
	public String		mKeyName	= null;
	public boolean		mIsLoop		= false;
}
