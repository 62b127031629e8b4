/*
 * Message window built entirely in the constructor. It sizes and centers itself, adds a label with
 * the message, then adds either one OK button or Yes and No buttons depending on the dialog type.
 * Each button reports the choice to the TFDialogCallback, removes the dialog with kill and then
 * calls afterKill. A type other than the two constants gets only the label and no button.
 */
package com.dallelia.app.plugins.ui;

import com.dallelia.lib.util.Utility;

public class TFDialog extends TFWindow {
    public static final int DIALOG_TYPE_OK = 0;
    public static final int DIALOG_TYPE_YESNO = 1;
    /**
     * Either DIALOG_TYPE_OK or DIALOG_TYPE_YESNO; it chooses which buttons the constructor builds.
     */
    protected int mDialogType = DIALOG_TYPE_OK;
    /**
     * May be null, in which case every button only kills the dialog.
     */
    protected TFDialogCallback mDialogCallback = null;
    public TFDialog(String message, int dialog_type, int w, int h, TFDialogCallback callback) {
        super(null);
        // 基本設定
        setDrawPriority(20001);
        mWidth = w;
        mHeight = h;
        toPositionCenter();
        mSkin.mAlpha = 190;
        // フィールド情報
        mDialogType = dialog_type;
        mDialogCallback = callback;
        // The message label sits at 10, 10. The button positions below are likewise small numbers
        // derived from the dialog's width and height.
        registUIObject(new TFLabel(message, 10, 10));
        // 構築
        if(mDialogType == DIALOG_TYPE_OK)	// OKのみのタイプ
        {
            // Each button runs the user callback first, then kills the dialog, then calls the user
            // callback's afterKill.
            TFButton button = new TFButton("OK", new TFUIObjectCallback() {
                @Override
                public void onClick(TFUIObject object) {
                    if(mDialogCallback != null)
                    {
                        mDialogCallback.onClickOK();
                    }
                    TFDialog.this.kill();
                    if(mDialogCallback != null)
                    {
                        mDialogCallback.afterKill();
                    }
                }
            });
            button.setWidth(w - 10);
            button.setHeight(30);
            // The OK button spans the dialog width less 10, is centered with Utility.calcCenter
            // and sits 5 pixels above the bottom. Example: h 120 gives posy 85.
            button.setPosx(Utility.calcCenter(mWidth,  button.getWidth()));
            button.setPosy(mHeight - button.getHeight() - 5);
            registUIObject(button);
        }
        else if(mDialogType == DIALOG_TYPE_YESNO)	// Yes-Noのタイプ
        {
            TFButton button = new TFButton("Yes", new TFUIObjectCallback() {
                @Override
                public void onClick(TFUIObject object) {
                    if(mDialogCallback != null)
                    {
                        mDialogCallback.onClickYes();
                    }
                    TFDialog.this.kill();
                    if(mDialogCallback != null)
                    {
                        mDialogCallback.afterKill();
                    }
                }
            });
            // Yes is 80 wide at x 10, and No mirrors it 10 pixels from the right edge. Example: w
            // 300 puts No at x 210.
            button.setWidth(80);
            button.setHeight(30);
            button.setPosx(10);
            button.setPosy(mHeight - button.getHeight() - 5);
            registUIObject(button);
            TFButton no_button = new TFButton("No", new TFUIObjectCallback() {
                @Override
                public void onClick(TFUIObject object) {
                    if(mDialogCallback != null)
                    {
                        mDialogCallback.onClickNo();
                    }
                    TFDialog.this.kill();
                    if(mDialogCallback != null)
                    {
                        mDialogCallback.afterKill();
                    }
                }
            });
            no_button.setWidth(80);
            no_button.setHeight(30);
            no_button.setPosx(mWidth - no_button.getWidth() - 10);
            no_button.setPosy(mHeight - no_button.getHeight() - 5);
            registUIObject(no_button);
        }
    }
}
