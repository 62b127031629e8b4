/*
 * Keeps a lazily created list of SingletonBase objects and passes release and reset calls on to
 * them. Singletons register themselves, and an object equal to one already listed is skipped.
 * releaseAll and resetAll call onRelease or resetInstance on every non-null entry in registration
 * order.
 */
package com.dallelia.lib.singleton;

import android.view.SurfaceView;

import java.util.ArrayList;
import java.util.Iterator;

public class SingletonManager
{
	private static SingletonManager	mInstance		= null;

	protected ArrayList<SingletonBase>	mSingletonList	= null;

	private SingletonManager()
	{
		mSingletonList = new ArrayList<SingletonBase>();
	}

	public static SingletonManager getInstance()
	{
		if ( mInstance == null )
		{
			mInstance = new SingletonManager();
		}

		return mInstance;
	}

	/**
	 * Drops only the manager; registered singletons keep their own static instances, and a new
	 * manager starts with an empty list.
	 */
	public static void resetInstance()
	{
		mInstance = null;
	}

	// SingletonManagerに登録
	public void regist( SingletonBase singleton_instance )
	{
		if ( this.mSingletonList.indexOf( singleton_instance ) < 0 )
		{
			this.mSingletonList.add( singleton_instance );
		}
	}

	public void releaseAll( SurfaceView v )
	{
		Iterator<SingletonBase> it = mSingletonList.iterator();
		SingletonBase object = null;
		while ( it.hasNext() )
		{
			object = it.next();
			if ( object != null )
			{
				object.onRelease();
			}
		}
	}

	public void resetAll()
	{
		Iterator<SingletonBase> it = mSingletonList.iterator();
		SingletonBase object = null;
		while ( it.hasNext() )
		{
			object = it.next();
			if ( object != null )
			{
				object.resetInstance();
			}
		}
	}

}
