/*
 * Title-screen button that draws one 64x64 cell of the "title_button" sheet and reacts to a tap
 * according to its type. For TYPE_GUIDE, TYPE_SITE and TYPE_APPLI, a tap registers a yes/no
 * TFDialog with GameObjectManager. Only that dialog's Yes callback opens a fixed address in an
 * external viewer, through an ACTION_VIEW intent started from the core context's Activity.
 * TYPE_APPLI2 skips the dialog and picks at random between an interstitial ad and the web activity
 * reached through GameFrame. Any other type value still draws a cell but does nothing on tap.
 */
package com.dallelia.app.objects.userinterface.button;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.revolabinc.goodad.goodADSDK;
import com.dallelia.app.main.GameFrame;
import com.dallelia.app.plugins.ui.TFDialog;
import com.dallelia.app.plugins.ui.TFDialogCallback;
import com.dallelia.lib.core.GameObject;
import com.dallelia.lib.core.GameObjectManager;
import com.dallelia.lib.graphics.TFDrawInfo;
import com.dallelia.lib.graphics.TFGraphics;
import com.dallelia.lib.inputs.TFInput;
import com.dallelia.lib.util.TFCore;
import com.dallelia.lib.util.Utility;
import com.dallelia.tradelite.R;

/**
 * タイトルボタン。
 */
public class TitleButton extends GameObject {

	/**
	 * 種類
	 */
	protected int mType = 0;

	//////////////////////////////////////////////////////////////////////
	//	定数
	//////////////////////////////////////////////////////////////////////
	public static final int TYPE_GUIDE = 0;
	public static final int TYPE_SITE = 1;
	public static final int TYPE_APPLI = 2;
	public static final int TYPE_APPLI2 = 3;
	
	/**
	 * コンストラクタ。
	 */
	public TitleButton(int type) {
		super();

		mDrawInfo = new TFDrawInfo();
		// 64x64 matches the sheet cell cut in onDraw, so the touch area and the drawn image cover
		// the same square.
		setSize(64, 64);
		
		mType = type;
	}

	/**
	 * 実行処理。
	 */
	@Override
	public void onExecute() {
		//タッチチェック
		TFInput input = TFInput.getInstance();
		if (input.isTouch(4,
			mPosx, mPosy, mPosx + mWidth, mPosy + mHeight)) {
			if (mType == TYPE_GUIDE) {
				String message = Utility.getString(TFCore.getInstance().getContext(), R.string.GotoWebSiteConfirm);
				TFDialog dialog = new TFDialog(message, TFDialog.DIALOG_TYPE_YESNO, 400, 200, new TFDialogCallback() {
					@Override
					public void onClickYes() {
						final String url = "http://game.example/?page_id=11";
						// The core context is cast to Activity only when Yes is pressed, so it
						// must be an Activity at that moment or the cast throws
						// ClassCastException.
						final Activity activity = (Activity) TFCore.getInstance().getContext();
						Uri uri = Uri.parse(url);
						Intent intent = new Intent(Intent.ACTION_VIEW, uri);
						activity.startActivity(intent);
					}

					@Override
					public void onClickNo() {
					}
				});
				// The dialog is built here but handed to GameObjectManager to run; the button
				// keeps no reference to it.
				GameObjectManager.getInstance().regist(dialog);
			} else if (mType == TYPE_SITE) {
				String message = Utility.getString(TFCore.getInstance().getContext(), R.string.GotoWebSiteConfirm);
				TFDialog dialog = new TFDialog(message, TFDialog.DIALOG_TYPE_YESNO, 400, 200, new TFDialogCallback() {
					@Override
					public void onClickYes() {
						final String url = "http://game.example/";
						final Activity activity = (Activity) TFCore.getInstance().getContext();
						Uri uri = Uri.parse(url);
						Intent intent = new Intent(Intent.ACTION_VIEW, uri);
						activity.startActivity(intent);
					}

					@Override
					public void onClickNo() {
					}
				});
				GameObjectManager.getInstance().regist(dialog);
			} else if (mType == TYPE_APPLI) {
				// This branch shows the GotoSiteConfirm message rather than the GotoWebSiteConfirm
				// text used by the other two dialogs.
				String message = Utility.getString(TFCore.getInstance().getContext(), R.string.GotoSiteConfirm);
				TFDialog dialog = new TFDialog(message, TFDialog.DIALOG_TYPE_YESNO, 400, 200, new TFDialogCallback() {
					@Override
					public void onClickYes() {
						final String url = "https://play.google.com/store/apps/developer?id=example-developer&hl=ja";
						final Activity activity = (Activity) TFCore.getInstance().getContext();
						Uri uri = Uri.parse(url);
						Intent intent = new Intent(Intent.ACTION_VIEW, uri);
						activity.startActivity(intent);
					}

					@Override
					public void onClickNo() {
					}
				});
				GameObjectManager.getInstance().regist(dialog);
			} else if (mType == TYPE_APPLI2) {
				//広告出力
				final Activity activity = (Activity) TFCore.getInstance().getContext();
				// When Utility.random(100) exceeds 50 the interstitial is tried. Otherwise, or
				// when the SDK reports one already showing, the web activity is called instead,
				// and for that call the context must be a GameFrame.
				if (Utility.random(100) > 50) {
					if (! goodADSDK.isShowing(activity)) {
						goodADSDK.showInterstitial(activity);
					} else {
						((GameFrame)activity).appCCloud.Ad.callWebActivity();
					}
				} else {
					((GameFrame)activity).appCCloud.Ad.callWebActivity();
				}
			}
		}
	}

	/**
	 * 描画処理。
	 */
	@Override
	public void onDraw() {
		TFGraphics g = TFGraphics.getInstance();
		//リビルド
		this.mDrawInfo.clear();
		// Source x steps 64 per type, so TYPE_APPLI (2) cuts the cell at x 128, y 0.
		this.mDrawInfo.setSrcPos(mType * 64, 0).setSize(64, 64);
		//描画
		g.drawFast("title_button", mPosx, mPosy, mDrawInfo, 255);
	}

}
