/*
 * Assigns a staff member to sail a chosen ship from this window's castle to the destination
 * selected in MoveStaffWindow. The constructor replaces the inherited submit callback. The new
 * callback shows a message dialog and sets a DEPARTURE command carrying the route cost. It then
 * records the staff ID on the ship, releasing any different previous staff.
 */
package com.dallelia.app.objects.userinterface.window;

import com.dallelia.app.TFGlobal;
import com.dallelia.app.objects.models.CastleData;
import com.dallelia.app.objects.models.CastleManager;
import com.dallelia.app.objects.models.ShipData;
import com.dallelia.app.objects.models.ShipManager;
import com.dallelia.app.objects.models.StaffCommand;
import com.dallelia.app.objects.models.StaffData;
import com.dallelia.app.objects.models.StaffManager;
import com.dallelia.app.objects.userinterface.button.BookWindowCallback;
import com.dallelia.app.plugins.ui.TFUIObject;
import com.dallelia.app.plugins.ui.TFUIObjectCallback;
import com.dallelia.lib.sounds.TFSoundManager;

public class DepartureSelectStaffWindow extends MoveStaffWindow{

	/**
	 * Ship ID from the constructor, looked up through ShipManager when submit is pressed.
	 */
	protected int mSelectedShipID = 0;
	
	public DepartureSelectStaffWindow(int selected_shipid, int castle_id, BookWindowCallback book_callback) {
		super(castle_id, book_callback);

		mSelectedShipID = selected_shipid;
		
		// Mover には共通の決定ボタンと、キャンセルボタンが設定されている
		// このウィンドウでは、決定ボタンを書き換えて、コマンドを設定した上で
		// 利用するようにする
		mSubmitButton.setCallback(new TFUIObjectCallback(){
			@Override
			public void onClick(TFUIObject obj) {
				ShipData ship_data = ShipManager.getInstance().getByID(mSelectedShipID);
				CastleData castle_data = mCastleInfoList.get(mSelectedCastleIndex).getData();
				
				// 開始位置は、このウィンドウの Castle ID を通して、Castleを取得することができる
				CastleData start_position_castle = CastleManager.getInstance().getByID(mCastleID);

				String[] command_messages = TFGlobal.getInstance().getCommandMessages();
				// Message template index 5 is formatted with the ship name, then the destination
				// castle name.
				String show_message = String.format(command_messages[5], ship_data.mName, castle_data.mName);
				PushMessageDialog dialog = new PushMessageDialog(mSelectStaffData.mGraphic, show_message);
				dialog.toPositionCenter();
				
				// 距離分のコストを取得
				byte cost = mRouteCost.get(mSelectedCastleIndex).byteValue();
				// DEPARTURE carries cost, ship, start castle and destination castle.
				mSelectStaffData.command(StaffCommand.DEPARTURE, cost, mSelectedShipID,
						start_position_castle.mID, castle_data.mID);
				
				// 前StaffIDとの比較を取る
				int prev_staff_id = ship_data.mStaffID;
				
				// 船情報にStaffIDを設定
				ship_data.mStaffID = mSelectStaffData.mID;
				
				// 前StaffIDが0でなく、そして、前StaffIDと現在のStaffIDが同じでないなら
				// 前のIDの持ち主は解職される。
				if(prev_staff_id != 0 && prev_staff_id != ship_data.mStaffID){
					// Runs after the new command is set; skipping the same-staff case keeps that
					// new command from being cleared. An ID of 0 means the ship had no staff.
					StaffData prev_staff_data = StaffManager.getInstance().getByID(prev_staff_id);
					prev_staff_data.clearCommand();
					prev_staff_data.clearPos();
				}
				
				TFSoundManager.getInstance().playSE("se_submit");
				
				close();
			}
		});
	}
}
