/*
 * Static helpers for crew panels: a daily-pay line with a tinted icon, and a 224x96 status panel
 * laid out as six cells in two columns of three rows. Four cells show numbers (ability, ship
 * control, item search and stress), and two show small icons for state and skill.
 */
package com.dallelia.app.objects.userinterface.component;

import com.dallelia.app.objects.models.StaffData;
import com.dallelia.app.plugins.imagestring.TFStringSimple;
import com.dallelia.lib.graphics.TFGraphics;
import com.dallelia.lib.util.Utility;

/**
 * 乗員ステータス表示。
 */
public class StaffStatusDrawer {

	/**
	 * 日給表示。
	 */
	public static void drawOfficialPay(int posx, int posy, int officialpay, int color, int alpha) {
		float centery = Utility.calcCenter(32, 12);
		
		//お金
		TFGraphics g = TFGraphics.getInstance();
		g.drawFast("icon", posx, posy, 0, 0, 32, 32, 32, 32, alpha, color, 1);
		// Only the icon takes color; the amount is always white and sits 10 pixels right of the
		// 32-pixel icon.
		TFStringSimple.drawMini(officialpay, posx + 32 + 10, posy + centery, 0xFFFFFFFF, 1.0f, alpha);
	}

	/**
	 * ステータスを表示。
	 */
	public static void drawStatus(int posx, int posy, StaffData data, int alpha) {
		//定数
		final int status_line_count = 3;	//縦に並ぶステータス
		final int plate_w = 112;			//ステータス間の幅
		final int plate_h = 32;				//ステータス間の高さ

		TFGraphics g = TFGraphics.getInstance();

		g.drawFast("staff_status", posx, posy,
				0, 0, 224, 96, 224, 96, alpha, 0xffffffff, 1);

		int number_count = 0;

		//各ステータス
		if (data == null) {
			//データが無ければ別の処理を行う
			for (int i = 0; i < status_line_count * 2; i++) {
				// Cell i sits in column i / 3 and row i % 3, and x is that column's right edge;
				// for example, i = 4 gives x = posx + 224, y = posy + 32.
				int x = posx + (1 + (i / status_line_count)) * plate_w;
				int y = posy + (i % status_line_count) * plate_h;

				if (i == 3) {
					//状態
					g.drawFast("staff_status", x - 50, y,
							0, 96, 48, 32, 48, 32, alpha, 0xffffffff, 1);
				} else if (i == 5) {
					//職業
					g.drawFast("staff_status", x - 50, y,
							0, 128, 48, 32, 48, 32, alpha, 0xffffffff, 1);
				} else {
					//数値
					TFStringSimple.drawMini(0, x - (9 * TFStringSimple.getCount(0)) - 8, Utility.calcCenter(32, 12) + y, 0xFFFFFFFF, 1.0f, 255);
				}
			}
			// With no data, every number reads 0 and both icons use their first cell.
			return;
		}

		int status[] = new int[5];
		status[0] = data.mAbility;
		status[1] = data.mShipControl;
		status[2] = data.mItemSearch;
		status[3] = data.mState;
		status[4] = data.mStress;

		// Cell 3 shows mState as an icon and cell 5 shows the skill, so only cells 0, 1, 2 and 4
		// print status values.
		for (int i = 0; i < status_line_count * 2; i++) {
			int x = posx + (1 + (i / status_line_count)) * plate_w;
			int y = posy + (i % status_line_count) * plate_h;

			// State icons step 48 pixels across row y 96. Skill icons sit five per 48x32 row
			// starting at y 128, so skill 7 cuts x 96, y 160.
			if (i == 3) {
				//状態
				g.drawFast("staff_status", x - 50, y,
						data.mState * 48, 96, 48, 32, 48, 32, alpha, 0xffffffff, 1);
			} else if (i == 5) {
				//職業
				g.drawFast("staff_status", x - 50, y,
						(data.mSkill % 5) * 48, (data.mSkill / 5) * 32 + 128, 48, 32, 48, 32, alpha, 0xffffffff, 1);
			} else {
				//数値
				number_count = TFStringSimple.getCount(status[i]);
				TFStringSimple.drawMini(status[i], x - (9 * number_count) - 8, y + Utility.calcCenter(32, 12), 0xFFFFFFFF, 1.0f, 255);
			}
		}
	}
}
