/*
 * Keeps a singleton list of tutorial entries, each a key name with a finished flag, and mirrors
 * the list into the file tutorial.ttd. load fills the list from that file. When the file cannot be
 * loaded, load falls back to clear, which leaves one unfinished TUTORIAL_FIRST entry and writes it
 * out. finished marks or adds an entry and saves at once, so the file matches the list after every
 * change. getData and isFinish only read the list, matching keys exactly.
 */
package com.dallelia.app.objects.models;

import com.dallelia.lib.file.TFBinaryReader;
import com.dallelia.lib.file.TFBinaryWriter;
import com.dallelia.lib.singleton.SingletonBase;
import com.dallelia.lib.singleton.SingletonManager;
import com.dallelia.lib.util.TFCore;

import java.util.ArrayList;

public class TutorialManager extends SingletonBase
{
    //! Member
    public static String TUTORIAL_FIRST = "first";
    public static String TUTORIAL_STAFF = "staff";
    public static String TUTORIAL_SHIP = "ship";
    public static String TUTORIAL_PLAY = "play";
    public static String TUTORIAL_END = "end";

	//! Member
	protected static TutorialManager mInstance = null;
	protected ArrayList<TutorialData> mList = null;

	protected TutorialManager()
	{
		mList = new ArrayList<TutorialData>();
	}

	//-----------------------------------------------------
	//! Get Instance
	//-----------------------------------------------------
	static public TutorialManager getInstance()
	{
		// The first call creates the instance and registers it with SingletonManager; later calls
		// return that same object until resetInstance clears the field.
		if( mInstance == null )
		{
			mInstance = new TutorialManager();
			SingletonManager.getInstance().regist(mInstance);
		}
		
        return mInstance;
    }
	
	//-----------------------------------------------------
	//! Reset
	//-----------------------------------------------------
	public void resetInstance()
	{
		// Only the static reference is dropped, so the next getInstance builds a new instance with
		// an empty list and registers it.
		mInstance = null;
	}
	
	public void clear()
    {
		// Every entry is discarded and exactly one is left, TUTORIAL_FIRST unfinished; saving
		// afterwards writes a file whose count is 1.
		mList.clear();
		
		TutorialData data = new TutorialData();
		data.mKeyName = TUTORIAL_FIRST;
		data.isFinish = false;
		mList.add(data);
		
		save();
    }

	public void save()
    {
		byte is_finished = 0;
		int size = mList.size();
		String key_name;
		TFBinaryWriter writer = new TFBinaryWriter();
		
		// File layout is an int count, then for each entry the key as a Shift_JIS string followed
		// by one byte, 1 for finished and 0 otherwise; two entries, first finished and staff not,
		// give 2, "first", 1, "staff", 0, and load reads the fields back in this order.
		if( writer.open(TFCore.getInstance().getContext(), "tutorial.ttd") )
		{
			//! count
			writer.writeInt(size);
			for( int i = 0; i < size; i++ )
			{
				key_name = mList.get(i).mKeyName;
				writer.writeString(key_name, "Shift_JIS");
				// finish
				if( mList.get(i).isFinish )
					is_finished = 1;
				else
					is_finished = 0;
				
				writer.writeByte(is_finished);
			}
			
			// write runs before close only when open succeeded; on failure close is still called
			// and no entry data is written.
			writer.write();
			writer.close();
		}
		else
		{
			writer.close();
		}
    }
	
	public boolean load()
    {
		boolean result = false;
		int size;
		byte is_finished;
		String key_name;

		TFBinaryReader reader = new TFBinaryReader();
		
		if( reader.load(TFCore.getInstance().getContext(), "tutorial.ttd") )
		{
			//! count
			size = reader.readInt();
			for( int i = 0; i < size; i++ )
			{
				key_name = reader.readString();
				is_finished = reader.readByte();
				
				TutorialData data = new TutorialData();
				data.mKeyName = key_name;
				data.isFinish = false;
				// Any stored byte other than 1 loads as unfinished.
				if( is_finished == 1 )
					data.isFinish = true;
				
				mList.add(data);
			}
			reader.close();
			result = true;
		}
		else
		{
			reader.close();
			// A missing or unreadable file makes load return false after clear has rebuilt the
			// default list and written it.
			clear();
		}

        return result;
    }
	
	public TutorialData getData(String keyname)
    {
		TutorialData data = null;
		int size = mList.size();
		for( int i = 0; i < size; i++ )
		{
			// compareTo returns 0 only for equal strings, and the first match wins; with no match
			// the method returns null, and a null keyname throws once the list has an entry.
			if( mList.get(i).mKeyName.compareTo(keyname) == 0 )
			{
				data = mList.get(i);
				break;
			}
		}

        return data;
    }

    public void finished(String keyname)
    {
		int size = mList.size();
		for( int i = 0; i < size; i++ )
		{
			if( mList.get(i).mKeyName.compareTo(keyname) == 0 )
			{
				mList.get(i).isFinish = true;
				break;
			}
		}
		// A key with no entry yet gets one, finished.
		if( getData(keyname) == null )
		{
			TutorialData data = new TutorialData();
			data.mKeyName = keyname;
			data.isFinish = true;
			mList.add(data);
		}
		
		// The file is rewritten on every call, even when the entry was already finished.
		save();
    }

    public boolean isFinish(String keyname)
    {
		boolean result = false;
		
		int size = mList.size();
		for( int i = 0; i < size; i++ )
		{
			// True only for an entry that exists and is finished; an unknown key gives false.
			if( mList.get(i).mKeyName.compareTo(keyname) == 0 && mList.get(i).isFinish == true )
			{
				result = true;
				break;
			}
		}

        return result;
    }
}
