/*
 * Selector that cycles through a fixed list of strings, laid out in a row from mPosx: left arrow,
 * a box showing the current entry, right arrow. onExecute steps mIndex back or forward, wrapping
 * at both ends, when a padded arrow area is touched. onDraw paints the row from the same layout
 * numbers. No callback is fired; callers read the choice through getIndex or getSelectedItem.
 */
package com.dallelia.app.plugins.ui;

import com.dallelia.app.plugins.imagestring.TFImageString;
import com.dallelia.lib.graphics.TFDrawInfo;
import com.dallelia.lib.graphics.TFGraphics;
import com.dallelia.lib.inputs.TFInput;
import com.dallelia.lib.util.TFString;
import com.dallelia.lib.util.Utility;

import java.util.ArrayList;

/* TFComboBox ; コンボボックスクラス

 * 説明
   複数の文字列を選択できるようにするクラス。
   配列あるいはリストとして、対象の文字列群を受け取る。
   Callbackは, 現在利用できない。
 */
public class TFComboBox extends TFUIObject {
	public static final int ARROW_WIDTH = 16;
	public static final int ARROW_HEIGHT = 16;
	protected ArrayList<TFString> mDataList = null;	// 文字列の保持先
	protected int mIndex = 0;						// 対象の文字列
	/**
	 * Character count of the longest entry, which fixes the box width for every entry.
	 */
	protected int mMostLongLength = 0;				// 登録されている文字列で最も長い文字数
	protected float mCalcWidth, mCalcHeight;		// 演算値として利用
	public TFComboBox(ArrayList<String> data_list, int x, int y){ // コンストラクタ
		super();

		mDataList = new ArrayList<TFString>();
		int size = data_list.size();
		for(int i = 0; i < size; i++)
		{
			TFString str = new TFString(data_list.get(i));
			mDataList.add(str);
			if (mMostLongLength < data_list.get(i).length())
			{
				mMostLongLength = data_list.get(i).length();
			}
		}

		mPosx = x;
		mPosy = y;

		// Two pixels are added per character. Example: skin label width 8 and a 5-character
		// longest entry give 50.
		mCalcWidth = (mSkin.mLabelWidth + 2) * mMostLongLength;
		mCalcHeight = mSkin.mLabelHeight;

        mDrawInfo = new TFDrawInfo();
	}
	public TFComboBox(String[] data_array, int x, int y){ // コンストラクタ
		super();
		mDataList = new ArrayList<TFString>();
		int size = data_array.length;
		for(int i = 0; i < size; i++)
		{
			TFString str = new TFString(data_array[i]);
			mDataList.add(str);
			if (mMostLongLength < data_array[i].length())
			{
				mMostLongLength = data_array[i].length();
			}
		}

		mPosx = x;
		mPosy = y;

		mCalcWidth = (mSkin.mLabelWidth + 2) * mMostLongLength;
		mCalcHeight = mSkin.mLabelHeight;
        mDrawInfo = new TFDrawInfo();
	}
	@Override
	public void onExecute(){	// 実行処理
		if( mIsEnable == false ) return;
		int offsetx = 15;
		// The box is 30 wider than the text estimate. This width and the 15-pixel gaps must match
		// onDraw, or the touch areas drift away from the drawn arrows.
		float box_width = mCalcWidth + 30;
		int offset = 15;
		if (TFInput.getInstance().isTouch(1, (int)(mPosx)-offset
                , (int)mPosy-offset
                , (int)(mPosx)+ARROW_WIDTH+offset, (int)mPosy+ARROW_HEIGHT+offset))
		{
			// The left arrow steps back, and from 0 it wraps to the last entry.
			mIndex--;
			if (mIndex < 0)
			{
				mIndex = mDataList.size()-1;
			}
		}
		// The right arrow starts after arrow, gap, box and gap. With a box width of 80 its left
		// edge is at mPosx+126, so the padded area runs from mPosx+111 to mPosx+157.
		if (TFInput.getInstance().isTouch(1, (int)mPosx+ARROW_WIDTH+offsetx+box_width+offsetx-offset
                , (int)mPosy-offset
                , (int)mPosx+ARROW_WIDTH+offsetx+box_width+offsetx+offset+ARROW_WIDTH
                , (int)mPosy+ARROW_HEIGHT+offset))
		{
			mIndex++;
			// The modulo wraps the last entry back to 0.
			mIndex %= mDataList.size();
		}
	}
	@Override
	public void onDraw(){	// 描画処理
		if( mIsShow == false ) return;
		int offsetx = 15;
		float box_width = mCalcWidth + 30;
		float box_height = mCalcHeight;
		float offsety = Utility.calcCenter(ARROW_HEIGHT, box_height);
        mDrawInfo.clear();
        mDrawInfo.setSrcPos(112, 0).setSize(ARROW_WIDTH, ARROW_HEIGHT);
        TFGraphics.getInstance().drawImage("ui", mPosx, mPosy, mDrawInfo, 255);
        mDrawInfo.clear();
        mDrawInfo.setSize(BASE_WIDTH, BASE_HEIGHT);
        mDrawInfo.setScaleSize(box_width, box_height);
        TFGraphics.getInstance().drawImage("ui", mPosx+ARROW_WIDTH+offsetx, mPosy+offsety, mDrawInfo, 255);
		// The text starts one arrow width inside the box: it is drawn at mPosx+47, while the box's
		// left edge is at mPosx+31.
		TFImageString.getInstance().drawString(mDataList.get(mIndex).getBytes(), (int)mPosx+ARROW_WIDTH+ARROW_WIDTH+offsetx, (int)mPosy+offsety,
                16, 255, mSkin.mLabelColor);
        mDrawInfo.clear();
        mDrawInfo.setSrcPos(112, 16).setSize(ARROW_WIDTH, ARROW_HEIGHT);
        TFGraphics.getInstance().drawImage("ui", mPosx+ARROW_WIDTH+offsetx+box_width+offsetx, mPosy, mDrawInfo, 255);
	}

	/**
	 * Callers must pass an index inside the list, since onDraw reads that entry without a check.
	 */
	public void setIndex(int index)
	{
		mIndex = index;
	}

	public int getIndex()
	{
		return mIndex;
	}

	public TFString getSelectedItem()
	{
        // Returns null instead of throwing when mIndex lies outside the list.
        TFString string = null;
        try
        {
		    string = mDataList.get(mIndex);
        }
        catch (Exception e){}
		return string;
	}
}
