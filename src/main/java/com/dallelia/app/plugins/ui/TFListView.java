/*
 * Shows a table of text rows under a header row, with per-row selection toggled by touch, page
 * scrolling through arrow buttons beside the list, and a pulsing highlight on selected rows.
 * Columns are added with addColumn, then onInitialize sums their widths and sizes the box; rows go
 * in through addData, which keeps one selection flag per data row. Each frame onExecute maps the
 * touch to an on-screen row, toggles its flag, reports the last toggled row to the callback and
 * pages the list when an arrow is hit. onDraw paints the header, the visible rows, the highlights
 * and the arrows. Selection flags are indexed by on-screen row, and mScrollCount turns them into
 * data rows.
 */
package com.dallelia.app.plugins.ui;

import android.graphics.Rect;

import com.dallelia.app.plugins.imagestring.TFImageString;
import com.dallelia.lib.graphics.TFDrawInfo;
import com.dallelia.lib.graphics.TFGraphics;
import com.dallelia.lib.inputs.TFInput;
import com.dallelia.lib.util.TFString;
import com.dallelia.lib.util.Utility;

import java.util.ArrayList;

public class TFListView extends TFUIObject
{
	public static final int OBJECTID	= 1400;
	public static final int DRAWPRIORITY= 900;	// 描画は下部

	/**
	 * Size of the arrow icons in the ui image; SCROLL_WIDTH also serves as the font size and,
	 * divided by the x aspect, as the estimated width of one character.
	 */
	public static final int SCROLL_WIDTH	= 16;
	/**
	 * SCROLL_HEIGHT divided by the y aspect gives the text height of one row.
	 */
	public static final int SCROLL_HEIGHT	= 16;

	protected ArrayList<byte[]>   mListviewByteData  = null;
	protected ArrayList<TFListViewColumn>  mListviewColumnList   = null;
	protected ArrayList<TFListViewItems>  mListviewData = null;

	/**
	 * Gap in pixels added to each row's text height; half of it widens the touch box above and
	 * below.
	 */
	protected int  mDistance  = 0;
	/**
	 * Number of rows shown at once, and also the page size for scrolling.
	 */
	protected int  mShowCount = 0;
	/**
	 * One flag per added data row (addData keeps the sizes equal), but read and written by
	 * on-screen row index.
	 */
	protected ArrayList<Boolean> mSelectLineList = null;
	protected int  mListviewWidth  = 0;
	protected int  mListviewHeight = 0;
	/**
	 * Index of the first data row shown; the scroll methods keep it between 0 and the data count
	 * minus mShowCount.
	 */
	protected int  mScrollCount = 0;
	/**
	 * Row pitch: text height plus mDistance; the header row has this height too.
	 */
	protected int  mCalcHeight = 0;
	protected int  mWindowObjectId = 0;
	protected boolean	mIsMultiple = false;
	protected boolean	mIsBlink	= false;
	/**
	 * Highlight alpha, stepped by mAlphaSpeed each drawn frame and bounced between 50 and 140.
	 */
	protected int	mSelectAlpha	= 128;
	protected int	mAlphaSpeed		= 3;
	/**
	 * Alpha used for cell text and the down arrow.
	 */
	protected int	mFade	= 255;
	/**
	 * On-screen row last toggled, -1 until the first toggle; in single selection mode it is the
	 * flag cleared before a different row is toggled.
	 */
	protected int	mPrevSelectIndex = -1;
	/**
	 * Clip rectangle reused for every cell, so drawing allocates no new Rect.
	 */
	protected Rect	mRect = null;
	protected boolean isDrawColumn = true;
	protected TFListViewCallback mUIListViewCallback = null;

