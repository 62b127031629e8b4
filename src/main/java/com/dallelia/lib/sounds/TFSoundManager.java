/*
 * Manages named MediaPlayer sounds as a singleton registered with SingletonManager: it loads them
 * into a key map, then plays, pauses, stops and releases them. onInitialize must run before
 * loading or playing, since it creates the map. An AudioManager must be set, directly or through
 * setContext, before play, playSE or isMannersMode, which read the ringer mode. loadSound takes
 * its Context from TFGraphics, not from setContext. stopMannerModeSound pauses sounds under silent
 * or vibrate and restarts those flagged in mIsLoop otherwise.
 */
package com.dallelia.lib.sounds;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

import com.dallelia.lib.graphics.TFGraphics;
import com.dallelia.lib.singleton.SingletonBase;
import com.dallelia.lib.singleton.SingletonManager;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;

public class TFSoundManager extends SingletonBase
{
	/**
	 * Created lazily by getInstance, which registers it with SingletonManager once.
	 */
	static TFSoundManager	mInstance	= null;

	protected AudioManager	mAudioManager	= null;
	protected Context mContext = null;

	protected HashMap<String, TFSoundData> mSoundList	= null;

	private TFSoundManager()
	{

	}

	public static TFSoundManager getInstance()
	{
		if ( mInstance == null )
		{
			mInstance = new TFSoundManager();
			SingletonManager.getInstance().regist( mInstance );
		}

		return mInstance;
	}

	@Override
	public void resetInstance()
	{
		// Acts on the static instance whatever object it is called on; the next getInstance builds
		// and registers a fresh manager whose map stays null until onInitialize.
		if ( mInstance != null )
		{
			mInstance.mSoundList = null;
		}

		mInstance = null;
	}

	// 初期化
	public void onInitialize()
	{
		mSoundList = new HashMap<String, TFSoundData>();

	}

	// マナモードやイヤホン判定用
	public void setAudioManager( AudioManager audio_manager )
	{
		mAudioManager = audio_manager;

	}

	public boolean loadSound( String key, int resource_id )
	{
		boolean result = true;
		MediaPlayer sound = null;

		TFGraphics graphics = TFGraphics.getInstance();
		// MediaPlayer.create returns null on failure, which yields false and leaves the map
		// unchanged.
		sound = MediaPlayer.create( graphics.getContext(), resource_id );

		if ( sound == null )
		{
			result = false;
		}
		else
		{
			TFSoundData sound_data = new TFSoundData();
			sound_data.mSound = sound;
			sound_data.mKeyName = key;

			// An existing key is stopped, released and removed before the new player is stored.
			if ( mSoundList.containsKey( key ) )
			{
				this.releaseSound( key );
			}

			mSoundList.put( key, sound_data );
		}

		return result;
	}

	// サウンドを再生する
	public void play( String key, boolean is_loop )
	{
		// An unknown key gives null here and a NullPointerException on the next line; mIsLoop is
		// stored even when muted, so un-muting can resume a looping track.
		TFSoundData sound_data = mSoundList.get( key );
		MediaPlayer sound = sound_data.mSound;
		sound_data.mIsLoop = is_loop;

		// サイレントモードでない場合のみ鳴らす
		if ( !isMannersMode() && sound != null )
		{
			// A sound already playing is neither restarted nor given new looping.
			if ( !sound.isPlaying() )
			{
				// ループ状態を保存しておく
				sound_data.mIsLoop = is_loop;

				sound.setLooping( is_loop );
				sound.start();
			}
		}
	}

	public void playSE( String key )
	{
		// Plays once without looping and leaves mIsLoop as it was; an unknown key throws
		// NullPointerException, as in play.
		TFSoundData sound_data = mSoundList.get( key );
		MediaPlayer sound = sound_data.mSound;

		// サイレントモードでない場合のみ鳴らす
		if ( !isMannersMode() && sound != null )
		{
			if ( !sound.isPlaying() )
			{
				sound.setLooping( false );
				sound.start();
			}
		}

	}

	/**
	 * A MediaPlayer must be prepared again after stop before start works, so the next play begins
	 * from the start; failures are only printed.
	 */
	protected void resourceStop( MediaPlayer data )
	{
		data.stop();

		try
		{
			data.prepare();
		}
		catch ( IllegalStateException e )
		{
			e.printStackTrace();
		}
		catch ( IOException e )
		{
			e.printStackTrace();
		}
	}

	// 一時再生ポイント情報もクリア
	public void stop( String key )
	{
		// Unknown keys do nothing; clearing mIsLoop keeps stopMannerModeSound from restarting this
		// sound.
		TFSoundData sound_data = mSoundList.get( key );
		if ( sound_data != null )
		{
			MediaPlayer sound = sound_data.mSound;

			if ( sound != null )
			{
				this.resourceStop( sound );
				sound_data.mIsLoop = false;
			}
		}
	}

	public void stopAll()
	{
		TFSoundData sound_data = null;
		// Only playing sounds are stopped, and mIsLoop stays set, so looping tracks return on the
		// next stopMannerModeSound outside silent or vibrate.
		Iterator<String> it = mSoundList.keySet().iterator();
		String key = null;
		while ( it.hasNext() )
		{
			key = it.next();
			sound_data = mSoundList.get( key );
			if ( sound_data != null && sound_data.mSound != null )
			{
				if ( sound_data.mSound.isPlaying() )
				{
					this.resourceStop( sound_data.mSound );
				}
			}
		}

	}

