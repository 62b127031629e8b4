/*
 * Shows a window for contracting a company for information about a castle: a staff member waiting
 * at the castle and one of ten companies are picked, then submit sends that staff an INFO command
 * for the chosen company. The staff select box, the company buttons and the submit button share
 * mSelectStaffData and mInfoCompanyData. Either selection callback re-runs the money check that
 * enables submit, but only once a staff member has been picked. onDraw reads the same fields to
 * show the staff portrait and the company's name, contract value and skill plate.
 */
package com.dallelia.app.objects.userinterface.window;

import com.dallelia.app.TFGlobal;
import com.dallelia.app.objects.models.InfoCompanyData;
import com.dallelia.app.objects.models.InfoCompanyManager;
import com.dallelia.app.objects.models.StaffCommand;
import com.dallelia.app.objects.models.StaffData;
import com.dallelia.app.objects.player.PlayerParams;
import com.dallelia.app.objects.userinterface.button.BookWindowButton;
import com.dallelia.app.objects.userinterface.button.BookWindowCallback;
import com.dallelia.app.objects.userinterface.button.CompanyButton;
import com.dallelia.app.objects.userinterface.component.FaceDrawer;
import com.dallelia.app.objects.userinterface.component.StaffSelectBox;
import com.dallelia.app.objects.userinterface.component.StaffStatusDrawer;
import com.dallelia.app.plugins.imagestring.TFImageString;
import com.dallelia.app.plugins.imagestring.TFStringSimple;
import com.dallelia.app.plugins.ui.TFUIObject;
import com.dallelia.app.plugins.ui.TFUIObjectCallback;
import com.dallelia.lib.graphics.TFGraphics;
import com.dallelia.lib.sounds.TFSoundManager;
import com.dallelia.lib.util.TFLinkedList;
import com.dallelia.lib.util.TFListElement;
import com.dallelia.lib.util.TFString;
import com.dallelia.lib.util.Utility;

import java.util.ArrayList;

public class InfoCompanyWindow extends BookWindow {
	/**
	 * Number of company buttons per row in the grid laid out in the constructor.
	 */
	public static final int SHOW_COUNT_IN_LINE = 3;
	
	protected BookWindowButton		mSubmitButton = null;
	protected StaffData				mSelectStaffData = null;
	protected StaffSelectBox		mSelectBox = null;
	protected TFLinkedList<CompanyButton>	mCompanyButtonList = null;
	protected InfoCompanyData				mInfoCompanyData = null;
	/**
	 * Rebuilt on every company selection so onDraw can draw the name without converting the string
	 * each frame.
	 */
	protected TFString						mCompanyName = null;
	
