/*
 * Builds a fresh game world inside the shared singleton managers. generateFull first clears the
 * player parameters and every manager, then runs the generators in an order that the later steps
 * need. Castles come before staff, because staff castle IDs are drawn from the castle count.
 * Castles come before pathways, because pathways look castles up by ID. Staff and ships come
 * before generatePlayerParams, which edits the entries returned by get(0). Random values come from
 * Utility.random, and display names come from string-array resources read through the shared
 * context.
 */
package com.dallelia.app.objects.models;

import com.dallelia.app.objects.player.PlayerParams;
import com.dallelia.lib.util.TFCore;
import com.dallelia.lib.util.Utility;
import com.dallelia.tradelite.R;

public class AutoGenerator
{
	/**
	 * コンストラクタ
	 */
	public AutoGenerator()
	{
		// newした直後は何もしない
	}

	/**
	 * 自動完成
	 */
	public void generateFull()
	{
		// データ削除
		PlayerParams.getInstance().clear();
		CastleManager.getInstance().clear();
		InfoCompanyManager.getInstance().clear();
		PathwayManager.getInstance().clear();
		ShipManager.getInstance().clear();
		StaffManager.getInstance().clear();
		TradeItemManager.getInstance().clear();

		// データ作成
		generateTarget();		// まずはターゲット
		generateInfoCompany();	// 情報系の会社
		generateCastle();		// 街データ
		generateStaff();		// スタッフ
		generatePathway();		// 街同士を結ぶ道
		generateTradeItem();	// 商品
		generateShip();			// 商船
		generatePlayerParams();	// プレイヤーの状態
	}

	/**
	 * Turns each row of the table below into a NextTarget and appends it to the player's target
	 * list, so the list ends up with 18 targets in table order, with days rising from 30 to 1500.
	 */
	public void generateTarget()
	{
		// 日数, 金額, 撃破数, 商品ID, 商品数
		int[][] target_value = {
				{30, 100, 0, 0, 0},
				{60, 350, 0, 0, 0},
				{90, 700, 0, 0, 0},
				{130, 1500, 0, 0, 0},
				{180, 5000, 0, 0, 0},
				{240, 6500, 0, 0, 0},
				{280, 8500, 25, 0, 0},
				{320, 10000, 50, 0, 0},
				{360, 13000, 75, 3018, 1},
				{420, 16000, 95, 2001, 3},
				{500, 18500, 115, 1, 2},
				{560, 20000, 150, 3001, 9},
				{660, 25000, 170, 1016, 15},
				{700, 35000, 190, 3013, 28},
				{800, 45000, 220, 1017, 50},
				{950, 65000, 250, 0, 0},
				{1150, 85000, 300, 0, 0},
				{1500, 98000, 350, 0, 0}
		};

		// CONTINUE keeps the player's parameters, so the list is made anew here.
		PlayerParams.getInstance().getTargetList().clear();
		// Columns map by position, so the row {360, 13000, 75, 3018, 1} becomes mDay 360, mMoney
		// 13000, mCrushCount 75, mItemID 3018 and mItemCount 1.
		for(int i = 0; i < target_value.length; ++i)
		{
			NextTarget n = new NextTarget();
			n.mDay = target_value[i][0];
			n.mMoney = target_value[i][1];
			n.mCrushCount = target_value[i][2];
			n.mItemID = target_value[i][3];
			n.mItemCount = target_value[i][4];
			PlayerParams.getInstance().getTargetList().add(n);
		}
	}

	/**
	 * ゲームパラメータのデータ作成
	 */
	public void generatePlayerParams()
	{
		// Must run after generateStaff and generateShip, since it reads the first entry of both
		// managers; castle ID 1 is the player's own town, which generateCastle adds last.
		PlayerParams.getInstance().haveShip(1);
		StaffManager.getInstance().get(0).mCastleID = 1;
		PlayerParams.getInstance().haveStaff(1);
		PlayerParams.getInstance().addMoney(1500);

		StaffManager.getInstance().get(0).mCastleID = 1;
		ShipManager.getInstance().get(0).mCastleID = 1;
		ShipManager.getInstance().get(0).mStaffID = 0;
	}

