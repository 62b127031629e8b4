/*
 * Keeps the single in-memory list of ships, created lazily and registered with SingletonManager,
 * and serializes one ship at a time for SaveData. Lookups scan the list linearly: getByID by ship
 * ID, get by position among non-null entries. save and load handle the same eighteen fields in one
 * shared order, so the two must change together or saved files no longer load correctly.
 */
package com.dallelia.app.objects.models;

import com.dallelia.lib.file.TFBinaryReader;
import com.dallelia.lib.file.TFBinaryWriter;
import com.dallelia.lib.singleton.SingletonBase;
import com.dallelia.lib.singleton.SingletonManager;

import java.util.ArrayList;
import java.util.Iterator;

public class ShipManager extends SingletonBase
{

	protected static ShipManager			mInstance = null;
	
	protected ArrayList<ShipData>	mList = null;			// リスト
	
	
//-----------------------------------------------------------------------------
protected ShipManager()
{
	mList = new ArrayList<ShipData>();
}

//-----------------------------------------------------------------------------
static public ShipManager getInstance()
{
	// The first call creates the instance and registers it with SingletonManager; later calls
	// return that object until resetInstance clears the static.
	if ( mInstance == null ) {
		mInstance = new ShipManager();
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
// ＩＤに紐づく船データを取得
//-----------------------------------------------------------------------------
public ShipData getByID( int id )
{
	// Returns the first non-null ship whose mID equals id, or null; with duplicate IDs the
	// earliest added wins.
	ShipData			data;
	
	Iterator<ShipData> ite = mList.iterator();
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
public ShipData get( int index )
{
	int				count;
	ShipData		data;
	
	// index counts only non-null entries, so for [A, null, B] get(1) returns B; an index past the
	// last non-null entry gives null.
	count = 0;
	Iterator<ShipData> ite = mList.iterator();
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
// 追加
//-----------------------------------------------------------------------------
public void add( ShipData data )
{
	mList.add( data );
}

//-----------------------------------------------------------------------------
// 取得
//-----------------------------------------------------------------------------
public ArrayList<ShipData> getList()
{
	// Returns the live list rather than a copy, so callers that add or remove entries change the
	// manager directly.
	return mList;
}

//-----------------------------------------------------------------------------
// セーブ
//-----------------------------------------------------------------------------
public void save( TFBinaryWriter writer, ShipData data )
{
	// Maximum durability is written before current durability and the name uses Shift_JIS; load
	// reads in this exact order.
	writer.writeInt( data.mID );
	writer.writeString( data.mName, "Shift_JIS" );
	writer.writeByte( data.mAttack );
	writer.writeByte( data.mDefense );
	writer.writeByte( data.mSpeed );
	writer.writeInt( data.mMaxDurability );
	writer.writeInt( data.mDurability );
	writer.writeInt( data.mMaxSpace );
	writer.writeInt( data.mFuel );
	writer.writeInt( data.mMaxFuel );
	writer.writeByte( data.mEquip );
	writer.writeInt( data.mExp );
	writer.writeByte( data.mSize );
	writer.writeInt( data.mStaffID );
	writer.writeInt( data.mCastleID );
	writer.writeByte( data.mGraphic );
	writer.writeInt( data.mPosx );
	writer.writeInt( data.mPosy );
}

//-----------------------------------------------------------------------------
// ロード
//-----------------------------------------------------------------------------
public ShipData load( TFBinaryReader reader )
{
	// Starts from the default constructor and overwrites every saved field in save's order; a
	// mismatched stream misaligns every later value.
	ShipData		data = new ShipData();
	
	data.mID = reader.readInt();
	data.mName = reader.readString();
	data.mAttack = reader.readByte();
	data.mDefense = reader.readByte();
	data.mSpeed = reader.readByte();
	data.mMaxDurability = reader.readInt();
	data.mDurability = reader.readInt();
	data.mMaxSpace = reader.readInt();
	data.mFuel = reader.readInt();
	data.mMaxFuel = reader.readInt();
	data.mEquip = reader.readByte();
	data.mExp = reader.readInt();
	data.mSize = reader.readByte();
	data.mStaffID = reader.readInt();
	data.mCastleID = reader.readInt();
	data.mGraphic = reader.readByte();
	data.mPosx = reader.readInt();
	data.mPosy = reader.readInt();
	
	return data;
}


}
