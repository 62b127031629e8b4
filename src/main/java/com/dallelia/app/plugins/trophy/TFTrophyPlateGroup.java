/*
 * Scrolls a list of TFTrophyPlate rows by dragging. A drag begins when isTouch(1) is reported
 * while no drag is active, and ends on isTouch(4). On every frame in between, every plate moves by
 * the vertical distance from the drag start divided by 5, clamped to ±18. Because the speed
 * depends on that distance and not on movement since the last frame, holding still away from the
 * start point keeps the list scrolling. If the first plate moves below y=100, every row is snapped
 * back to its starting layout.
 */
package com.dallelia.app.plugins.trophy;

import android.graphics.Point;

import com.dallelia.lib.core.GameObject;
import com.dallelia.lib.core.GameObjectManager;
import com.dallelia.lib.inputs.TFInput;

import java.util.ArrayList;

//---------------------------------------------------------
//!< トロフィープレートグループクラス
//---------------------------------------------------------
public class TFTrophyPlateGroup extends GameObject
{
	public static final int MAX_SCROLL_SPEED = 18;	//!< 最大スクロール速度
	public static final int PLATE_SPACE_HEIGHT = 30;	//!< プレート間隔

	protected ArrayList<TFTrophyPlate> mPlateList = null;

	//!< タッチ関連
	protected Point mTouchStartPoint = null;			//!< タッチ開始位置
	protected boolean mIsTouch = false;					//!< タッチ中フラグ

	public TFTrophyPlateGroup()
	{
		mPlateList = new ArrayList<TFTrophyPlate>();

		mTouchStartPoint = new Point();
	}

	/**
	 * Registration order sets the list index. Index 0 is the row whose position triggers the
	 * reset, and the reset stacks rows in this order.
	 */
	public void regist(TFTrophyPlate plate)
	{
		mPlateList.add(plate);
		GameObjectManager.getInstance().regist(plate);
	}

	public void onExecute()
	{
		int cur_x = TFInput.getInstance().getTouchPosx(0);
		int cur_y = TFInput.getInstance().getTouchPosy(0);

		//!< フリックでのリストスクロール
		if (!mIsTouch && TFInput.getInstance().isTouch(1))
		{
			//!< タッチ開始位置
			mTouchStartPoint.x = cur_x;
			mTouchStartPoint.y = cur_y;

			mIsTouch = true;
		}

		if (mIsTouch && TFInput.getInstance().isTouch(4))
		{
			mIsTouch = false;
		}

		if (mIsTouch)
		{
			int size = mPlateList.size();
			for (int i = 0; i < size; i++)
			{
				TFTrophyPlate plate = mPlateList.get(i);
				float master_y = plate.getPosy();

				// The int division truncates before the value becomes a float. A 47-pixel drag
				// gives 9 per frame, and 120 pixels gives 24, clamped to 18.
				float spd = (cur_y - mTouchStartPoint.y) / 5;

				if (spd < -MAX_SCROLL_SPEED)
				{
					spd = -MAX_SCROLL_SPEED;
				}
				if (spd > MAX_SCROLL_SPEED)
				{
					spd = MAX_SCROLL_SPEED;
				}

				//!< スクロールさせる
				float set_y = master_y + spd;
				plate.setPosy(set_y);

				//!< 先頭が上端を越えたら全プレートを初期位置に並べ直す
				if (set_y > 100 && i == 0)
				{
					for (int j = 0; j < size; j++)
					{
						TFTrophyPlate other_plate = mPlateList.get(j);
						other_plate.setPosy(100 + (j * (other_plate.getHeight() + PLATE_SPACE_HEIGHT)));
					}

					// break skips moving the remaining plates this frame, since they were just
					// repositioned.
					break;
				}
			}
		}
	}
}