	/**
	 * 情報系会社データ作成
	 */
	public void generateInfoCompany()
	{
		// The resource array must hold at least 10 names, because company_name[i] is read for i up
		// to 9 and a shorter array throws ArrayIndexOutOfBoundsException.
		String[] company_name = Utility.getStringArray(TFCore.getInstance().getContext(), R.array.InfoCompanyName);
		for(int i = 0; i < 10; ++i)
		{
			// IDs run from 1 to 10 and the contract value grows by 500 per company, so i = 3 gives
			// ID 4 and value 1600. Because i / 3 is integer division, skill level and graphics
			// both run 0,0,0,1,1,1,2,2,2,3.
			InfoCompanyData data = new InfoCompanyData(i + 1, company_name[i],
					i * 500 + 100, (byte)(i / 3), (byte)(i / 3));
			InfoCompanyManager.getInstance().add(data);
		}
	}

	/**
	 * Creates 50 staff members with IDs 1 to 50 and random stats, and appends them to
	 * StaffManager. It must run after generateCastle, because each castle ID is drawn using the
	 * castle count.
	 */
	public void generateStaff()
	{
		String[] male_names = Utility.getStringArray(TFCore.getInstance().getContext(), R.array.StaffMale);
		String[] female_names = Utility.getStringArray(TFCore.getInstance().getContext(), R.array.StaffFeMale);

		for(int i = 0; i < 50; ++i)
		{
			byte sex = (byte)Utility.random(2);
			StaffData data = new StaffData();
			data.mID = i + 1;
			data.mSex = sex;
			data.mAbility = (byte)Utility.random(100);
			data.mShipControl = (byte)Utility.random(100);
			data.mItemSearch = (byte)Utility.random(100);
			data.mState = StaffState.NORMAL;
			data.mStress = (byte)Utility.random(20);
			data.mSkill = (byte)Utility.random(StaffSkill.MAX);
			// Sex 0 takes a name from the male list and a graphic offset from 1; any other value
			// takes a name from the female list and a graphic offset from 31.
			if(sex == 0)
			{
				data.mGraphic = (byte)(1 + Utility.random(17));
				data.mName = male_names[Utility.random(male_names.length)];
			}
			else
			{
				data.mGraphic = (byte)(31 + Utility.random(12));
				data.mName = female_names[Utility.random(female_names.length)];
			}
			// The bound is the castle count plus one, so with the 13 castles from generateCastle
			// this call is Utility.random(14).
			data.mCastleID = Utility.random(CastleManager.getInstance().getCount() + 1);
			// Pay comes from the integer mean of the three stats: 60, 30 and 90 give 180 / 3 = 60,
			// so the pay is Utility.random(60) + 1.
			data.mOfficialPay = Utility.random((data.mAbility + data.mShipControl + data.mItemSearch) / 3) + 1;
			data.mCommand = StaffCommand.NONE;
			data.mWorkDays = 0;
			data.mWorkValue = 0;
			data.mWorkValue2 = 0;
			data.mWorkValue3 = 0;
			StaffManager.getInstance().add(data);
		}

		// 主人公を設定するとか
		StaffManager.getInstance().get(0).mGraphic = 42;
	}

	/**
	 * Adds 12 castles with IDs 2 to 13 at the listed map positions, then the player's town with ID
	 * 1. The list order is therefore IDs 2 to 13 followed by 1, and get(0) returns ID 2 rather
	 * than ID 1. The CastleName array needs at least 13 entries.
	 */
	public void generateCastle()
	{
		String[] names = Utility.getStringArray(TFCore.getInstance().getContext(), R.array.CastleName);

		// posx and posy are parallel arrays, so entry i gives castle ID i + 2 its coordinates; for
		// example, i = 0 puts ID 2 at (17, 70). Both arrays must keep the same length.
		int[] posx = {17, 180, 94, 48, 393, 450, 360, 650, 460, 580, 700, 650};
		int[] posy = {70, 110, 253, 350, 110, 247, 320, 100, 350, 400, 390, 280};

		// 需要度の基準値
		byte value = 50;

		// IDは2から(1は自分の街)
		for(int i = 0; i < posx.length; ++i)
		{
			byte type = BuildingType.CASTLE;
			byte graphics = (byte)(4 + Utility.random(2));
			// Index 2, which is castle ID 4, becomes the neutral district with graphics 2, instead
			// of a castle whose graphics come from 4 + Utility.random(2).
			if(i == 2)
			{
				// 中立地区
				graphics = 2;
				type = BuildingType.NEUTRAL_DISTRICT;
			}

			// Each of the four demands is 50 plus Utility.random(20), cast to byte. Names are
			// offset by one because names[0] is used for the player's town.
			CastleData data = new CastleData(
					i + 2, names[i + 1], type,
					(byte)(Utility.random(20) + value),
					(byte)(Utility.random(20) + value),
					(byte)(Utility.random(20) + value),
					(byte)(Utility.random(20) + value),
					NationThought.NORMAL,
					Weather.SUNNY,
					1.0f,
					posx[i], posy[i], graphics
			);
			CastleManager.getInstance().add(data);
		}

		// 自分の街のデータ作成
		CastleData data = new CastleData(1, names[0], BuildingType.MAIN,
				(byte)0, (byte)0, (byte)0, (byte)0,
				NationThought.NORMAL, Weather.SUNNY, 1.0f, 560, 180, (byte)1
		);
		// The player's town is added last, with all demands at zero, type MAIN and the fixed
		// position (560, 180).
		CastleManager.getInstance().add(data);
	}

