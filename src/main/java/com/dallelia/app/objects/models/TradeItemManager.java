/*
 * Holds the list of trade item definitions, filled from trade_item.csv by loadBaseData, with the
 * same lazy singleton lifecycle, linear lookups and per-record save and load as the other
 * managers. save writes eight fields; rank and description are not among them, so records read by
 * load keep the constructor's defaults for those two.
 */
package com.dallelia.app.objects.models;

import com.dallelia.lib.file.TFBinaryReader;
import com.dallelia.lib.file.TFBinaryWriter;
import com.dallelia.lib.file.TFCSVData;
import com.dallelia.lib.file.TFCSVLoader;
import com.dallelia.lib.singleton.SingletonBase;
import com.dallelia.lib.singleton.SingletonManager;
import com.dallelia.lib.util.TFCore;

import java.util.ArrayList;
import java.util.Iterator;

public class TradeItemManager extends SingletonBase
{

	protected static TradeItemManager			mInstance = null;
	
	protected ArrayList<TradeItemData>			mList = null;			// データリスト
	
//-----------------------------------------------------------------------------
protected TradeItemManager()
{
	mList = new ArrayList<TradeItemData>();
}

//-----------------------------------------------------------------------------
static public TradeItemManager getInstance()
{
	// The first call creates the instance and registers it with SingletonManager; later calls
	// return that object until resetInstance clears the static.
	if ( mInstance == null ) {
		mInstance = new TradeItemManager();
		SingletonManager.getInstance().regist( mInstance );
	}
	
	return mInstance;
}
//-----------------------------------------------------------------------------
@Override
public void resetInstance()
{
	// Only drops the static reference; the next getInstance builds a new, empty manager, which
	// needs loadBaseData again before lookups find anything.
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
public TradeItemData getByID( int id )
{
	// Returns the first non-null item whose mID equals id, or null; ShipData.getUseSpace relies on
	// this to find item weights.
	TradeItemData			data;
	
	Iterator<TradeItemData> ite = mList.iterator();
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
public TradeItemData get( int index )
{
	int				count;
	TradeItemData		data;
	
	// index counts only non-null entries, so for [A, null, B] get(1) returns B; an index past the
	// last non-null entry gives null.
	count = 0;
	Iterator<TradeItemData> ite = mList.iterator();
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
public void add( TradeItemData data )
{
	mList.add( data );
}

//---------------------------------------------------------------------------
// 発見アイテムを生成
//---------------------------------------------------------------------------
public HaveItem generateSearchRandomItem( int level )
{

	HaveItem		data;
	
	// ダミーで生成しておく
	data = new HaveItem( 1, 5 );
	
	return data;
	
}

//-----------------------------------------------------------------------------
// セーブ
//-----------------------------------------------------------------------------
public void save( TFBinaryWriter writer, TradeItemData data )
{
	// Name comes before type here, while the CSV puts type after name too but rank before graphic;
	// load must follow this order, not the CSV's.
	writer.writeInt( data.mID );
	writer.writeString( data.mName, "Shift_JIS" );
	writer.writeByte( data.mType );
	writer.writeInt( data.mBasePrice );
	writer.writeInt( data.mWeight );
	writer.writeInt( data.mStackCount );
	writer.writeByte( data.mGraphic );
	writer.writeInt( data.mSalesAreaCastleID );
}

//-----------------------------------------------------------------------------
// ロード
//-----------------------------------------------------------------------------
public TradeItemData load( TFBinaryReader reader )
{
	// Reads back the eight fields in save's order; mRank stays 0 and mDescription null.
	TradeItemData		data = new TradeItemData();
	
	data.mID = reader.readInt();
	data.mName = reader.readString();
	data.mType = reader.readByte();
	data.mBasePrice = reader.readInt();
	data.mWeight = reader.readInt();
	data.mStackCount = reader.readInt();
	data.mGraphic = reader.readByte();
	data.mSalesAreaCastleID = reader.readInt();
	
	return data;
}

//-----------------------------------------------------------------------------
// ベースデータロード
//-----------------------------------------------------------------------------
public void loadBaseData()
{

	// Each CSV row becomes one item from columns 0 to 9: ID, name, type, base price, weight, stack
	// count, sales port ID, rank, graphic, description.
	ArrayList<TFCSVData>	data_list = TFCSVLoader.load( TFCore.getInstance().getContext(), "trade_item.csv" );
	
	TFCSVData				csv_data;
	TradeItemData			data;
	int						size;
	
	// Clearing first makes the call replace the list, so calling it twice does not duplicate
	// items.
	mList.clear();
	
	// 全行を走査
	size = data_list.size();
	for ( int i = 0; i < size; i++ ) {
		csv_data = data_list.get( i );
		
		data = new TradeItemData();
		// Integer.parseInt and Byte.parseByte throw NumberFormatException on a bad cell; the
		// exception leaves the list holding only the rows added before it.
		data.mID = Integer.parseInt( csv_data.mDataList.get( 0 ) );
		data.mName = csv_data.mDataList.get( 1 );
		data.mType = Byte.parseByte( csv_data.mDataList.get( 2 ) );
		data.mBasePrice = Integer.parseInt( csv_data.mDataList.get( 3 ) );
		data.mWeight = Integer.parseInt( csv_data.mDataList.get( 4 ) );
		data.mStackCount = Integer.parseInt( csv_data.mDataList.get( 5 ) );
		data.mSalesAreaCastleID = Integer.parseInt( csv_data.mDataList.get( 6 ) );
		data.mRank = Integer.parseInt( csv_data.mDataList.get( 7 ) );
		data.mGraphic = Byte.parseByte( csv_data.mDataList.get( 8 ) );
		data.mDescription = csv_data.mDataList.get( 9 );
		
		mList.add( data );
	}
	
}

}
