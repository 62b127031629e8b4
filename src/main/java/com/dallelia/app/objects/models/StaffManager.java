/*
 * Keeps the single in-memory list of staff members, created lazily and registered with
 * SingletonManager, and serializes one member at a time for SaveData. Lookups scan the list
 * linearly: getByID by staff ID, get by position among non-null entries. save and load handle the
 * same nineteen fields in one shared order, so the two must change together or saved files no
 * longer load correctly.
 */
package com.dallelia.app.objects.models;

import com.dallelia.lib.file.TFBinaryReader;
import com.dallelia.lib.file.TFBinaryWriter;
import com.dallelia.lib.singleton.SingletonBase;
import com.dallelia.lib.singleton.SingletonManager;

import java.util.ArrayList;
import java.util.Iterator;

public class StaffManager extends SingletonBase
{
	

	protected static StaffManager			mInstance = null;
	
	protected ArrayList<StaffData>			mList = null;			// データリスト
	
//-----------------------------------------------------------------------------
protected StaffManager()
{
	mList = new ArrayList<StaffData>();
}

//-----------------------------------------------------------------------------
static public StaffManager getInstance()
{
	// The first call creates the instance and registers it with SingletonManager; later calls
	// return that object until resetInstance clears the static.
	if ( mInstance == null ) {
		mInstance = new StaffManager();
		SingletonManager.getInstance().regist( mInstance );
	}
	
	return mInstance;
}
//-----------------------------------------------------------------------------
@Override
public void resetInstance()
{
	// Only drops the static reference; the next getInstance builds a new, empty manager.
	mInstance = null;
}

//-----------------------------------------------------------------------------
public void clear()
{
	mList.clear();
}

//-----------------------------------------------------------------------------
// 件数を取得
//-----------------------------------------------------------------------------
public int getCount()
{
	return mList.size();
}

//-----------------------------------------------------------------------------
// データ取得
//-----------------------------------------------------------------------------
public StaffData getByID( int id )
{
	// Returns the first non-null member whose mID equals id, or null; with duplicate IDs the
	// earliest added wins.
	StaffData			data;
	
	Iterator<StaffData> ite = mList.iterator();
	while( ite.hasNext() ) {
		data = ite.next();
		if ( data != null ) {
			if ( data.mID == id ) {
				return data;
			}
		}
	}

	return null;
}

//-----------------------------------------------------------------------------
// データ取得
//-----------------------------------------------------------------------------
public StaffData get( int index )
{
	int				count;
	StaffData		data;
	
	// index counts only non-null entries, so for [A, null, B] get(1) returns B; an index past the
	// last non-null entry gives null.
	count = 0;
	Iterator<StaffData> ite = mList.iterator();
	while( ite.hasNext() ) {
		data = ite.next();
		if ( data == null ) {
			continue;
		}
		
		if ( count == index ) {
			return data;
		}
		count++;
	}

	return null;
}


//-----------------------------------------------------------------------------
// 取得
//-----------------------------------------------------------------------------
public ArrayList<StaffData> getList()
{
	// Returns the live list rather than a copy, so changes made through it change the manager
	// directly.
	return mList;
}

//-----------------------------------------------------------------------------
// 追加
//-----------------------------------------------------------------------------
public void add( StaffData data )
{
	mList.add( data );
}

//-----------------------------------------------------------------------------
// セーブ
//-----------------------------------------------------------------------------
public void save( TFBinaryWriter writer, StaffData data )
{
	// The name uses Shift_JIS, and the current order is saved with its day count and all three
	// work values, so an unfinished order resumes after loading.
	writer.writeInt( data.mID );
	writer.writeString( data.mName, "Shift_JIS" );
	writer.writeByte( data.mSex );
	writer.writeByte( data.mAbility );
	writer.writeByte( data.mShipControl );
	writer.writeByte( data.mItemSearch );
	writer.writeByte( data.mState );
	writer.writeByte( data.mStress );
	writer.writeByte( data.mSkill );
	writer.writeByte( data.mCommand );
	writer.writeByte( data.mWorkDays );
	writer.writeInt( data.mWorkValue );
	writer.writeInt( data.mWorkValue2 );
	writer.writeInt( data.mWorkValue3 );
	writer.writeInt( data.mOfficialPay );
	writer.writeInt( data.mCastleID );
	writer.writeByte( data.mGraphic );
	writer.writeInt( data.mPosx );
	writer.writeInt( data.mPosy );
}

//-----------------------------------------------------------------------------
// ロード
//-----------------------------------------------------------------------------
public StaffData load( TFBinaryReader reader )
{
	// Starts from the default constructor and overwrites every saved field in save's order; a
	// mismatched stream misaligns every later value.
	StaffData		data = new StaffData();
	
	data.mID = reader.readInt();
	data.mName = reader.readString();
	data.mSex = reader.readByte();
	data.mAbility = reader.readByte();
	data.mShipControl = reader.readByte();
	data.mItemSearch = reader.readByte();
	data.mState = reader.readByte();
	data.mStress = reader.readByte();
	data.mSkill = reader.readByte();
	data.mCommand = reader.readByte();
	data.mWorkDays = reader.readByte();
	data.mWorkValue = reader.readInt();
	data.mWorkValue2 = reader.readInt();
	data.mWorkValue3 = reader.readInt();
	data.mOfficialPay = reader.readInt();
	data.mCastleID = reader.readInt();
	data.mGraphic = reader.readByte();
	data.mPosx = reader.readInt();
	data.mPosy = reader.readInt();
	
	return data;
}


}