	/**
	 * Castle whose waiting staff are listed; the staff list is regenerated from it in the select
	 * callback.
	 */
	protected int	mCastleID = 0;
	
	
	public InfoCompanyWindow(int castle_id, BookWindowCallback callback)
	{
		super(callback);
		mCastleID = castle_id;
		
		String[] message = TFGlobal.getInstance().getCommandMessages();
		
		mSubmitButton = new BookWindowButton(BookWindowButton.SUBMIT, new TFUIObjectCallback(){
			public void onClick(TFUIObject object) {
				// The button is disabled until a staff member is picked and the chosen company's
				// contract value is within the player's money.
				if (mSubmitButton.isEnable() == true && mSelectStaffData != null) {
					// higher skill levels require further progress in the target list
					if (PlayerParams.getInstance().getTargetIndex() <= 0
							&& mInfoCompanyData.mSkillLevel > 0) {
						TFGlobal.getInstance().showMiniMessage(TFGlobal.getInstance().getCommandMessages()[22]);
					} else if (PlayerParams.getInstance().getTargetIndex() < 9
							&& mInfoCompanyData.mSkillLevel > 1) {
						TFGlobal.getInstance().showMiniMessage(TFGlobal.getInstance().getCommandMessages()[22]);
					} else if (PlayerParams.getInstance().getTargetIndex() < 15
							&& mInfoCompanyData.mSkillLevel > 2) {
						TFGlobal.getInstance().showMiniMessage(TFGlobal.getInstance().getCommandMessages()[22]);
					} else {
						mSelectStaffData.command(StaffCommand.INFO,
								(byte)5,
								mInfoCompanyData.mID, 0);
		
						// Message 1 of the command messages is a format string taking the company
						// name.
						String show_message = String.format(message[1], mInfoCompanyData.mName);
						PushMessageDialog dialog = new PushMessageDialog(mSelectStaffData.mGraphic, show_message);
						dialog.toPositionCenter();
						
						TFSoundManager.getInstance().playSE("se_submit");
						
						InfoCompanyWindow.this.close();
					}
				}
			}
		});
		mSubmitButton.disable();
		registButton(mSubmitButton);
		
		registButton(new BookWindowButton(BookWindowButton.CLOSE, new TFUIObjectCallback(){
			public void onClick(TFUIObject object) {
				TFSoundManager.getInstance().playSE("se_cancel");
				
				InfoCompanyWindow.this.close();
			}
		}));
				
		// Four and five are passed to StaffSelectBox as given; its columns and rows are not
		// defined here.
		mSelectBox = new StaffSelectBox(4, 5, PlayerParams.getInstance().generateWaitHaveStaffDataList(mCastleID), new TFUIObjectCallback(){
			public void onClick(TFUIObject object) {
				StaffSelectBox selectbox = (StaffSelectBox)object;
				int index = selectbox.getSelectIndex();
				
				// The list is built again and indexed by the box's selection, so it must come back
				// in the same order as the list passed to the box above.
				ArrayList<StaffData> list = PlayerParams.getInstance().generateWaitHaveStaffDataList(mCastleID);
				mSelectStaffData = list.get(index);
				if (mSelectStaffData != null) {
					// Affordability is checked against the company selected at the moment the
					// staff member is picked, and again when another company is picked.
					if (mInfoCompanyData.mContractValue <= PlayerParams.getInstance().getMoney()) {
						mSubmitButton.enable();
					} else {
						mSubmitButton.disable();
					}
				}
				TFSoundManager.getInstance().playSE("se_select");
			}
		});
		mSelectBox.setPos(20, 200);
		registUIObject(mSelectBox);
		
		mCompanyButtonList = new TFLinkedList<CompanyButton>();
		// Creates buttons for companies 0 to 9 of InfoCompanyManager.
		for (int i=0; i<10; i++) {
			final InfoCompanyData company_data = InfoCompanyManager.getInstance().get(i);
			
			final CompanyButton plate_button = new CompanyButton(company_data, new TFUIObjectCallback(){
				public void onClick(TFUIObject object) {
					CompanyButton target = (CompanyButton)object;
					
					// Walks from head to tail, stopping on the tail rather than on a null next, so
					// that every button is unselected before the clicked one is marked.
					TFListElement<CompanyButton> element = mCompanyButtonList.getHead();
					if (element != null) {
						while (true) {
							element.mElement.unSelected();
							if (mCompanyButtonList.getTail() == element) {
								break;
							} else {
								element = element.mNext;
							}
						}
					}
					target.selected();
					mInfoCompanyData = target.getData();
					// Affordability is checked again for the newly selected company.
					if (mSelectStaffData != null) {
						if (mInfoCompanyData.mContractValue <= PlayerParams.getInstance().getMoney()) {
							mSubmitButton.enable();
						} else {
							mSubmitButton.disable();
						}
					}
					
					mCompanyName = new TFString(mInfoCompanyData.mName);
				}
			});
			
			// Lays out three per row: e.g. i = 4 gives column 1 and row 1, so x = 285 + width + 30
			// and y = height + 45.
			plate_button.setPos(285 + i % SHOW_COUNT_IN_LINE * (plate_button.getWidth() + 30), i / SHOW_COUNT_IN_LINE * plate_button.getHeight() + 30 + 15);
			
			if (i == 0) {
				plate_button.selected();
			}
			// Marks the company the player currently has an agreement with.
			if (PlayerParams.getInstance().getNowAgreementInCompanyID() == company_data.mID) {
				plate_button.mark();
			}
			mCompanyButtonList.add(plate_button);
			registUIObject(plate_button);
		}

		// Matches the button preselected at i == 0, so the selection callbacks and onDraw have a
		// company before any click.
		mInfoCompanyData = InfoCompanyManager.getInstance().get(0);
		mCompanyName = new TFString(mInfoCompanyData.mName);
	}	
	
	
	public void onDraw()
	{
		// Cleared before the base class draws so it starts from a fresh draw info, and cleared
		// again before each plate below.
		mDrawInfo.clear();
		super.onDraw();	
		
		int official_pay = 0;
		byte face_id = 0;
		// With no staff picked, the portrait falls back to face 0 and the pay shown is 0;
		// drawStatus still gets the null staff.
		if (mSelectStaffData != null) {
			official_pay = mSelectStaffData.mOfficialPay;
			face_id = mSelectStaffData.mGraphic;
		}
		TFGraphics g = TFGraphics.getInstance();
		
		FaceDrawer.draw((int)mPosx + 30, (int)mPosy + 10, face_id, 1.0f, mSkin.mAlpha);
		StaffStatusDrawer.drawStatus((int)mPosx + 20, (int)mPosy + 105, mSelectStaffData, mSkin.mAlpha);
		StaffStatusDrawer.drawOfficialPay((int)mPosx + 130, (int)mPosy + 60, official_pay, 0xFFFFFFFF, mSkin.mAlpha);
	
		if (mInfoCompanyData != null) {
			mDrawInfo.clear();
			// Each plate is a 204×32 strip of the info_plate image: row 128 is the name plate, row
			// 160 the value plate, and the third uses mSkillLevel * 32, so level 2 takes source y
			// 64.
			mDrawInfo.setSrcPos(0, 128).setSize(204, 32);
			g.drawFast("info_plate", (int)mPosx + 15 + 260,
					(int)mPosy + 240,
					mDrawInfo, mSkin.mAlpha);
			
			TFImageString.getInstance().drawString(mCompanyName.getBytes(),
					(int)mPosx + 15 + 260 + 82,
					(int)mPosy + 240 + Utility.calcCenter(32, 16),
					16,
					mSkin.mAlpha, 0xFF000000);
			
			mDrawInfo.clear();
			mDrawInfo.setSrcPos(0, 160).setSize(204, 32);
			g.drawFast("info_plate", (int)mPosx + 15 + 260,
					(int)mPosy + 280,
					mDrawInfo, mSkin.mAlpha);

			// contract value turns red when the player cannot afford it
			int color = 0xFFFFFFFF;
			if (mInfoCompanyData.mContractValue > PlayerParams.getInstance().getMoney()) {
				color = 0xFFFF0000;
			}
			int number = mInfoCompanyData.mContractValue;
			int number_count = TFStringSimple.getCount(number);
			
			// Right-aligns the value against x + 475 at 9 pixels per digit; e.g. a 4-digit value
			// starts at x + 275 + 200 − 36.
			TFStringSimple.drawMini(number,
					(int)mPosx + 15 + 260
					+ 100 * 2 - number_count * 9,
					(int)mPosy + 280 + Utility.calcCenter(32, 12),
					color, 255);
			
			mDrawInfo.clear();
			mDrawInfo.setSrcPos(0, mInfoCompanyData.mSkillLevel * 32).setSize(204, 32);
			g.drawFast("info_plate", (int)mPosx + 15 + 260,
					(int)mPosy + 320,
					mDrawInfo, mSkin.mAlpha);
			
		}
	}
}
