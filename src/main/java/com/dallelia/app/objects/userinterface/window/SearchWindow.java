/*
 * Assigns a waiting staff member of one castle to a search at one of three difficulties. The staff
 * list box sets mSelectStaffData and enables submit, while the three difficulty plates act as a
 * single choice. Submit turns the chosen plate into a number of days, checks the player's progress
 * for the harder plates and issues a SEARCH command to the staff member. It then announces this in
 * a centred PushMessageDialog and closes.
 */
package com.dallelia.app.objects.userinterface.window;

import com.dallelia.app.TFGlobal;
import com.dallelia.app.objects.models.StaffCommand;
import com.dallelia.app.objects.models.StaffData;
import com.dallelia.app.objects.models.StaffSearch;
import com.dallelia.app.objects.player.PlayerParams;
import com.dallelia.app.objects.userinterface.button.BookWindowButton;
import com.dallelia.app.objects.userinterface.button.BookWindowCallback;
import com.dallelia.app.objects.userinterface.button.SearchDifficulty;
import com.dallelia.app.objects.userinterface.component.FaceDrawer;
import com.dallelia.app.objects.userinterface.component.StaffSelectBox;
import com.dallelia.app.objects.userinterface.component.StaffStatusDrawer;
import com.dallelia.app.plugins.ui.TFUIObject;
import com.dallelia.app.plugins.ui.TFUIObjectCallback;
import com.dallelia.lib.sounds.TFSoundManager;
import com.dallelia.lib.util.TFCore;
import com.dallelia.lib.util.TFLinkedList;
import com.dallelia.lib.util.TFListElement;
import com.dallelia.lib.util.Utility;
import com.dallelia.tradelite.R;

import java.util.ArrayList;

public class SearchWindow extends BookWindow{

	/** 注文ボタン */
	protected BookWindowButton mSubmitButton = null;

	/** 選択中の船員データ */
	protected StaffData mSelectStaffData = null;

	/** セレクトボックス */
	protected StaffSelectBox mSelectBox = null;

	/** 難易度リスト */
	protected TFLinkedList<SearchDifficulty> mDifficultyList = null;

	/** 基地ID */
	protected int mCastleID = 0;

