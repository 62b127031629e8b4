/*
 * Keeps the single trophy list and its saved state. The first getInstance builds one TFTrophy per
 * entry of the TrophyName string array and gives it ID index+1, so ID and list index always differ
 * by one. save writes the earned count and then each earned ID. load clears every flag and sets
 * the listed IDs again. executeGetTrophy runs the full earn path once per trophy: it checks the
 * flag, sets it, saves, and shows a TFRelieveTrophy popup in the top-right corner.
 */
package com.dallelia.app.plugins.trophy;

import com.dallelia.lib.core.GameObjectManager;
import com.dallelia.lib.file.TFBinaryReader;
import com.dallelia.lib.file.TFBinaryWriter;
import com.dallelia.lib.graphics.TFGraphics;
import com.dallelia.lib.singleton.SingletonBase;
import com.dallelia.lib.singleton.SingletonManager;
import com.dallelia.lib.util.TFCore;
import com.dallelia.lib.util.TFString;
import com.dallelia.lib.util.Utility;
import com.dallelia.tradelite.R;

import java.util.ArrayList;

//---------------------------------------------------------
//!< トロフィーマネージャクラス
//---------------------------------------------------------
public class TFTrophyManager extends SingletonBase
{
	//---------------------------------------------------------
	//!< 定数
	//---------------------------------------------------------
	public static final String FILENAME = "trophy.tph";	//!< セーブで使用するファイル名

	/**
	 * Set lazily by getInstance. After resetInstance clears it, the next getInstance rebuilds the
	 * list from resources with every flag false until load runs again.
	 */
	private static TFTrophyManager mInstance;	//!< インスタンス

	/**
	 * Kept in resource order, so element i holds ID i+1. getData, getName and getDescription take
	 * this zero-based index, not the ID.
	 */
	protected ArrayList<TFTrophy> mTrophyData = null;	//!< トロフィーデータリスト
	protected String[] mTrophyName = null;				//!< トロフィー名
	/**
	 * The constructor reads this with the same index as the names, so it must have at least as
	 * many entries as TrophyName.
	 */
	protected String[] mTrophyDescription = null;		//!< トロフィー説明

	//---------------------------------------------------------
	//!< 内部による生成処理
	//---------------------------------------------------------
	private TFTrophyManager()
	{
		mTrophyData = new ArrayList<TFTrophy>();

		//!< トロフィー名
		mTrophyName = Utility.getStringArray(TFCore.getInstance().getContext(), R.array.TrophyName);

		//!< トロフィー説明
		mTrophyDescription = Utility.getStringArray(TFCore.getInstance().getContext(), R.array.TrophyDescription);

		// The loop runs over the name array, so getCount and getNameCount return the same number.
		for (int i = 0; i < mTrophyName.length; i++)
		{
			//!< 初期設定
			TFTrophy trophy = new TFTrophy();

			//!< ID付け
			trophy.mID = i + 1;

			//!< 獲得済みでない
			trophy.mFlag = false;

			//!< タイトル名をセット
			trophy.mTitle = new TFString(mTrophyName[i]);

			//!< 説明をセット
			trophy.mDescription = new TFString(mTrophyDescription[i]);

			//!< トロフィーデータリストに登録
			mTrophyData.add(trophy);
		}
	}

	//---------------------------------------------------------
	//!< インスタンス取得
	//---------------------------------------------------------
	public static TFTrophyManager getInstance()
	{
		if (mInstance == null)
		{
			mInstance = new TFTrophyManager();
			// Registration with SingletonManager happens only when the instance is first created.
			SingletonManager.getInstance().regist(mInstance);
		}

		return mInstance;
	}

	//---------------------------------------------------------
	//!< リセット処理
	//---------------------------------------------------------
	public void resetInstance()
	{
		// This only drops the static reference. The existing object and its list stay as they are
		// for anyone still holding them.
		if (mInstance != null)
		{
			mInstance = null;
		}
	}

	//---------------------------------------------------------
	//!< トロフィー獲得をON
	//---------------------------------------------------------
	public void setTrophyOn(int id)
	{
		int size = mTrophyData.size();

		// The loop does not stop at the first match. An ID not in the list changes nothing.
		for (int i = 0; i < size; i++)
		{
			TFTrophy trophy = mTrophyData.get(i);

			if (trophy.mID == id)
			{
				//!< 該当IDの獲得フラグをONにする
				trophy.mFlag = true;
			}
		}
	}

	//---------------------------------------------------------
	//!< セーブ処理
	//---------------------------------------------------------
	public void save()
	{
		TFBinaryWriter b_writer = new TFBinaryWriter();

		// If open fails, nothing is written and the flags stay set in memory only.
		if (b_writer.open(TFCore.getInstance().getContext(), TFTrophyManager.FILENAME))
		{
			//!< 獲得しているトロフィー数をカウント
			int count = 0;

			// The count is needed first because the file format is one int count followed by that
			// many IDs. For example, with trophies 2 and 5 earned it writes 2, 2, 5.
			for (int i = 0; i < mTrophyData.size(); i++)
			{
				if (mTrophyData.get(i).mFlag)
				{
					count++;
				}
			}

			//!< トロフィー数をセット
			b_writer.writeInt(count);

			//!< トロフィーのIDをセット
			for (int i = 0; i < mTrophyData.size(); i++)
			{
				TFTrophy trophy = mTrophyData.get(i);

				if (trophy.mFlag)
				{
					b_writer.writeInt(trophy.mID);
				}
			}

			//!< 書き込み
			b_writer.write();
			b_writer.close();
		}
	}

