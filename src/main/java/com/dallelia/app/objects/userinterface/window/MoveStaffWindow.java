/*
 * Lets the player send a staff member waiting at this castle to a neighbouring castle.
 * generateRouteCost builds two parallel lists, the castles joined to this one by a pathway and the
 * days needed to reach each one, and the constructor creates one CastleInfoButton per entry.
 * Picking a staff member recomputes the day counts for that staff and pushes them onto the
 * existing buttons by index. Submit sends a MOVE command for the selected castle and clears the
 * staff from any ship assignment.
 */
package com.dallelia.app.objects.userinterface.window;

import com.dallelia.app.TFGlobal;
import com.dallelia.app.objects.models.CastleData;
import com.dallelia.app.objects.models.CastleManager;
import com.dallelia.app.objects.models.PathwayData;
import com.dallelia.app.objects.models.PathwayManager;
import com.dallelia.app.objects.models.ShipManager;
import com.dallelia.app.objects.models.StaffCommand;
import com.dallelia.app.objects.models.StaffData;
import com.dallelia.app.objects.player.PlayerParams;
import com.dallelia.app.objects.userinterface.button.BookWindowButton;
import com.dallelia.app.objects.userinterface.button.BookWindowCallback;
import com.dallelia.app.objects.userinterface.button.CastleInfoButton;
import com.dallelia.app.objects.userinterface.component.FaceDrawer;
import com.dallelia.app.objects.userinterface.component.StaffSelectBox;
import com.dallelia.app.objects.userinterface.component.StaffStatusDrawer;
import com.dallelia.app.plugins.ui.TFLabel;
import com.dallelia.app.plugins.ui.TFUIObject;
import com.dallelia.app.plugins.ui.TFUIObjectCallback;
import com.dallelia.lib.graphics.TFDrawInfo;
import com.dallelia.lib.sounds.TFSoundManager;
import com.dallelia.lib.util.TFLinkedList;
import com.dallelia.lib.util.TFListElement;

import java.util.ArrayList;

public class MoveStaffWindow extends BookWindow {
	protected int					mPickStaffID = 0;
	protected TFLabel				mNameLabel = null;	
	protected StaffData				mSelectStaffData = null;
	protected StaffSelectBox		mStaffSelectBox = null;
	protected BookWindowButton		mSubmitButton = null;
	