	/**
	 * Rebuilds the 14 routes between castles. It reads castles through getByID, so generateCastle
	 * must already have run; a missing ID makes the mID access throw NullPointerException.
	 */
	public void generatePathway()
	{
		// 基準点のIDを取得
		CastleData mainbase = CastleManager.getInstance().getByID(1);
		int mainbase_id = mainbase.mID;

		// まず初期化
		PathwayManager.getInstance().clear();

		// 接続
		byte[] cost = {10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10};
		// Each path is a consecutive pair, id_list[2i] and id_list[2i + 1], giving 2-3, 3-4, 4-5,
		// 3-6, 6-7, 7-8, 8-10, 10-11, 11-12, 1-7, 1-9, 13-1, 13-9 and 12-13. This list must stay
		// exactly twice the length of cost.
		int[] id_list =
			{2, 3, 3, 4, 4, 5, 3, 6, 6, 7, 7, 8, 8, 10, 10, 11, 11, 12, mainbase_id, 7, mainbase_id, 9, 13, 1, 13, 9, 12, 13};

		// まず全て海に
		byte[] type = new byte[14];

		// 陸上でつながってる個所の設定
		type[11] = PathwayRoadType.TYPE_ROAD;
		// A new byte array is zero-filled, and zero equals TYPE_SEA, so only indices 11 to 13
		// become roads; these are the paths 13-1, 13-9 and 12-13.
		type[12] = PathwayRoadType.TYPE_ROAD;
		type[13] = PathwayRoadType.TYPE_ROAD;

		// Path IDs are i + 1, so they run from 1 to 14 in pair order, and each path takes the cost
		// and road type at the same index.
		for(int i = 0; i < cost.length; ++i)
		{
			CastleData src_data = CastleManager.getInstance().getByID(id_list[i * 2]);
			CastleData dst_data = CastleManager.getInstance().getByID(id_list[i * 2 + 1]);
			PathwayData data = new PathwayData(i + 1, src_data.mID, dst_data.mID, cost[i], type[i]);
			PathwayManager.getInstance().add(data);
		}
	}

	/**
	 * 商品のデータ作成
	 */
	public void generateTradeItem()
	{
		// Builds nothing itself and leaves the whole item set to TradeItemManager.loadBaseData.
		TradeItemManager.getInstance().loadBaseData();
	}
	/**
	 * 船データ作成
	 */
	public void generateShip()
	{
		String[] ship_names = Utility.getStringArray(TFCore.getInstance().getContext(), R.array.ShipName);

		// Creates 20 ships with IDs 1 to 20, so the ShipName array needs at least 20 entries.
		for(int i = 0; i < 20; ++i)
		{
			String ship_name = ship_names[i];
			byte attack = (byte)(1 + Utility.random(10));
			byte defense = (byte)(1 + Utility.random(10));
			byte speed = (byte)(1 + Utility.random(5));
			// Durability, space and fuel are each a base value plus Utility.random, and the single
			// fuel value is passed for two constructor arguments.
			int durability = 70 + Utility.random(60);
			int max_space = 100 + Utility.random(100);
			int fuel = 150 + Utility.random(100);
			byte equip = ShipEquipment.NONE;
			ShipData data = new ShipData(i + 1, ship_name, attack, defense, speed, durability, max_space, fuel, fuel, equip, 0, ShipSize.NORMAL, (byte)0);
			data.mMaxDurability = durability;	// 耐久度の最大
			data.mCastleID = 1;					// 自分の所有
			ShipManager.getInstance().add(data);
		}
	}
}