	/**
	 * コンストラクタ
	 * @param castle_id
	 * @param callback
	 */
	public SearchWindow(int castle_id, BookWindowCallback callback) {
		super(callback);

		mCastleID = castle_id;

		// Both arrays are read once here and captured by the submit callback; search_type_name is
		// indexed by the chosen difficulty plate.
		final String[] message = TFGlobal.getInstance().getCommandMessages();
		final String[] search_type_name = Utility.getStringArray(TFCore.getInstance().getContext(), R.array.SearchTypeName);
		mSubmitButton = new BookWindowButton(BookWindowButton.SUBMIT, new TFUIObjectCallback(){
			@Override
			public void onClick(TFUIObject uiobject) {
				//無効時は処理しない
				if(!mSubmitButton.isEnable() || mSelectStaffData == null){
					return;
				}

				// Takes the first selected plate; index stays 0 if none is selected.
				int index = 0;
				for(int i=0;i<mDifficultyList.size();i++){
					if(mDifficultyList.get(i).isSelected()){
						index = i;
						break;
					}
				}

				//船員に開拓予約をしつつ指定日をセット
				byte day = 0;
				// The plate index is matched against the StaffSearch constants to choose the day
				// count: 7, 10 or 15.
				switch (index) {
				case StaffSearch.EASY:
					//簡単
					day = 7;
					break;
				case StaffSearch.NORMAL:
					//普通
					day = 10;
					// Harder searches are refused with a mini message while the player's target
					// index is below 5 (normal) or 13 (hard); returning here leaves the window
					// open and gives the staff member no command.
					if(PlayerParams.getInstance().getTargetIndex() < 5){
						TFGlobal.getInstance().showMiniMessage(TFGlobal.getInstance().getCommandMessages()[23]);
						return;
					}
					break;
				case StaffSearch.HARD:
					//難しい
					day = 15;
					if(PlayerParams.getInstance().getTargetIndex() < 13){
						TFGlobal.getInstance().showMiniMessage(TFGlobal.getInstance().getCommandMessages()[23]);
						return;
					}
					break;
				}
				// The staff member gets the day count and the difficulty index as command
				// arguments.
				mSelectStaffData.command(StaffCommand.SEARCH, day, index, 0);


				//プッシュメッセージを生成
				String show_message = String.format(message[0], mSelectStaffData.mName, search_type_name[index]);
				// Creating the dialog is enough to queue it, since its constructor registers it
				// with ReserveMessageManager; the message is filled with the staff name and the
				// search type name.
				PushMessageDialog dialog = new PushMessageDialog(mSelectStaffData.mGraphic, show_message);
				dialog.toPositionCenter();

				TFSoundManager.getInstance().playSE("se_submit");
				close();
			}
		});
		mSubmitButton.disable();
		registButton(mSubmitButton);

		//キャンセルボタン
		registButton(new BookWindowButton(BookWindowButton.CLOSE, new TFUIObjectCallback() {
			@Override
			public void onClick(TFUIObject uiobject) {
				TFSoundManager.getInstance().playSE("se_cancel");
				close();
			}
		}));

		//選択リスト
		mSelectBox = new StaffSelectBox(
				4,
				5,
				PlayerParams.getInstance().generateWaitHaveStaffDataList(mCastleID),
				new TFUIObjectCallback(){
					@Override
					public void onClick(TFUIObject uiobject) {
						StaffSelectBox selectbox = (StaffSelectBox)uiobject;
						int index = selectbox.getSelectIndex();
						// The list is rebuilt on each click and the clicked index is read from it,
						// which depends on it coming back in the same order as the list given to
						// the box.
						ArrayList<StaffData> list = PlayerParams.getInstance().generateWaitHaveStaffDataList(mCastleID);
						mSelectStaffData = list.get(index);

						//選択データが無い場合は無効
						if(mSelectStaffData != null){
							mSubmitButton.enable();
						}

						TFSoundManager.getInstance().playSE("se_select");
					}
				}
		);
		mSelectBox.setPos(20, 200);
		registUIObject(mSelectBox);

		//難易度ボタン
		mDifficultyList = new TFLinkedList<SearchDifficulty>();
		for(int i=0;i<3;i++){
			SearchDifficulty plate_button = new SearchDifficulty(i,
					new TFUIObjectCallback() {
						@Override
						public void onClick(TFUIObject uiobject) {
							SearchDifficulty target = (SearchDifficulty)uiobject;
							// Walks the linked list from head to tail clearing every plate, then
							// selects only the clicked one, so exactly one plate is selected at a
							// time.
							TFListElement<SearchDifficulty> element = mDifficultyList.getHead();
							if(element != null){
								while(true){
									element.mElement.unSelected();
									if(mDifficultyList.getTail() == element){
										break;
									}
									element = element.mNext;
								}
							}
							target.selected();
							TFSoundManager.getInstance().playSE("se_select");
						}
					}
				);
			// Plates are stacked at y 70, 170 and 270 beside the list, and the first one starts
			// selected.
			plate_button.setPos(275, i * 100 + 70);
			if(i == 0){
				plate_button.selected();
			}
			mDifficultyList.add(plate_button);
			registUIObject(plate_button);
		}
	}

	@Override
	public void onDraw(){

		mDrawInfo.clear();
		super.onDraw();

		//給与
		int official_pay = 0;
		// Until a staff member is chosen, the face, status and pay are drawn with face 0, pay 0
		// and a null staff.
		byte face_id = 0;
		if(mSelectStaffData != null){
			official_pay = mSelectStaffData.mOfficialPay;
			face_id = mSelectStaffData.mGraphic;
		}

		//ステータス表示
		FaceDrawer.draw((int)mPosx + 30, (int)mPosy + 10, face_id, 1.0f, mSkin.mAlpha);

		StaffStatusDrawer.drawStatus((int)mPosx + 20, (int)mPosy + 105, mSelectStaffData, mSkin.mAlpha);
		StaffStatusDrawer.drawOfficialPay((int)mPosx + 130, (int)mPosy + 60, official_pay, 0xFFFFFFFF, mSkin.mAlpha);
	}
}