	//---------------------------------------------------------
	//!< セーブ削除処理
	//---------------------------------------------------------
	public void deleteSave()
	{
		TFBinaryWriter b_writer = new TFBinaryWriter();
		if (b_writer.open(TFCore.getInstance().getContext(), TFTrophyManager.FILENAME))
		{
			// A count of 0 means a later load clears every flag and reads no IDs.
			b_writer.writeInt(0);

			//!< 書き込み
			b_writer.write();
			b_writer.close();
		}
	}

	//---------------------------------------------------------
	//!< ロード処理
	//---------------------------------------------------------
	public void load()
	{
		TFBinaryReader b_reader = new TFBinaryReader();
		// If loading fails, the flags in memory are left as they are, not cleared.
		if (b_reader.load(TFCore.getInstance().getContext(), TFTrophyManager.FILENAME))
		{
			//!< 保存しているトロフィー数を取得
			int trophy_count = b_reader.readInt();

			//!< トロフィーフラグをクリア
			for (int i = 0; i < mTrophyData.size(); i++)
			{
				// Flags are cleared first, so the file replaces the current state instead of
				// merging with it.
				mTrophyData.get(i).mFlag = false;
			}

			//!< 保存しているトロフィー数分だけ回す
			for (int i = 0; i < trophy_count; i++)
			{
				//!< セーブデータのIDを取得
				int id = b_reader.readInt();

				//!< 各トロフィーデータとマッチングさせる
				for (int j = 0; j < mTrophyData.size(); j++)
				{
					// Saved IDs that match no trophy are skipped. A repeated ID just sets the same
					// flag again.
					if (id == mTrophyData.get(j).mID)
					{
						//!< 該当IDの獲得フラグをONにする
						mTrophyData.get(j).mFlag = true;
						break;
					}
				}
			}
		}
	}

	//---------------------------------------------------------
	//!< 獲得チェック
	//!< @param id トロフィーID
	//!< @return true 獲得済み / false いまだ
	//---------------------------------------------------------
	public boolean isGetting(int id)
	{
		int size = mTrophyData.size();

		for (int i = 0; i < size; i++)
		{
			TFTrophy trophy = mTrophyData.get(i);

			// An unknown ID falls through to false.
			if (trophy.mID == id && trophy.mFlag)
			{
				//!< すでに獲得済み
				return true;
			}
		}

		//!< まだ獲得していない
		return false;
	}

	//---------------------------------------------------------
	//!< トロフィー名取得処理
	//---------------------------------------------------------
	public String getName(int index)
	{
		// The index is zero-based, so the trophy with ID 3 is at index 2.
		return mTrophyName[index];
	}

	//---------------------------------------------------------
	//!< トロフィー説明取得処理
	//---------------------------------------------------------
	public String getDescription(int index)
	{
		return mTrophyDescription[index];
	}

	//---------------------------------------------------------
	//!< 名前数取得処理
	//---------------------------------------------------------
	public int getNameCount()
	{
		return mTrophyName.length;
	}

	//---------------------------------------------------------
	//!< 個数取得処理
	//---------------------------------------------------------
	public int getCount()
	{
		return mTrophyData.size();
	}

	//---------------------------------------------------------
	//!< トロフィー獲得処理
	//!< @param trophy_id 獲得するトロフィーID
	//---------------------------------------------------------
	public void executeGetTrophy(int trophy_id)
	{
		//!< すでに獲得しているトロフィーかどうか
		if (!isGetting(trophy_id))
		{
			//!< 獲得済みに変更
			setTrophyOn(trophy_id);

			//!< セーブ処理
			save();

			//!< 確認ウィンドウの表示
			String message_template = Utility.getString(TFCore.getInstance().getContext(), R.string.TrophyMessage);
			// trophy_id - 1 turns the ID into the zero-based index getName expects. The template
			// receives the name as its only format argument.
			String message = String.format(message_template, getName(trophy_id - 1));

			TFRelieveTrophy trophy_window = new TFRelieveTrophy(message);
			// Right-aligns the 256-wide window with a 10-pixel margin. On a 1280-wide screen that
			// gives x = 1280 - 256 - 10 = 1014.
			trophy_window.setPosx(TFGraphics.getInstance().getScreenWidth() - trophy_window.getWidth() - 10);
			trophy_window.setPosy(10);
			// From here the popup belongs to GameObjectManager, and it ends its own life through
			// kill after fading out.
			GameObjectManager.getInstance().regist(trophy_window);
		}
	}

	//---------------------------------------------------------
	//!< トロフィーデータ取得処理
	//---------------------------------------------------------
	public TFTrophy getData(int index)
	{
		// A zero-based index, the same one getName uses.
		return mTrophyData.get(index);
	}
}
