/*
 * Playing-card UI object whose single int value encodes both suit and number. It draws itself from
 * one sprite sheet, either face down or face up, and keeps a pick flag that marks it as selected.
 * Touches are forwarded to an optional callback.
 */
package com.dallelia.app.objects.casino;

import com.dallelia.app.plugins.ui.TFUIObject;
import com.dallelia.app.plugins.ui.TFUIObjectCallback;
import com.dallelia.lib.graphics.TFGraphics;

public class Card extends TFUIObject {

    protected int mValue = 0;
    protected boolean mIsBack = false;
    protected boolean mIsPick = false;

    protected TFUIObjectCallback mCallback = null;

    /**
     * Each suit takes 15 values, so suit 2 with number 4 gives 34. getNumber (%15) and getSuit
     * (/15) recover both parts only while number stays below 15.
     */
    public Card(int suit, int number, boolean is_back) {
        this.mValue = suit * 15 + number;
        this.mIsBack = is_back;

        this.mDrawPriority = 20150; //  カードデータ

        // The source cell on the sheet is half this size and is scaled up to the full size in
        // onDraw.
        this.setSize(64.0f, 128.0f);
    }

    public Card(int value, boolean is_back) {
        this.mValue = value;
        this.mIsBack = is_back;

        this.mDrawPriority = 20150; //  カードデータ


        this.setSize(64.0f, 128.0f);
    }

    public void onExecute() {
        // Runs on each executed frame in which the card is touch-selected; with no callback set,
        // touches are ignored.
        if (isTouchSelected() && this.mCallback != null) {
            this.mCallback.onClick(this);
        }
    }

    public void onDraw() {
        TFGraphics g = TFGraphics.getInstance();

        this.mDrawInfo.clear();
        this.mDrawInfo
            .setSize(this.mWidth/2.0f, this.mHeight/2.0f)
            .setScaleSize(this.mWidth, this.mHeight);

        if (this.mIsBack) {
            // The back face is column 14 of row 0 on the sheet.
            this.mDrawInfo.setSrcPos(14 * (this.mWidth/2.0f), 0.0f);
            g.drawFast("card", this.mPosx, this.mPosy, this.mDrawInfo, 255);   //  裏面表示
        }
        else {
            // The column is the number and the row is the suit, so value 34 reads column 4, row 2.
            this.mDrawInfo.setSrcPos(
                (mValue % 15) * (this.mWidth/2.0f),
                (mValue / 15) * (this.mHeight/2.0f)
            );

            g.drawFast("card", this.mPosx, this.mPosy, this.mDrawInfo, 255);
        }
    }

    //  裏向け
    public void back() {
        this.mIsBack = true;
    }

    //  表向け
    public void front() {
        this.mIsBack = false;
    }

    //  裏表判定
    public boolean isBack() {
        return this.mIsBack;
    }

    //  リストから選択
    public void pick() {
        this.mIsPick = true;
    }

    //  選択を解除
    public void unpick() {
        this.mIsPick = false;
    }

    public boolean isPick() {
        return this.mIsPick;
    }

    public int getValue() {
        return this.mValue;
    }


    //  カードの数字取得
    public int getNumber() {
        return this.mValue % 15;
    }

    //  カードのスート（マーク）
    public int getSuit() {
        // Values 13 and 28 report suit -1 instead of 0 and 1, so a suit comparison matches them
        // only with each other.
        if (this.mValue == 13 || this.mValue == 28) {
            return -1;
        }

        return this.mValue / 15;
    }

    public void setCallback(TFUIObjectCallback callback) {
        this.mCallback = callback;
    }
}
