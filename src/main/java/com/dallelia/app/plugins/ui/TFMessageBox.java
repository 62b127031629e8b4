/*
 * Draws a framed box holding text that addText appends and hard-wraps to the box width; onDraw
 * paints the border and the wrapped copy.
 */
package com.dallelia.app.plugins.ui;

import com.dallelia.app.plugins.imagestring.TFImageString;
import com.dallelia.lib.graphics.TFGraphics;
import com.dallelia.lib.util.TFString;

public class TFMessageBox extends TFUIObject
{
	/**
	 * Full unwrapped text accumulated by addText.
	 */
	protected TFString mMessages = null;
	/**
	 * Wrapped copy that is actually drawn.
	 */
	protected TFString mShowMessages = null;
	protected int mScrollValue = 0;
	/**
	 * Font size for drawing, also used as the width of one character when wrapping.
	 */
	protected int mDefaultSize = 0;
	
	/**
	 * コンストラクタ
	 * @param pos_x
	 * @param pos_y
	 * @param width
	 * @param height
	 */
	public TFMessageBox(float pos_x,float pos_y,float width,float height){
		setPos(pos_x,pos_y);
		setSize(width,height);
		mMessages     = new TFString("");
		mShowMessages = new TFString("");
		mDefaultSize = 16;
	}
	
	public TFMessageBox(float pos_x,float pos_y,float width,float height,int font_size){
		setPos(pos_x,pos_y);
		setSize(width,height);
		mMessages     = new TFString("");
		mShowMessages = new TFString("");
		mDefaultSize = font_size;
	}
	
	/**
	 * Empties both the stored text and the shown text.
	 */
	public void clear(){
		mMessages.createString("");
		mShowMessages.createString("");
	}
	
	public void addText(String strings){
		mMessages.createString(mMessages.getString() + strings);
		String base_str = mMessages.getString();
		if( base_str != null ) {
			if( base_str.length() > 0 ) {			 
				// The pattern matches a literal backslash-r backslash-n pair in the text and turns
				// it into a real newline; only the wrapped copy gets the change.
				base_str = base_str.replaceAll("\\\\r\\\\n", "\n");
			}
		}
		//@note ここでつめる
        int size = base_str.length();
        int index = 0;
        // Characters per line. Example: width 160 and size 16 give 10, so 25 characters give
        // ceil(2.5) = 3 lines of 10, 10 and 5, each ending in a newline.
        int str_count = (int)(mWidth / mDefaultSize);
        int count = (int)Math.ceil((double)(size) / (double)str_count);
        String buffer_str = "";
        // With no text, the shown copy is left as it was.
        if( size > 0 ){
            int end;
        	for(int idx=0;idx<count;idx++){
        		end = index + str_count;
        		if( size <= end ) end = size;
        		// Newlines already in the text count as characters here, so wrapping does not
        		// restart after them.
        		buffer_str += base_str.substring(index,end) + "\n";
        		index += str_count;
        	}
	        mShowMessages.createString(buffer_str);
	    }
	}
	
	@Override
	public void onDraw() {
		TFGraphics g = TFGraphics.getInstance();
		int alpha = mSkin.mAlpha;
		int line_color = mSkin.mBaseFrameColor;
		g.drawLine(1, (int)mPosx, (int)mPosy, (int)mPosx+mWidth, (int)mPosy, alpha, line_color);
		g.drawLine(1,(int) mPosx, (int) mPosy+mHeight, (int) mPosx+mWidth, (int) mPosy+mHeight,alpha, line_color);
		g.drawLine(1,(int) mPosx, (int) mPosy, (int) mPosx, (int) mPosy+mHeight,alpha, line_color);
		g.drawLine(1, (int) mPosx+mWidth, (int) mPosy, (int) mPosx+mWidth, (int) mPosy+mHeight,alpha, line_color);
		
		TFImageString im_str = TFImageString.getInstance();
		// Text is drawn 5 px inside the frame with the skin's alpha and label colour.
		im_str.drawString(mShowMessages.getBytes(),
				mPosx+5, mPosy+5, mDefaultSize,alpha,mSkin.mLabelColor);
	}
}
