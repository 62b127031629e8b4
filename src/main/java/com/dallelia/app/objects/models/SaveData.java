/*
 * Writes the game's saved model state to one binary file and reads it back, in a fixed section
 * order: castles, companies, ships, staff, trade items, then player parameters. Each list section
 * is an int count followed by that many records, whose byte layout comes from the matching
 * manager's save and load pair. The stream carries no section tags, so load must consume sections
 * in exactly the order save produced them, and adding or moving a section means changing both
 * methods together.
 */
package com.dallelia.app.objects.models;

import com.dallelia.app.objects.player.PlayerParams;
import com.dallelia.lib.file.TFBinaryReader;
import com.dallelia.lib.file.TFBinaryWriter;
import com.dallelia.lib.util.TFCore;

public class SaveData
{

	
//-----------------------------------------------------------------------------
public SaveData()
{
}

//-----------------------------------------------------------------------------
// セーブ
//-----------------------------------------------------------------------------
static public boolean save( String filename )
{
	TFBinaryWriter	writer = new TFBinaryWriter();
	
	// The app context comes from TFCore; when open fails nothing is written, the writer is still
	// closed and the method returns false.
	if ( writer.open( TFCore.getInstance().getContext(), filename ) ) {
		// セーブ対象データをまとめてく
		
		int					size;
		
		// 城
		size = CastleManager.getInstance().getCount();
		// The count goes before the records so load knows how many castle records to read before
		// the company section starts.
		writer.writeInt( size );
		for ( int i = 0; i < size; i++ ) {
			CastleData		castle = CastleManager.getInstance().get( i );
			CastleManager.getInstance().save( writer, castle );
		}
		// 会社
		size = InfoCompanyManager.getInstance().getCount();
		writer.writeInt( size );
		for ( int i = 0; i < size; i++ ) {
			InfoCompanyData		company_data = InfoCompanyManager.getInstance().get( i );
			InfoCompanyManager.getInstance().save( writer, company_data );
		}
		// 船
		size = ShipManager.getInstance().getCount();
		writer.writeInt( size );
		for ( int i = 0; i < size; i++ ) {
			ShipData		ship_data = ShipManager.getInstance().get( i );
			ShipManager.getInstance().save( writer, ship_data );
		}
		// 部下
		size = StaffManager.getInstance().getCount();
		writer.writeInt( size );
		for ( int i = 0; i < size; i++ ) {
			StaffData		data = StaffManager.getInstance().get( i );
			StaffManager.getInstance().save( writer, data );
		}
		// 売買アイテム
		size = TradeItemManager.getInstance().getCount();
		writer.writeInt( size );
		for ( int i = 0; i < size; i++ ) {
			TradeItemData		item = TradeItemManager.getInstance().get( i );
			TradeItemManager.getInstance().save( writer, item );
		}
		// プレイヤーパラメータ
		PlayerParams.getInstance().save( writer );
		
		writer.close();
		
		return true;
	}
	
	writer.close();
	
	return false;
}

//-----------------------------------------------------------------------------
// ロード
//-----------------------------------------------------------------------------
static public boolean load( String filename )
{
	TFBinaryReader	reader = new TFBinaryReader();
	
	// Each section clears its manager before reading, so loaded records replace the current
	// contents instead of being appended.
	if ( reader.load( TFCore.getInstance().getContext(), filename ) ) {
		CastleData			castle;			// 城
		InfoCompanyData		company_data;	// 会社
		ShipData			ship_data;		// 船
		StaffData			data;
		int					size;
		
		// 城
		CastleManager.getInstance().clear();
		size = reader.readInt();
		for ( int i = 0; i < size; i++ ) {
			castle = CastleManager.getInstance().load( reader );
			CastleManager.getInstance().add( castle );
		}
		// 会社
		InfoCompanyManager.getInstance().clear();
		size = reader.readInt();
		for ( int i = 0; i < size; i++ ) {
			company_data = InfoCompanyManager.getInstance().load( reader );
			InfoCompanyManager.getInstance().add( company_data );
		}
		// 船
		ShipManager.getInstance().clear();
		size = reader.readInt();
		for ( int i = 0; i < size; i++ ) {
			ship_data = ShipManager.getInstance().load( reader );
			ShipManager.getInstance().add( ship_data );
		}
		// 部下
		StaffManager.getInstance().clear();
		size = reader.readInt();
		for ( int i = 0; i < size; i++ ) {
			data = StaffManager.getInstance().load( reader );
			StaffManager.getInstance().add( data );
		}
		// 売買アイテム（読み込むだけでリストには追加しない）
		TradeItemManager.getInstance().clear();
		size = reader.readInt();
		for ( int i = 0; i < size; i++ ) {
			// Every trade item record is still read so that the stream position lands on the
			// player parameters that follow.
			TradeItemManager.getInstance().load( reader );
		}
		// プレイヤーパラメータ
		PlayerParams.getInstance().load( reader );
		
		reader.close();
		
		return true;
	}
	
	// When the file cannot be loaded, no manager has been cleared, because every clear call sits
	// inside the success branch.
	reader.close();
	
	return false;
}


}
