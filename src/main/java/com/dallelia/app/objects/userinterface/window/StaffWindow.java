/*
 * Staff hiring and dismissal screen for one castle, given by mCastleID. The left select box lists
 * staff the player does not have for that castle. The right one lists staff the player has, minus
 * those assigned to a ship or moving. Picking an entry stores it in mLeftData or mRightData, sets
 * its name label and enables or disables the matching action button by comparing its pay with the
 * player's money. The employ and dismiss buttons update PlayerParams, show a PushMessageDialog and
 * close the window, and onDraw shows face, status and pay for both selections side by side.
 */
package com.dallelia.app.objects.userinterface.window;

import android.graphics.Color;

import com.dallelia.app.TFGlobal;
import com.dallelia.app.objects.models.ShipData;
import com.dallelia.app.objects.models.ShipManager;
import com.dallelia.app.objects.models.StaffCommand;
import com.dallelia.app.objects.models.StaffData;
import com.dallelia.app.objects.player.PlayerParams;
import com.dallelia.app.objects.userinterface.button.BookWindowButton;
import com.dallelia.app.objects.userinterface.button.BookWindowCallback;
import com.dallelia.app.objects.userinterface.component.FaceDrawer;
import com.dallelia.app.objects.userinterface.component.StaffSelectBox;
import com.dallelia.app.objects.userinterface.component.StaffStatusDrawer;
import com.dallelia.app.plugins.ui.TFLabel;
import com.dallelia.app.plugins.ui.TFUIObject;
import com.dallelia.app.plugins.ui.TFUIObjectCallback;
import com.dallelia.lib.graphics.TFDrawInfo;
import com.dallelia.lib.sounds.TFSoundManager;

import java.util.ArrayList;
import java.util.Iterator;

//////////////////////////////////! brief :StaffWindow[船員画面]
public class StaffWindow extends BookWindow {
	
	protected ArrayList<StaffData>	mStaffList = null;		//所持人員リスト
	protected ArrayList<StaffData>	mNotStaffList = null;	//未所持人員リスト
	protected int					mLeftPickStaffID = 0;
	protected int					mRightPickStaffID = 0;
	
	protected StaffData				mLeftData = null;
	protected StaffData				mRightData = null;
	protected TFLabel				mLeftNameLabel = null;
	protected TFLabel				mRightNameLabel = null;
	
	protected StaffSelectBox					mLeftSelectBox = null;
	protected StaffSelectBox					mRightSelectBox = null;
	
	protected BookWindowButton		mEmploymentButton = null;//雇用するボタン
	protected BookWindowButton		mDismissal = null;
	
	/**
	 * Castle whose staff lists are generated, and the castle that newly hired staff are assigned
	 * to.
	 */
	protected int					mCastleID = 0;
	
