package com.dallelia.lib.inputs;

import com.dallelia.lib.singleton.SingletonBase;
import com.dallelia.lib.singleton.SingletonManager;
import com.dallelia.lib.util.TFCollision;

import java.util.Arrays;

/**
 * Touch input. The UI thread writes raw touches with setTouchInformation; once a frame the game
 * thread samples them with getState, which gives each slot its state for that frame:
 * 1 = touched this frame, 2 = held, 3 = released or idle, 4 = released this frame.
 */
public class TFInput extends SingletonBase
{
	public static final int MAX_TOUCH = 5;

	private static TFInput	mInstance	= null;

	// Raw data, written on the UI thread
	protected int[]		mRawState	= new int[MAX_TOUCH];
	protected int[]		mRawPosx	= new int[MAX_TOUCH];
	protected int[]		mRawPosy	= new int[MAX_TOUCH];
	protected boolean[]	mRawDown	= new boolean[MAX_TOUCH];

	// This frame's states, read on the game thread
	protected int[]		mState		= new int[MAX_TOUCH];
	protected int[]		mPosx		= new int[MAX_TOUCH];
	protected int[]		mPosy		= new int[MAX_TOUCH];
	protected boolean	mIsLock		= false;

	private TFInput()
	{
		Arrays.fill( mRawState, 3 );
		Arrays.fill( mState, 3 );
		Arrays.fill( mRawPosx, -1 );
		Arrays.fill( mRawPosy, -1 );
		Arrays.fill( mPosx, -1 );
		Arrays.fill( mPosy, -1 );
	}

	public static TFInput getInstance()
	{
		if ( mInstance == null )
		{
			mInstance = new TFInput();
			SingletonManager.getInstance().regist( mInstance );
		}
		return mInstance;
	}

	@Override
	public void resetInstance()
	{
		mInstance = null;
	}

	/**
	 * @param state 1 touching, 3 released. A position of (-1, -1) keeps the last one.
	 */
	public synchronized void setTouchInformation( int x, int y, int pointer_id, int state )
	{
		if ( pointer_id < 0 || pointer_id >= MAX_TOUCH )
		{
			return;
		}
		if ( x != -1 || y != -1 )
		{
			mRawPosx[pointer_id] = x;
			mRawPosy[pointer_id] = y;
		}
		mRawState[pointer_id] = state;
		// A touch that starts and ends between two frames still counts as touched once.
		if ( state == 1 )
		{
			mRawDown[pointer_id] = true;
		}
	}

	/**
	 * Samples the raw touches into this frame's states.
	 */
	public synchronized void getState()
	{
		for ( int i = 0; i < MAX_TOUCH; ++i )
		{
			boolean touching = ( mRawState[i] == 1 || mRawDown[i] );
			boolean before = ( mState[i] == 1 || mState[i] == 2 );
			mRawDown[i] = false;

			if ( touching )
			{
				mState[i] = before ? 2 : 1;
			}
			else
			{
				mState[i] = before ? 4 : 3;
			}
			mPosx[i] = mRawPosx[i];
			mPosy[i] = mRawPosy[i];
		}
	}

	/**
	 * Ignores every touch until the next unlock, so one touch is handled once.
	 */
	public void lock()
	{
		mIsLock = true;
	}

	public void unlock()
	{
		mIsLock = false;
	}

	public boolean isTouch( int state )
	{
		return isTouch( state, -Float.MAX_VALUE, -Float.MAX_VALUE, Float.MAX_VALUE, Float.MAX_VALUE );
	}

	/**
	 * @return true when a slot is in state inside the rectangle (edges included)
	 */
	public boolean isTouch( int state, float left, float top, float right, float bottom )
	{
		if ( !mIsLock )
		{
			for ( int i = 0; i < MAX_TOUCH; ++i )
			{
				if ( mState[i] == state && TFCollision.isDotAndRect( mPosx[i], mPosy[i], left, top, right, bottom ) )
				{
					return true;
				}
			}
		}
		return false;
	}

	public int getTouchPosx( int pointer_id )
	{
		return mPosx[pointer_id];
	}

	public int getTouchPosy( int pointer_id )
	{
		return mPosy[pointer_id];
	}
}
