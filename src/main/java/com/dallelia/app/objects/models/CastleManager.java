/*
 * Singleton list of every CastleData. It is created on the first getInstance and registered with
 * SingletonManager, which later calls resetInstance to drop it, so the next getInstance starts
 * with an empty list. Lookups are linear scans that skip null entries. updateWeather advances each
 * town's weather with random draws. save and load turn one town into a fixed sequence of binary
 * fields and back.
 */
package com.dallelia.app.objects.models;

import com.dallelia.lib.file.TFBinaryReader;
import com.dallelia.lib.file.TFBinaryWriter;
import com.dallelia.lib.singleton.SingletonBase;
import com.dallelia.lib.singleton.SingletonManager;
import com.dallelia.lib.util.Utility;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * 街のモデルマネージャ
 */
public class CastleManager extends SingletonBase
{
	protected static CastleManager mInstance = null;
	protected ArrayList<CastleData> mList = null;

	protected CastleManager()
	{
		// 街一覧の作成
		mList = new ArrayList<CastleData>();
	}

	/**
	 * インスタンスを返す(ない場合作る)
	 */
	public static CastleManager	getInstance()
	{
		if(mInstance == null)
		{
			mInstance = new CastleManager();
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
		// Only the static reference is cleared, so callers still holding the old instance keep its
		// list.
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
	public CastleData getByID(int id)
	{
		// Returns the first entry whose mID equals id, or null if none matches, so a duplicate ID
		// hides every later entry with that ID.
		CastleData result_data = null;

		Iterator<CastleData> iterator = mList.iterator();
		while(iterator.hasNext())
		{
			CastleData data = iterator.next();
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
	 * index counts only non-null entries, so for a list [A, null, B], get(1) returns B. A negative
	 * or too-large index returns null.
	 */
	public CastleData get(int index)
	{
		CastleData result_data = null;
		int cur_index = 0;

		Iterator<CastleData> iterator = mList.iterator();
		while(iterator.hasNext())
		{
			CastleData data = iterator.next();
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

	public void add(CastleData data)
	{
		mList.add(data);
	}

    /**
     * Each non-null town takes one step using its own draws. SUNNY may become CLOUDINESS.
     * CLOUDINESS may become RAIN or else SUNNY. RAIN may become SUNNY or else CLOUDINESS. Any
     * other weather value is left unchanged.
     */
    public void updateWeather()
    {
        Iterator<CastleData> iterator = mList.iterator();
        while(iterator.hasNext())
        {
            CastleData data = iterator.next();
            if(data == null)
            {
                continue;
            }

            // 天気は0→1→2→0の順に変わりやすい
            switch(data.mWeather)
            {
                case Weather.SUNNY:
                    if(Utility.random(100) <= 30)
                    {
                        data.mWeather = Weather.CLOUDINESS;
                    }
                    break;
                case Weather.CLOUDINESS:
                    // If the RAIN draw fails, a second, separate draw decides SUNNY; if both fail,
                    // the town stays CLOUDINESS.
                    if(Utility.random(100) <= 30)
                    {
                        data.mWeather = Weather.RAIN;
                    }
                    else
                    {
                        if(Utility.random(100) <= 60)
                        {
                            data.mWeather = Weather.SUNNY;
                        }
                    }
                    break;
                case Weather.RAIN:
                    if(Utility.random(100) <= 30)
                    {
                        data.mWeather = Weather.SUNNY;
                    }
                    else
                    {
                        if(Utility.random(100) <= 60)
                        {
                            data.mWeather = Weather.CLOUDINESS;
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

	/**
	 * Writes one town in a fixed field order that load reads back in the same order. Adding or
	 * moving a field needs the same change in both methods, or every later field is read from the
	 * wrong bytes.
	 */
	public void save(TFBinaryWriter writer, CastleData data)
	{
		writer.writeInt(data.mID);
		writer.writeString(data.mName, "Shift_JIS");
		writer.writeByte(data.mType);
		writer.writeByte(data.mGraphics);

		writer.writeByte(data.mWeaponDemand);
		writer.writeByte(data.mMaterialDemand);
		writer.writeByte(data.mFoodDemand);
		writer.writeByte(data.mGoodsDemand);

		writer.writeByte(data.mThought);
		writer.writeByte(data.mWeather);

		// The rate is stored times 100 and truncated by the int cast, so 1.237 is written as 123
		// and loads back as 1.23.
		writer.writeInt((int)(data.mRate * 100));	// 精度は小数点第二位まで
		writer.writeInt(data.mPosx);
		writer.writeInt(data.mPosy);
	}

	public CastleData load(TFBinaryReader reader)
	{
		CastleData data = new CastleData();
		data.mID = reader.readInt();
		data.mName = reader.readString();
		data.mType = reader.readByte();
		data.mGraphics = reader.readByte();

		data.mWeaponDemand = reader.readByte();
		data.mMaterialDemand = reader.readByte();
		data.mFoodDemand = reader.readByte();
		data.mGoodsDemand = reader.readByte();

		data.mThought = reader.readByte();
		data.mWeather = reader.readByte();

		// Dividing by 100.0f keeps the result a float, so reading 123 gives 1.23.
		data.mRate = reader.readInt() / 100.0f;		// 精度は小数点第二位まで
		data.mPosx = reader.readInt();
		data.mPosy = reader.readInt();

		return data;
	}
}
