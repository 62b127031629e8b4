/*
 * Static helpers that paint ship panels from the "ship_status" sheet, with text and right-aligned
 * numbers over them. drawStatus draws the 222x190 status panel with the ship name, the crew name
 * or a no-crew plate, and eight numeric values. drawEquip draws the equipment and durability rows,
 * and drawPrice draws a price row whose number takes a caller-chosen colour. drawStatus and
 * drawEquip both accept null data.
 */
package com.dallelia.app.objects.userinterface.component;

import com.dallelia.app.objects.models.ShipData;
import com.dallelia.app.objects.models.StaffData;
import com.dallelia.app.objects.models.StaffManager;
import com.dallelia.app.plugins.imagestring.TFImageString;
import com.dallelia.app.plugins.imagestring.TFStringSimple;
import com.dallelia.lib.graphics.TFGraphics;
import com.dallelia.lib.util.Utility;

public class ShipStatusDrawer {

	/**
	 * ステータスを表示。
	 * @param x x座標
	 * @param y y座標
	 * @param data 船データ
	 * @param alpha 不透明度
	 */
	public final static void drawStatus(float x, float y, ShipData data, int alpha) {
		String shipname = "";
		String staffname = "";
		int attack = 0;
		int defense = 0;
		int speed = 0;
		int exp = 0;
		int max_space = 0;
		int fuel = 0;
		int max_fuel = 0;
		boolean is_crew = false;

		// Null data keeps the empty strings and zeros above, so an empty slot still draws a full
		// panel.
		if (data != null) {
			//乗員チェック
			if (data.mStaffID != 0) {
				StaffData staff_data = StaffManager.getInstance().getByID(data.mStaffID);
				if (staff_data != null) {
					is_crew = true;
					staffname = staff_data.mName;
				}
			}
			shipname = data.mName;
			attack = data.mAttack;
			defense = data.mDefense;
			speed = data.mSpeed;
			exp = data.mExp;
			max_space = data.mMaxSpace;
			fuel = data.mFuel;
			max_fuel = data.mMaxFuel;
		}

		int length = 0;
		// This one vertical offset from Utility.calcCenter(32, 12) is added to every 32-pixel row
		// of numbers.
		float centery = Utility.calcCenter(32, 12);

		TFGraphics g = TFGraphics.getInstance();
		g.drawFast("ship_status", x, y, 0, 0, 222, 190, 222, 190, alpha, 0xFFFFFFFF, 1);

		TFImageString.getInstance().drawString(shipname,
				x + 66, y + Utility.calcCenter(32, 16), 16, alpha, 0xFF000000);

		if (! is_crew) {
			// The no-crew plate uses the same source rectangle as equipment 0 in drawEquip: x 0, y
			// 288, 144x32.
			g.drawFast("ship_status", x + 66, y + 32, 0, 288, 144, 32, 144, 32, alpha, 0xFFFFFFFF, 1);
		} else {
			TFImageString.getInstance().drawString(staffname,
					x + 66, y + Utility.calcCenter(32, 16) + 32, 16, alpha, 0xFF000000);
		}

		//各ステータス表示
		length = TFStringSimple.getCount(attack);
		TFStringSimple.drawMini(attack, x + 106 - 4 - (9 * length), y + 64 + centery, 0xFFFFFFFF, 1.0f, alpha);
		length = TFStringSimple.getCount(defense);
		TFStringSimple.drawMini(defense, x + 218 - 4 - (9 * length), y + 64 + centery, 0xFFFFFFFF, 1.0f, alpha);
		length = TFStringSimple.getCount(speed);
		TFStringSimple.drawMini(speed, x + 106 - 4 - (9 * length), y + 96 + centery, 0xFFFFFFFF, 1.0f, alpha);
		length = TFStringSimple.getCount(exp);
		TFStringSimple.drawMini(exp, x + 218 - 4 - (9 * length), y + 96 + centery, 0xFFFFFFFF, 1.0f, alpha);

		// Used space comes from ShipData.getUseSpace rather than from a field, and that call
		// receives data as passed, null included.
		int use_value = ShipData.getUseSpace(data);
		length = TFStringSimple.getCount(use_value);
		TFStringSimple.drawMini(use_value, x + 141 - 4 - (9 * length), y + 128 + centery, 0xFFFFFFFF, 1.0f, alpha);
		length = TFStringSimple.getCount(max_space);
		TFStringSimple.drawMini(max_space, x + 218 - 4 - (9 * length), y + 128 + centery, 0xFFFFFFFF, 1.0f, alpha);

		length = TFStringSimple.getCount(fuel);
		TFStringSimple.drawMini(fuel, x + 141 - 4 - (9 * length), y + 160 + centery, 0xFFFFFFFF, 1.0f, alpha);
		length = TFStringSimple.getCount(max_fuel);
		TFStringSimple.drawMini(max_fuel, x + 218 - 4 - (9 * length), y + 160 + centery, 0xFFFFFFFF, 1.0f, alpha);
	}

	/**
	 * 装備を表示。
	 * @param x
	 * @param y
	 * @param data
	 * @param alpha
	 */
	public final static void drawEquip(int x, int y, ShipData data, int alpha) {
		int equip = 0;
		// The counts default to 1, so the zeros drawn for null data are offset by one 9-pixel
		// step.
		int length = 1;
		int durability = 0;
		int max_durability_length = 1;
		int max_durability = 0;
		if (data != null) {
			equip = data.mEquip;
			max_durability = data.mMaxDurability;
			max_durability_length = TFStringSimple.getCount(max_durability);
			durability = data.mDurability;
			length = TFStringSimple.getCount(durability);
		}

		TFGraphics g = TFGraphics.getInstance();
		g.drawFast("ship_status", x, y, 0, 192, 222, 32, 222, 32, alpha, 0xFFFFFFFF, 1);

		// Equipment selects a 32-pixel row below y 288; for example, equip 2 cuts source y 2 * 32
		// + 288 = 352.
		g.drawFast("ship_status", x + 66, y, 0, (equip * 32) + 288, 144, 32, 144, 32, alpha, 0xFFFFFFFF, 1);

		g.drawFast("ship_status", x, y + 32, 0, 224, 222, 32, 222, 32, alpha, 0xFFFFFFFF, 1);

		float centery = Utility.calcCenter(32, 12);
		TFStringSimple.drawMini(durability, x + 141 - 4 - (9 * length), y + 32 + centery, 0xFFFFFFFF, 1.0f, alpha);
		TFStringSimple.drawMini(max_durability, x + 218 - 4 - (9 * max_durability_length), y + 32 + centery, 0xFFFFFFFF, 1.0f, alpha);
	}

	/**
	 * 価格を表示。
	 */
	public final static void drawPrice(int x, int y, int price, int color, int alpha) {
		float centery = Utility.calcCenter(32, 12);
		TFGraphics g = TFGraphics.getInstance();
		g.drawFast("ship_status", x, y, 0, 256, 222, 32, 222, 32, alpha, 0xFFFFFFFF, 1);

		int length = TFStringSimple.getCount(price);
		// The plate is drawn untinted, and only the number takes the given colour.
		TFStringSimple.drawMini(price, x + 218 - 4 - (9 * length), y + centery, color, 1.0f, alpha);
	}

}