	/**
	 * mRouteList and mRouteCost are index-aligned: entry i of each describes the same destination
	 * and button i of mCastleInfoList.
	 */
	protected ArrayList<CastleData>						mRouteList = null;
	protected ArrayList<Byte>							mRouteCost = null;
	protected int										mCastleID = 0;
	protected TFLinkedList<CastleInfoButton>			mCastleInfoList = null;
	/**
	 * Position in mCastleInfoList of the highlighted destination, used to index mRouteList and
	 * mRouteCost on submit.
	 */
	protected int										mSelectedCastleIndex = 0;
	
	
	public MoveStaffWindow(int castle_id, BookWindowCallback callback)
	{
		super(callback);
		
		mCastleID = castle_id;

		// Must run before the button loop below, which sizes itself from mRouteList; with no staff
		// yet, calcMoveDay receives null.
		generateRouteCost(null);
		
		mDrawInfo = new TFDrawInfo();
				
		mNameLabel = new TFLabel("", 130, 40);
		mNameLabel.getSkin().mLabelColor = 0xFF000000;
		registUIObject(mNameLabel);

		mStaffSelectBox = new StaffSelectBox(4, 3, PlayerParams.getInstance().generateWaitHaveStaffDataList(mCastleID), new TFUIObjectCallback(){
			public void onClick(TFUIObject object) {
				StaffSelectBox selectbox = (StaffSelectBox)object;
				int index = selectbox.getSelectIndex();
				
				ArrayList<StaffData> list = PlayerParams.getInstance().generateWaitHaveStaffDataList(mCastleID);
				mSelectStaffData = list.get(index);
				
				mNameLabel.setString(mSelectStaffData.mName);
				
				// Rebuilds both lists for this staff; updateRouteCostButton then relies on the
				// pathways coming back in the same order and number as when the buttons were
				// created.
				generateRouteCost(mSelectStaffData);
				updateRouteCostButton();
				if (mSelectStaffData != null) {
					mSubmitButton.enable();
				}
			
				TFSoundManager.getInstance().playSE("se_select");
			}
		});
		mStaffSelectBox.setPos(20, 200);
		registUIObject(mStaffSelectBox);
		
		mSubmitButton = new BookWindowButton(BookWindowButton.SUBMIT, new TFUIObjectCallback(){
			public void onClick(TFUIObject object) {
				// The destination comes from the button at the selected index, and the day count
				// from the same index of mRouteCost.
				CastleData castle_data = mCastleInfoList.get(mSelectedCastleIndex).getData();
				CastleData start_position_castle = CastleManager.getInstance().getByID(mCastleID);
				
				// Command message 5 is a format string taking the staff name and the destination
				// castle name.
				String show_message = String.format(TFGlobal.getInstance().getCommandMessages()[5], mSelectStaffData.mName, castle_data.mName);
				PushMessageDialog dialog = new PushMessageDialog(mSelectStaffData.mGraphic, show_message);
				dialog.toPositionCenter();
				
				mSelectStaffData.command(StaffCommand.MOVE,
						mRouteCost.get(mSelectedCastleIndex).byteValue(),
						mSelectStaffData.mID,
						start_position_castle.mID,
						castle_data.mID);
				
				// the moving staff leaves any ship it was assigned to
				int size = ShipManager.getInstance().getCount();
				// Any ship whose mStaffID matches this staff is reset to 0.
				for (int i=0; i<size; i++) {
					if (ShipManager.getInstance().get(i).mStaffID == mSelectStaffData.mID) {
						ShipManager.getInstance().get(i).mStaffID = 0;
					}
				}
				
				TFSoundManager.getInstance().playSE("se_submit");
				
				MoveStaffWindow.this.close();
			}
		});
		mSubmitButton.disable();
		registButton(mSubmitButton);
		registButton(new BookWindowButton(BookWindowButton.CLOSE, new TFUIObjectCallback(){
			public void onClick(TFUIObject object) {
				TFSoundManager.getInstance().playSE("se_cancel");
				
				MoveStaffWindow.this.close();
			}
		}));

		mCastleInfoList = new TFLinkedList<CastleInfoButton>();
		for (int i=0; i<mRouteList.size(); i++) {
			CastleInfoButton button = new CastleInfoButton(mCastleID, mRouteCost.get(i).byteValue(), mRouteList.get(i), new TFUIObjectCallback(){
					public void onClick(TFUIObject object) {
						CastleInfoButton target = (CastleInfoButton)object;
						int index = 0;
						
						// Unselects every button and counts positions along the way to find the
						// clicked one's index, since buttons do not store their own index.
						TFListElement<CastleInfoButton> element = mCastleInfoList.getHead();
						if (element != null) {
							while (true) {
								element.mElement.unSelected();
								if (element.mElement == target) {
									mSelectedCastleIndex = index;
								}
								index++;
								if (mCastleInfoList.getTail() == element) {
									break;
								} else {
									element = element.mNext;
								}
							}
						}
						
						target.selected();
						
						TFSoundManager.getInstance().playSE("se_select");
					}
			});
			// Stacks the destination buttons in one column starting at y 10, with 10 pixels
			// between buttons.
			button.setPos(270, 10 + i * (button.getHeight() + 10));
			registUIObject(button);
			
			mCastleInfoList.add(button);
			
			if (i == 0) {
				button.selected();
				
				mSelectedCastleIndex = 0;
			}
		}

		String[] descriptions = TFGlobal.getInstance().getWindowDescriptions();
		TFGlobal.getInstance().showMiniMessage(descriptions[1]);	
	}
	
	
	public void onDraw()
	{
		mDrawInfo.clear();
		super.onDraw();	
		
		// Shifts the portrait, status and pay block 5 pixels left compared with the other staff
		// windows.
		int offsetx = -5;
		int face_id = 0;
		int official_pay = 0;
		if (mSelectStaffData != null) {
			face_id = mSelectStaffData.mGraphic;
			official_pay = mSelectStaffData.mOfficialPay;
		}
		
		FaceDrawer.draw((int)mPosx + offsetx + 30, (int)mPosy + 10, face_id, 1.0f, mSkin.mAlpha);
		StaffStatusDrawer.drawStatus((int)mPosx + 20 + offsetx, (int)mPosy + 105, mSelectStaffData, mSkin.mAlpha);
		StaffStatusDrawer.drawOfficialPay((int)mPosx + 130 + offsetx, (int)mPosy + 60, official_pay, 0xFFFFFFFF, mSkin.mAlpha);
	}
	public int getCastleID()
	{
		return mCastleID;
	}
	
	
	public void generateRouteCost(StaffData staff_data)
	{
		mRouteList = null;
		mRouteCost = null;
		
		// New lists replace the old ones, so the buttons keep the values they were given until
		// updateRouteCostButton copies the new costs across.
		mRouteList = new ArrayList<CastleData>();
		mRouteCost = new ArrayList<Byte>();
		
		CastleData base_castle_data = CastleManager.getInstance().getByID(mCastleID);
		
		// collect every castle connected to this one by a pathway
		int size = PathwayManager.getInstance().getCount();
		for (int i=0; i<size; i++) {
			PathwayData pathway_data = PathwayManager.getInstance().get(i);
			CastleData castle_data = null;
			// A pathway is undirected here: whichever end matches this castle, the other end is
			// the destination; pathways not touching the castle are skipped.
			if (pathway_data.mSrc == mCastleID) {
				castle_data = CastleManager.getInstance().getByID(pathway_data.mDst);
			} else if (pathway_data.mDst == mCastleID) {
				castle_data = CastleManager.getInstance().getByID(pathway_data.mSrc);
			}
			// Adds to both lists together only when a castle was found, keeping them the same
			// length.
			if (castle_data != null) {
				// Every route uses the weather of the starting castle, not the destination's.
				mRouteCost.add(PlayerParams.getInstance().calcMoveDay(pathway_data.mCost, base_castle_data.mWeather, staff_data));
				mRouteList.add(castle_data);
			}
		}
	}
	
	public void updateRouteCostButton()
	{
		// Assumes mRouteCost has at least as many entries as there are buttons, as it does when
		// the pathway set is unchanged.
		int size = mCastleInfoList.size();
		for (int i=0; i<size; i++) {
			CastleInfoButton button = mCastleInfoList.get(i);
			button.setCost(mRouteCost.get(i).byteValue());
		}
	}
}