	public TFListView(TFWindow window,int posx,int posy,int line_distance,int show_count,TFListViewCallback listener){
		construct(window, posx, posy, line_distance, show_count,false,listener);
	}
	public TFListView(TFWindow window,int posx,int posy,int line_distance,int show_count,boolean multiple_flg,TFListViewCallback listener){
		construct(window, posx, posy, line_distance, show_count,multiple_flg,listener);
	}
	public void construct(TFWindow window,int posx,int posy,int line_distance,int show_count,boolean multiple_flg,TFListViewCallback listener){
		mPosx = posx;
		mPosy = posy;
		mDistance = line_distance;
		mDrawPriority = DRAWPRIORITY;

		mListviewByteData  = new ArrayList<byte[]>();
		mListviewColumnList   = new ArrayList<TFListViewColumn>();
		mListviewData = new ArrayList<TFListViewItems>();

		mShowCount = show_count;
		mSelectLineList = new ArrayList<Boolean>();
		mIsMultiple = multiple_flg;
		mRect = new Rect();
		mUIListViewCallback = listener;
		// The row pitch is fixed here from the aspect at construction time. Example: aspect y 1.0
		// and line_distance 4 give 16 + 4 = 20.
		mCalcHeight = (int)((double)SCROLL_HEIGHT / TFGraphics.getInstance().getAspecty()) + mDistance;
		mDrawInfo = new TFDrawInfo();
	}
	@Override
	public void onInitialize() {
		int column_count = mListviewColumnList.size();
		//@note カラムの幅から判定
		int total_width = 0;
		for(int idx=0;idx<column_count;idx++){
			total_width += mListviewColumnList.get(idx).mWidth;
		}
		// Integer sum: the compound += truncates after each float width is added, so widths 50.5
		// and 50.5 give 100, not 101.
		mListviewWidth = total_width;
		// Equals mCalcHeight*mShowCount, the data rows only, without the header; with pitch 20 and
		// 5 rows it is 100.
		mListviewHeight = mDistance*mShowCount + ((mCalcHeight - mDistance)*mShowCount);
	}
	@Override
	public void onExecute() {
		if( mIsEnable == false ) return;
		TFInput input = TFInput.getInstance();
		int touch_posx = input.getTouchPosx(0);
		int touch_posy = input.getTouchPosy(0);
		int calc_height = mCalcHeight - mDistance; 
		// Subtracts the header height and half the gap before dividing by the pitch. Example:
		// mPosy 100, text height 16, distance 4, pitch 20 and touch y 150 give (150-100-2-16)/20 =
		// 1, the second visible row; division truncates toward zero, so touches just above the
		// first row still give 0.
		int select_line = (touch_posy - (int)mPosy-(mDistance>>1)-calc_height)/mCalcHeight;
		// Negative rows become -1 and are ignored; rows past the last visible one are clamped to
		// it.
		if( select_line < 0 ) select_line = -1;
		if( select_line >= mShowCount ) select_line = mShowCount-1;
		// The box runs from the top of the first data row less half the gap down to its bottom
		// plus half the gap, across the summed column width.
		if( input.isTouch(1,(int)mPosx,(int)mPosy+calc_height-(mDistance>>1),(int)mPosx+mListviewWidth,(int)mPosy+calc_height+mListviewHeight+(mDistance>>1)) ){
			// 範囲外の行は無視する
			if( select_line != -1 ){
				// 下のみ（これにより、list内に１つだけ選択、複数選択を実現する
				if( mListviewData.size() > select_line ){
					if( mPrevSelectIndex > -1){
						// 前回の値を保持していて、すでに何かうごかされていたら処理いれる。
						if( !mIsMultiple && (mPrevSelectIndex != select_line) ){
							// Single mode: clearing the previous flag first keeps at most one row
							// selected.
							mSelectLineList.set(mPrevSelectIndex,false);
						}
					}
					// This is a toggle, so touching a selected row again deselects it.
					mSelectLineList.set(select_line,!mSelectLineList.get(select_line));
					mPrevSelectIndex = select_line;
				}
			}
			// This fires on every touch in the box, with the last toggled row, even when this
			// touch missed a row. Nothing is reported until some row has been toggled. The row is
			// on screen, so mScrollCount is added to report the data row under it.
			if( mUIListViewCallback != null ){
				// After a scroll the same on-screen row may point past the last data row, and then
				// no call is made.
				if( (mPrevSelectIndex>=0) && (mScrollCount+mPrevSelectIndex<mListviewData.size()) ){
					mUIListViewCallback.onClick(mListviewData.get(mScrollCount+mPrevSelectIndex), mScrollCount+mPrevSelectIndex);
				}
			}
		}
		// Paging runs on any touch, inside the list box or not; executeScroll hit-tests the arrows
		// itself.
		if( TFInput.getInstance().isTouch(1) == true ){
			executeScroll(touch_posx, touch_posy);
		}
	}
	@Override
	public void onDraw() {
		if( mIsShow == false ) return;
		int calc_height = mCalcHeight - mDistance;
		if(isDrawColumn){
			drawColumn();
		}
		drawData();
		// Pulse: with step 3 the alpha climbs from 128 to 140, reverses, falls to 50 and reverses
		// again.
		mSelectAlpha += mAlphaSpeed;
		if( mSelectAlpha > 140 ){
			mSelectAlpha = 140;
			mAlphaSpeed *= -1;
		}
		if( mSelectAlpha < 50 ){
			mSelectAlpha = 50;
			mAlphaSpeed *= -1;
		}
		int select_size = mSelectLineList.size();
		// Flag idx is drawn at the idx-th visible row: (idx+1)*text height + (idx+1)*gap equals
		// (idx+1)*pitch, the +1 stepping over the header.
		for(int idx=0;idx<select_size;idx++){
			if( mSelectLineList.get(idx) ){
				mDrawInfo.clear();
				// A 16x16 tile of the ui image at (32,0) is stretched over the whole row width and
				// pitch.
				mDrawInfo.setSrcPos(32,0).setSize(16, 16).setScaleSize(mListviewWidth,mCalcHeight);
				TFGraphics.getInstance().drawImage("ui",
 						mPosx,
 						mPosy+((idx+1)*calc_height)+((idx+1)*mDistance),
 						mDrawInfo,
						mSelectAlpha);
			}
		}
		//@note スクロールがある場合は、そのスクロールも表示する。
		if( mListviewData.size() >= mShowCount ){
			// The up arrow appears only when rows are hidden above; it sits 10 px right of the
			// list and 5 px below its top, matching the up target in executeScroll.
			if( mScrollCount > 0 ){
				mDrawInfo.clear();
				mDrawInfo.setSrcPos(48, 0).setSize(SCROLL_WIDTH, SCROLL_HEIGHT);
				TFGraphics.getInstance().drawImage("ui",
						(int)mPosx+mListviewWidth+10,
						(int)mPosy+5,
						mDrawInfo,
						255);
			}
			// The down arrow appears only when rows remain below; its top is 21 px above the
			// bottom edge of header plus rows.
			if( mScrollCount < mListviewData.size() - mShowCount ){
				mDrawInfo.clear();
				mDrawInfo.setSrcPos(48, 16).setSize(SCROLL_WIDTH, SCROLL_HEIGHT);
				TFGraphics.getInstance().drawImage("ui",
						(int)mPosx+mListviewWidth+10,
						((int)mPosy+(mListviewHeight+mCalcHeight)-SCROLL_HEIGHT)-5,
						mDrawInfo,
						mFade);
			}
		}
	}
	@Override
	public void onRelease() {
	}
	/**
	 * Draws the header row: each column name clipped to its cell and placed by mAlign (0 left, 1
	 * centered, 2 right), a separator after each cell, and the outer frame around the header.
	 */
	public void drawColumn(){
		float offset_x = 0.0f;
		TFImageString im_str = TFImageString.getInstance();
		TFGraphics g = TFGraphics.getInstance();
		int column_height = mCalcHeight;
		// Vertical offset that places text of height pitch minus gap inside a cell of height
		// pitch.
		float height_center = Utility.calcCenter(column_height,mCalcHeight-mDistance);
		float text_posx = 0;
		if( mListviewColumnList != null ){
			// Evaluates to 255, fully opaque lines.
			int alpha_column = 0xff & 0xff;
			float text_width   = 0.0f;
			// Estimated character width, used only to size centered and right-aligned text.
			float font_width = SCROLL_WIDTH / TFGraphics.getInstance().getAspectx();
			// @note 文字を全て表示するか可変にするか...
			// @note ここらもオプション化しなきゃね。
			int column_count = mListviewColumnList.size();
			for(int idx=0;idx<column_count;idx++){
				TFListViewColumn column_header = mListviewColumnList.get(idx);
				TFString column_name  = column_header.mItemName;
				// A column whose name has no bytes is skipped before offset_x advances, so the
				// following headers start where it would have.
				if(column_name.getBytes() == null) continue;
				//描画範囲
				//mRectのメモリ領域を先取りしてて外に出さないと駄目
				mRect.left = (int)(mPosx+offset_x);
				mRect.top = (int)mPosy;
				mRect.right = (int)(mPosx+offset_x + column_header.mWidth);
				mRect.bottom = (int)mPosy+column_height;
				
				if(column_header.mAlign == 0){
					//表示位置　を計算
					text_posx = (int)(mPosx+offset_x);
				}else if(column_header.mAlign == 1){
					
					// Example: 5 characters at font width 16 give 80; the width is capped at the
					// column width so a long name still starts inside its cell.
					text_width = (int)((double)column_name.getLength() * font_width);
					//語尾が売る場合は調整
					text_width = text_width>column_header.mWidth?column_header.mWidth:text_width;
					text_posx = mPosx+offset_x + Utility.calcCenter(column_header.mWidth, text_width);
				}else if(column_header.mAlign == 2){
					//表示位置　を計算
					text_width = (int)((double)column_name.getLength() * font_width);
					//語尾が売る場合は調整
					text_width = text_width>column_header.mWidth?column_header.mWidth:text_width;
					// Right edge of the cell minus the text width.
					text_posx = ((int)mPosx+offset_x + column_header.mWidth) - text_width;
				}
				
				im_str.drawStringRect(column_name.getBytes(),
						text_posx,
						mPosy + height_center,
						SCROLL_WIDTH,
						mFade,
						column_header.mColor,
						mRect
				);
				// The running x becomes the right edge of this column, where the separator is
				// drawn.
				offset_x += column_header.mWidth;
				// セパレーターを追加
				g.drawLine(
						1,
						(int) mPosx+ offset_x,
						(int) mPosy,
						(int) mPosx+ offset_x,
						(int) mPosy+ column_height,
						alpha_column,
						mSkin.mBaseFrameColor);
			}
			// 一番最後の横つなぎ
			g.drawLine(
					1,
					(int) mPosx,
					(int) mPosy,
					(int) mPosx+ offset_x,
					(int) mPosy,
					alpha_column,
					mSkin.mBaseFrameColor);
			// 一番最後の横つなぎ
			g.drawLine(
					1,
					(int) mPosx,
					(int) mPosy+column_height,
					(int) mPosx+ offset_x,
					(int) mPosy+column_height,
					alpha_column,
					mSkin.mBaseFrameColor);
			// Left and right borders of the header; offset_x now holds the total drawn width.
			g.drawLine(
					1,
					(int) mPosx,
					(int) mPosy,
					(int) mPosx,
					(int) mPosy+ column_height,
					alpha_column,
					mSkin.mBaseFrameColor);
			g.drawLine(
					1,
					(int) mPosx+ offset_x,
					(int) mPosy,
					(int) mPosx+ offset_x,
					(int) mPosy+ column_height,
					alpha_column,
					mSkin.mBaseFrameColor);
		}
	}
	/**
	 * Draws mShowCount data rows below the header, starting at mScrollCount. Slots past the last
	 * data row get no text but still get separators and borders, so the grid keeps its full
	 * height; nothing is drawn when there is no data. Each row's item list needs at least as many
	 * entries as there are columns.
	 */
	public void drawData(){
		int offset_x = 0;
		int column_count = mListviewColumnList.size();
		int text_shift = 0;
		int offset_y = mCalcHeight;
		TFImageString im_str = TFImageString.getInstance();
		TFGraphics g = TFGraphics.getInstance();
		// Same vertical centring as the header, applied inside each row.
		float column_center = Utility.calcCenter(mCalcHeight,mCalcHeight-mDistance);
		int items_size = mListviewData.size();
		if( items_size > 0 ){
			int alpha_column = 0xff & 0xff;
			int column_height = mCalcHeight;
			float column_width = 0;
			float text_width = 0;
			float text_posx = 0.0f;
			// 文字の横幅
			double font_width = (double)(SCROLL_WIDTH) / TFGraphics.getInstance().getAspectx();
			for(int yid=mScrollCount;yid<mScrollCount+mShowCount;yid++){
				TFListViewItems  items = null;
				// Guards the slots past the end of the data.
				if( (yid >= 0) && (yid < items_size) ){
					items = mListviewData.get(yid);
				}
				offset_x = 0;
				for(int idx=0;idx<column_count;idx++){
					if( items != null ){
						column_width = mListviewColumnList.get(idx).mWidth;
						TFListViewItem item  = items.mItemList.get(idx);
						TFString item_name = item.mItemName;
						if(item_name.getBytes() != null){
							// 描画範囲
							// mRectのメモリ領域を先取りしてて外に出さないと駄目
							mRect.left = (int) mPosx + offset_x;
							mRect.top = (int) mPosy + offset_y;
							mRect.right = (int) (mPosx + offset_x + column_width);
							mRect.bottom = (int) mPosy + offset_y + column_height;
							
							if(item.mAlign == 0){
								// 表示位置　を計算
								text_posx = (int)mPosx + offset_x;
								// text_shift pads left-aligned text 2 px from the left edge and
								// right-aligned text 2 px from the right edge.
								text_shift = 2;
							}else if(item.mAlign == 1){
								// font_width is a double here, so the product is truncated once;
								// it is capped at the column width on the next line.
								text_width = (int)(item.mItemName.getLength() * font_width);
								text_width = text_width>column_width?column_width:text_width;
								text_posx = (int)mPosx + offset_x + Utility.calcCenter(column_width, text_width);
								text_shift = 0;
							}else if(item.mAlign == 2){
								// 表示位置　を計算
								text_width = (int)(item.mItemName.getLength() * font_width);
								text_width = text_width>column_width?column_width:text_width;
								text_posx = ((int)mPosx + offset_x + column_width) - text_width;
								text_shift = -2;
							}
							im_str.drawString(
									item_name.getBytes(),
									text_posx + text_shift, 
									(int) mPosy + offset_y + column_center, 
									SCROLL_WIDTH, 
									mFade,
									item.mColor);
						}
					}
					// Advances even for empty slots, so the separators line up under the header.
					offset_x = (int)(mListviewColumnList.get(idx).mWidth + offset_x);
					// セパレーターを追加
					g.drawLine(
							1,
							(int) mPosx+ offset_x,
							(int) mPosy+ offset_y,
							(int) mPosx+ offset_x,
							(int) mPosy+ offset_y + column_height,
							alpha_column,
							mSkin.mBaseFrameColor);
				}
				// Same value as mCalcHeight, recomputed from the current aspect.
				offset_y += (int)((double)SCROLL_HEIGHT / TFGraphics.getInstance().getAspecty()) + mDistance;
				// リストの横区切り線
				g.drawLine(
						1,
						(int) mPosx,
						(int) mPosy,
						(int) mPosx+ offset_x,
						(int) mPosy,
						alpha_column,
						mSkin.mBaseFrameColor);
				// Bottom line of this row; this line and the left and right lines are drawn again
				// for each row, and the last pass frames the whole grid.
				g.drawLine(
						1,
						(int) mPosx,
						(int) mPosy+ offset_y,
						(int) mPosx+ offset_x,
						(int) mPosy+ offset_y,
						alpha_column,
						mSkin.mBaseFrameColor);
				// リストの縦ボーダー区切り線
				g.drawLine(
						1,
						(int) mPosx,
						(int) mPosy,
						(int) mPosx,
						(int) mPosy+ offset_y,
						alpha_column,
						mSkin.mBaseFrameColor);
				g.drawLine(
						1,
						(int) mPosx+ offset_x,
						(int) mPosy,
						(int) mPosx+ offset_x,
						(int) mPosy+ offset_y,
						alpha_column,
						mSkin.mBaseFrameColor);
			}
		}
	}
	/**
	 * 追加処理
	 * @param column_name カラム名
	 * @param width カラムの幅
	 * @param column_align 文字の配置
	 * @param column_color 文字の色
	 */
	public void addColumn(String column_name,float width,int column_align,int column_color){
		// The list width is taken from the columns present when onInitialize runs.
		TFListViewColumn column = new TFListViewColumn();
		column.mItemName = new TFString(column_name);
		column.mWidth = width;
		column.mAlign = column_align;
		column.mColor = column_color;
		mListviewColumnList.add(column);
	}
	public void addColumn(String column_name,float width,int column_align){
		// Colour -1 is the default.
		addColumn(column_name,width,column_align,-1);
	}
	/**
	 * 登録されているカラムを使ってデータをセットする.
	 * @param item 追加する行データ
	 */
	public void addData(TFListViewItems item){
		// Appending a false flag keeps mSelectLineList as long as the data list.
		mListviewData.add(item);
		mSelectLineList.add(false);
	}
	/**
	 * Returns -1 when no rows were added, in multiple selection mode, or when no flag is set;
	 * otherwise the first set flag plus mScrollCount. Example: flag 2 set while scrolled to 5
	 * returns 7.
	 */
	public int getItemSelectIndex(){
		if( mSelectLineList.size() == 0 ) return -1;
		if( mIsMultiple ){
			// 複数選択時は-1を返す。
		}else{
			int index = -1;
			for(int idx=0;idx<mSelectLineList.size();idx++){
				if( mSelectLineList.get(idx) ){
					index = idx;
					break;
				}
			}
			if( index == -1 ){
				return -1;
			}
			return mScrollCount+index;
		}
		return -1;
	}
	/**
	 * Returns the positions of the set flags as stored, without adding mScrollCount; the list is
	 * empty when none is set.
	 */
	public ArrayList<Integer> getItemSelectsIndex(){
		ArrayList<Integer> index_list = new ArrayList<Integer>();
		int select_size = mSelectLineList.size();
		for(int idx=0;idx<select_size;idx++){
			if( mSelectLineList.get(idx) ){
				index_list.add(idx);
			}
		}
		return index_list;
	}
	/**
	 * スクロールの中身を実行する。
	 * @param posx タッチ位置X
	 * @param posy タッチ位置Y
	 */
	public void executeScroll(int posx,int posy){
		// The arrow targets are enlarged by 15 px on each side. Example: a list at x 0 with width
		// 200 puts the arrow at x 210, so x from 195 to 241 is accepted.
		int touch_margin = 15;
		int scroll_posy_up   = (int)mPosy+5;
		// The down target is measured from the list's bottom edge less 5, then widened by the
		// margin.
		int scroll_posy_down = ((int)mPosy+(mListviewHeight+mCalcHeight))-5;
		int scroll_posx_left = (int)mPosx + mListviewWidth + 10;
		if( (posx >= scroll_posx_left-touch_margin) && (posx <= scroll_posx_left+SCROLL_WIDTH+touch_margin) ){
			if( (posy >= scroll_posy_up-touch_margin) && (posy <= scroll_posy_up+SCROLL_HEIGHT+touch_margin) ){
				scrollPrev();
			}
			if( (posy >= scroll_posy_down-touch_margin) && (posy <= scroll_posy_down+SCROLL_HEIGHT+touch_margin) ){
				scrollNext();
			}
		}
	}
	/**
	 * Pages back by mShowCount, clamped at 0; does nothing unless there are more rows than fit.
	 */
	public void scrollPrev(){
		if( (mShowCount < mListviewData.size())){
			mScrollCount -= mShowCount;
			if( mScrollCount < 0 ) mScrollCount = 0;
		}
	}
	/**
	 * Example: 12 rows shown 5 at a time go 0, 5, then 7, the last full page; paging back goes 2,
	 * then 0.
	 */
	public void scrollNext(){
		if( (mShowCount < mListviewData.size()) ){
			mScrollCount += mShowCount;
			if( mScrollCount > mListviewData.size() - mShowCount ){
				mScrollCount = mListviewData.size() - mShowCount;
			}
		}
	}
	/**
	 * Returns the internal list itself; rows added through it get no selection flag.
	 */
	public ArrayList<TFListViewItems> getListViewResources(){
		return mListviewData;
	}
	/**
	 * Sets every flag without touching mPrevSelectIndex.
	 */
	protected void setAll(boolean flg){
		for(int idx=0;idx<mSelectLineList.size();idx++){
			mSelectLineList.set(idx, flg);
		}
	}
	public void setBlink(boolean blink){
		mIsBlink = blink;
	}
	public boolean isBlink(){
		return mIsBlink;
	}
	/**
	 * Same toggle as a touch: in single mode it clears the previously toggled flag, then toggles
	 * index. index is an on-screen row and must lie between 0 and the data count minus one, since
	 * ArrayList.set and get throw otherwise.
	 */
	public void setSelectIndex(int index){
		if( mPrevSelectIndex > -1){
			// 前回の値を保持していて、すでに何かうごかされていたら処理いれる。
			if( !mIsMultiple && (mPrevSelectIndex != index) ){
				mSelectLineList.set(mPrevSelectIndex,false);
			}
		}
		mPrevSelectIndex = index;
		mSelectLineList.set(mPrevSelectIndex,!mSelectLineList.get(mPrevSelectIndex));
	}
	/**
	 * Last toggled on-screen row, -1 before any toggle; mScrollCount is not added.
	 */
	public int getSelectIndex(){
		return mPrevSelectIndex;
	}
	public int getDataCount(){
		return mListviewData.size();
	}
	public void setDrawColumnState(boolean flag){
		isDrawColumn = flag;
	}
	public boolean isDrawColumn(){
		return isDrawColumn;
	}
	public void setCallback(TFListViewCallback callback){
		mUIListViewCallback = callback;
	}
}
