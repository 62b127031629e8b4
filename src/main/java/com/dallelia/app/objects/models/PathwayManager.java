/*
 * Singleton list of the routes between towns, with the same lazy creation, SingletonManager
 * registration and reset as the other managers. Lookups scan linearly and skip nulls: getByID
 * searches by route ID, get by position among non-null entries, and getCost by the two town IDs in
 * either order. This manager has no save or load.
 */
package com.dallelia.app.objects.models;

import com.dallelia.lib.singleton.SingletonBase;
import com.dallelia.lib.singleton.SingletonManager;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * 街Path（街と街をつなぐ道）のマネージャ
 */
public class PathwayManager extends SingletonBase
{
	protected static PathwayManager mInstance = null;
	protected ArrayList<PathwayData> mList = null;

	protected PathwayManager()
	{
		// 道一覧の作成
		mList = new ArrayList<PathwayData>();
	}

	/**
	 * インスタンスを返す(ない場合作る)
	 */
	public static PathwayManager	getInstance()
	{
		if(mInstance == null)
		{
			mInstance = new PathwayManager();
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
	public PathwayData getByID(int id)
	{
		PathwayData result_data = null;

		Iterator<PathwayData> iterator = mList.iterator();
		while(iterator.hasNext())
		{
			PathwayData data = iterator.next();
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

	public PathwayData get(int index)
	{
		PathwayData result_data = null;
		int cur_index = 0;

		Iterator<PathwayData> iterator = mList.iterator();
		while(iterator.hasNext())
		{
			PathwayData data = iterator.next();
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

	/**
	 * 移動コストを調べる
	 * 2つの街をつなぐ道を調べ、見つからない場合は-1を返す
	 */
	public int getCost(int src, int dst)
	{
		PathwayData result_data = null;

		Iterator<PathwayData> iterator = mList.iterator();
		while(iterator.hasNext())
		{
			PathwayData data = iterator.next();
			if(data == null)
			{
				// nullは飛ばす
				continue;
			}
			// Either direction matches, so for the generated route 13-1, both getCost(13, 1) and
			// getCost(1, 13) return 10.
			if((data.mSrc == src && data.mDst == dst) ||
					(data.mSrc == dst && data.mDst == src))
			{
				result_data = data;
				break;
			}
		}
		// Only a direct route counts, so getCost(2, 5) returns -1 even though routes 2-3, 3-4 and
		// 4-5 connect those towns. If two routes join the same towns, the first one found wins.
		return (result_data == null)?-1:result_data.mCost;
	}

	public void add(PathwayData data)
	{
		mList.add(data);
	}
}
