/*
 * Singleton list of the information companies, built on the same pattern as CastleManager. It has
 * lazy creation registered with SingletonManager, a reset that drops the static reference, linear
 * lookups by ID or by position among non-null entries, and save and load for one company.
 * AutoGenerator fills it with 10 companies.
 */
package com.dallelia.app.objects.models;

import com.dallelia.lib.file.TFBinaryReader;
import com.dallelia.lib.file.TFBinaryWriter;
import com.dallelia.lib.singleton.SingletonBase;
import com.dallelia.lib.singleton.SingletonManager;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * 情報系のデータマネージャ
 */
public class InfoCompanyManager extends SingletonBase
{
	protected static InfoCompanyManager mInstance = null;
	protected ArrayList<InfoCompanyData> mList = null;

	protected InfoCompanyManager()
	{
		// 情報会社一覧の作成
		mList = new ArrayList<InfoCompanyData>();
	}

	/**
	 * インスタンスを返す(ない場合作る)
	 */
	public static InfoCompanyManager	getInstance()
	{
		if(mInstance == null)
		{
			mInstance = new InfoCompanyManager();
			SingletonManager.getInstance().regist(mInstance);
		}
		return mInstance;
	}

	/**
	 * インスタンスをコントロールしているSingletonManagerから
	 * リセット時に呼び出されるので削除
	 */
	@Override
	public void resetInstance()
	{
		mInstance = null;
	}

	public void clear()
	{
		mList.clear();
	}

	public int getCount()
	{
		return mList.size();
	}

	/**
	 * ただのnull判定ループ
	 */
	public InfoCompanyData getByID(int id)
	{
		// Returns the first non-null entry whose mID matches, or null if none does.
		InfoCompanyData result_data = null;

		Iterator<InfoCompanyData> iterator = mList.iterator();
		while(iterator.hasNext())
		{
			InfoCompanyData data = iterator.next();
			if(data == null)
			{
				// nullは飛ばす
				continue;
			}
			if(data.mID == id)
			{
				result_data = data;
				break;
			}
		}
		return result_data;
	}

	/**
	 * index is a position among non-null entries only; an out-of-range index gives null.
	 */
	public InfoCompanyData get(int index)
	{
		InfoCompanyData result_data = null;
		int cur_index = 0;

		Iterator<InfoCompanyData> iterator = mList.iterator();
		while(iterator.hasNext())
		{
			InfoCompanyData data = iterator.next();
			if(data == null)
			{
				// nullは飛ばす
				continue;
			}

			if(cur_index == index)
			{
				result_data = data;
				break;
			}
			cur_index++;
		}
		return result_data;
	}

	public void add(InfoCompanyData data)
	{
		mList.add(data);
	}

	/**
	 * Field order is ID, name, type, graphics, contract value, skill level, and load must read
	 * them in exactly this order.
	 */
	public void save(TFBinaryWriter writer, InfoCompanyData data)
	{
		writer.writeInt(data.mID);
		writer.writeString(data.mName, "Shift_JIS");
		writer.writeByte(data.mType);
		writer.writeByte(data.mGraphics);
		writer.writeInt(data.mContractValue);
		writer.writeByte(data.mSkillLevel);
	}

	public InfoCompanyData load(TFBinaryReader reader)
	{
		// Fields are filled in the order save wrote them, and the type byte comes from the stream
		// rather than from the INFO default.
		InfoCompanyData data = new InfoCompanyData();
		data.mID = reader.readInt();
		data.mName = reader.readString();
		data.mType = reader.readByte();
		data.mGraphics = reader.readByte();
		data.mContractValue = reader.readInt();
		data.mSkillLevel = reader.readByte();

		return data;
	}
}