	public StaffWindow(int castle_id,BookWindowCallback booklistener) {
		super(booklistener);
		
		mCastleID = castle_id;
		mDrawInfo = new TFDrawInfo();
		mStaffList = new ArrayList<StaffData>();

		//黒い文字だけを生成
		mLeftNameLabel = new TFLabel("",130,40);
		mLeftNameLabel.getSkin().mLabelColor = Color.BLACK;
		registUIObject(mLeftNameLabel);

		//左のセレクトボックス
		mLeftSelectBox = new StaffSelectBox(4,5,PlayerParams.getInstance().generateNotHaveStaffDataList(mCastleID),new TFUIObjectCallback() {
			@Override
			public void onClick(TFUIObject object) {
				StaffSelectBox selectbox = (StaffSelectBox)object;
				int index = selectbox.getSelectIndex();
				
				ArrayList<StaffData> list = PlayerParams.getInstance().generateNotHaveStaffDataList(mCastleID);
				mLeftData = list.get(index);
				mLeftNameLabel.setString(mLeftData.mName);
							
				//雇用するボタンの表示
				if(mLeftData.mOfficialPay <= PlayerParams.getInstance().getMoney()){
					// mEmploymentButton is assigned later in the constructor; this works because
					// clicks only arrive after construction completes.
					mEmploymentButton.enable();
				}else{
					mEmploymentButton.disable();
				}
				
				TFSoundManager.getInstance().playSE("se_select");
				
				return ;
			}
		});
		mLeftSelectBox.setPos(20f,200f);
		registUIObject(mLeftSelectBox);
		
		//黒い文字だけを生成
		mRightNameLabel = new TFLabel("",390,40);
		mRightNameLabel.getSkin().mLabelColor = Color.BLACK;
		registUIObject(mRightNameLabel);

		// Final so the right box's callback can read the same filtered list it displays; indices
		// from that box map into this list, not into a freshly generated one.
		final ArrayList<StaffData> staff_list = PlayerParams.getInstance().generateHaveStaffDataList(mCastleID);

		Iterator<StaffData> it = staff_list.iterator();
		//既にアサインしている艦に乗っている人も消す
		while (it.hasNext()) {
			StaffData staff = it.next();
			
			boolean remove_flg = false;
			// Scans every ship and drops a staff member whose ID matches any ship's mStaffID, so
			// only staff not serving on a ship remain.
			for(int i=0;i<ShipManager.getInstance().getCount();i++){
				ShipData ship = ShipManager.getInstance().get(i);
				
				if(ship.mStaffID == staff.mID)	remove_flg = true;
			}
			// Staff whose mCommand is STAFF_MOVING are left out as well.
			if(staff.mCommand == StaffCommand.STAFF_MOVING)	remove_flg = true;
			
			// Removal goes through the iterator because removing from the list directly during
			// iteration would throw ConcurrentModificationException.
			if(remove_flg == true)	it.remove();
			
		}
		//右のセレクトボックス
		mRightSelectBox = new StaffSelectBox(4,3,staff_list,new TFUIObjectCallback() {
			@Override
			public void onClick(TFUIObject object) {
				StaffSelectBox selectbox = (StaffSelectBox)object;
				int index = selectbox.getSelectIndex();
				
				//表示中の絞り込み済みリストから取得する
				mRightData = staff_list.get(index);
				mRightNameLabel.setString(mRightData.mName);
				
				// Same pay-versus-money rule as the left side, applied to the dismiss button.
				if(mRightData.mOfficialPay <= PlayerParams.getInstance().getMoney()){
					mDismissal.enable();
				}else{
					mDismissal.disable();
				}
				
				TFSoundManager.getInstance().playSE("se_select");
				
				return ;
			}
		});
		mRightSelectBox.setPos(265,200f);
		registUIObject(mRightSelectBox);
		
		mEmploymentButton = new BookWindowButton(BookWindowButton.EMPLOYMENT,new TFUIObjectCallback() {
			@Override
			public void onClick(TFUIObject object) {
				// Message template index 3 takes the staff name as its only format argument;
				// dismissal uses index 4 the same way.
				String show_message = String.format(TFGlobal.getInstance().getCommandMessages()[3],mLeftData.mName);
				
				PushMessageDialog dialog = new PushMessageDialog(mLeftData.mGraphic,show_message);
				dialog.toPositionCenter();
				
				// Adds the staff ID to the held set and subtracts the full official pay from the
				// player's money.
				PlayerParams.getInstance().haveStaff(mLeftData.mID);
				PlayerParams.getInstance().addMoney(-mLeftData.mOfficialPay);
				
				// Binds the hire to this castle and clears any leftover command and position
				// state.
				mLeftData.mCastleID = mCastleID;
				mLeftData.clearCommand();
				mLeftData.clearPos();
				
				TFSoundManager.getInstance().playSE("se_submit");
				
				close();

				return ;
			}
		});
		// Starts disabled, so nothing can be hired until an affordable left entry is selected.
		mEmploymentButton.disable();
		registButton(mEmploymentButton);
		
		mDismissal = new BookWindowButton(BookWindowButton.DISMISSAL,new TFUIObjectCallback() {
			@Override
			public void onClick(TFUIObject object) {

				String show_message = String.format(TFGlobal.getInstance().getCommandMessages()[4],mRightData.mName);
				PushMessageDialog dialog = new PushMessageDialog(mRightData.mGraphic,show_message);
				dialog.toPositionCenter();
				
				// Removes the ID from the held staff and passes the negated pay to addMoney.
				PlayerParams.getInstance().removeHaveStaff(mRightData.mID);
				PlayerParams.getInstance().addMoney(-mRightData.mOfficialPay);
				
				mRightData.clearCommand();
				mRightData.clearPos();
				
				TFSoundManager.getInstance().playSE("se_submit");

				close();

				return ;
			}
		});
		// Stays disabled until a right entry is chosen.
		mDismissal.disable();
		registButton(mDismissal);
		
		registButton(new BookWindowButton(BookWindowButton.CLOSE,new TFUIObjectCallback() {
			@Override
			public void onClick(TFUIObject object) {

				TFSoundManager.getInstance().playSE("se_cancel");
				
				close();

				return ;
			}
		}));
		
		return;
	}
	
	@Override
	public void onDraw() {
		int offsetx = 250;//右のキャラを配置する横の座標
		mDrawInfo.clear();
		super.onDraw();
		
		// Face 0 and pay 0 are drawn while nothing is selected, and drawStatus then receives a
		// null StaffData.
		int face_id = 0;
		int official_pay = 0;
		int color = Color.WHITE;
		
		if(mLeftData != null){
			face_id = mLeftData.mGraphic;
			official_pay = mLeftData.mOfficialPay;
			
			//所持金が足りなかったら赤字で描画する
			if(mLeftData.mOfficialPay > PlayerParams.getInstance().getMoney()){
				color = Color.RED;
			}
			
		}
		//左側のステータス表示
		FaceDrawer.draw((int)mPosx + 30,(int)mPosy + 10,face_id,1f,mSkin.mAlpha);
		StaffStatusDrawer.drawStatus((int)mPosx + 20,(int)mPosy + 105,mLeftData,mSkin.mAlpha);
		StaffStatusDrawer.drawOfficialPay((int)mPosx + 130,(int)mPosy + 60,official_pay,color,mSkin.mAlpha);

		
		face_id = 0;
		official_pay = 0;
		if(mRightData != null){
			face_id = mRightData.mGraphic;
			official_pay = mRightData.mOfficialPay;
		}
		//右側のステータス表示
		FaceDrawer.draw((int)mPosx + offsetx + 30,(int)mPosy + 10,face_id,1f,mSkin.mAlpha);
		StaffStatusDrawer.drawStatus((int)mPosx + 20 + offsetx,(int)mPosy + 105,mRightData,mSkin.mAlpha);
		StaffStatusDrawer.drawOfficialPay((int)mPosx + 130 + offsetx,(int)mPosy + 60,official_pay,Color.WHITE,mSkin.mAlpha);

		return ;
	}
}