	// サウンドを一時停止する
	public void pause( String key )
	{
		// Keeps position and mIsLoop, so a later play resumes from here; an unknown key throws
		// NullPointerException.
		TFSoundData sound_data = mSoundList.get( key );
		MediaPlayer sound = sound_data.mSound;

		sound.pause();
	}

	// マナーモードに応じて再生中のサウンドを一時停止・再開する
	public synchronized void stopMannerModeSound()
	{
		// Without sounds or an AudioManager nothing happens; restart goes through play, which
		// keeps each sound's looping.
		if ( mSoundList != null && mSoundList.size() != 0 )
		{
			if ( mAudioManager != null )
			{
				if ( this.isMannersMode() )
				{
					// マナーモードの場合は再生中のサウンドを一時停止する
					TFSoundData sound_data = null;
					Iterator<String> it = mSoundList.keySet().iterator();
					String key = null;
					while ( it.hasNext() )
					{
						key = it.next();
						sound_data = mSoundList.get( key );
						if ( sound_data != null && sound_data.mSound != null )
						{
							if ( sound_data.mSound.isPlaying() )
							{
								sound_data.mSound.pause();
							}
						}
					}
				}
				else
				{
					// 再開処理
					TFSoundData sound_data = null;
					Iterator<String> it = mSoundList.keySet().iterator();
					String key = null;
					while ( it.hasNext() )
					{
						key = it.next();
						sound_data = mSoundList.get( key );

						if ( sound_data != null && sound_data.mSound != null )
						{
							if ( !sound_data.mSound.isPlaying() )
							{
								// 既に再生している曲は再生しなおさない
								if ( sound_data.mIsLoop )
								{
									// 再生する
									this.play( sound_data.mKeyName, sound_data.mIsLoop );
								}
							}
						}
					}

				}
			}
		}

	}

	/**
	 * The key is removed in every case, and a present player is stopped and released first. A
	 * missing key is harmless.
	 */
	public void releaseSound( String key )
	{
		if ( mSoundList != null )
		{
			TFSoundData sound_data = mSoundList.get( key );
			if ( sound_data == null )
			{
				mSoundList.remove( key );
			}
			else
			{
				if ( sound_data.mSound == null )
				{
					mSoundList.remove( key );
				}
				else
				{
					// SEを停止する
					this.stop( key );
					// A released player is unusable, so the entry must be removed as well.
					sound_data.mSound.release();

					// リストから削除する
					mSoundList.remove( key );
				}
			}
		}

	}

	@Override
	public void onRelease()
	{
		// Players are stopped and released and the list emptied but kept, unlike resetInstance,
		// which nulls it.
		if ( mSoundList != null )
		{
			TFSoundData sound_data = null;
			Iterator<String> it = mSoundList.keySet().iterator();
			String key = null;
			while ( it.hasNext() )
			{
				key = it.next();
				sound_data = mSoundList.get( key );
				if ( sound_data != null && sound_data.mSound != null )
				{
					this.resourceStop( sound_data.mSound );
					sound_data.mSound.release();
				}
			}

			// The map stays in place, so sounds can be loaded again without onInitialize.
			mSoundList.clear();
		}
	}

	public boolean isMannersMode()
	{
		// Throws NullPointerException when no AudioManager is set.
		int mode = mAudioManager.getRingerMode();
		boolean result = false;
		if ( mode == AudioManager.RINGER_MODE_SILENT || mode == AudioManager.RINGER_MODE_VIBRATE )
		{
			// サイレント・バイブレーションだったらtrue
			result = true;
		}

		return result;
	}

	public void setVolume( int volume )
	{
		// Clamps to the music stream maximum: with max 15, volume 20 sets 15 and volume 7 sets 7;
		// without an AudioManager nothing happens.
		int vol = getMaxVolume();

		if ( vol != -1 )
		{
			if ( vol > volume )
			{
				vol = volume;
			}

			mAudioManager.setStreamVolume( AudioManager.STREAM_MUSIC, vol, 0 );
		}
	}

	public int getVolume()
	{
		// Unlike getMaxVolume, this throws NullPointerException when no AudioManager is set.
		return this.mAudioManager.getStreamVolume( AudioManager.STREAM_MUSIC );
	}

	public int getMaxVolume()
	{
		// -1 marks a missing AudioManager, which setVolume checks for.
		int max_vol = -1;

		if ( mAudioManager != null )
		{
			max_vol = mAudioManager.getStreamMaxVolume( AudioManager.STREAM_MUSIC );
		}

		return max_vol;
	}

	public boolean isSettingAudioManager()
	{
		return ( this.mAudioManager != null );
	}
	
	public void setContext( Context context )
	{
		mContext = context;
		
		if( mContext != null )
		{
			// A null context keeps the previous AudioManager.
			AudioManager audio_manager = (AudioManager)mContext.getSystemService( Context.AUDIO_SERVICE);
			this.setAudioManager( audio_manager );
		}
	}
	
	public Context getContext()
	{
		return mContext;
	}
	
}
