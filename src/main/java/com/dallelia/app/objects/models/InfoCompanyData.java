/*
 * Information company record. It passes BuildingType.INFO to BuildingData and adds a contract fee
 * and a skill level; the generator gives skill level and graphics the same value.
 */
package com.dallelia.app.objects.models;

/**
 * 情報系のデータ
 */
public class InfoCompanyData extends BuildingData
{
	public int mContractValue = 0;		// 契約料
	public byte mSkillLevel = 0;		// レベル

	public InfoCompanyData()
	{
		// まっさらな状態
	}

	/**
	 * 全値指定
	 */
	public InfoCompanyData(int id, String name, int contractvalue, byte skill_level, byte graphics)
	{
		super(id, name, BuildingType.INFO, graphics);
		mContractValue = contractvalue;
		mSkillLevel = skill_level;
	}
}
