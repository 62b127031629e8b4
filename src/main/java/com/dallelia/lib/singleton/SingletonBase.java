/*
 * Hooks SingletonManager calls on each registered singleton; empty here.
 */
package com.dallelia.lib.singleton;

public class SingletonBase
{
	protected boolean	mIsQueueRelease	= false;

	public void resetInstance()
	{
	}

	public void onRelease()
	{
	}

}
