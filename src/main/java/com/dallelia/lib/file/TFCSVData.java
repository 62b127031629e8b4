/*
 * Holds one CSV row as an ordered list of field strings, filled by TFCSVLoader.
 */
package com.dallelia.lib.file;

import java.util.ArrayList;

/**
 * CSVデータクラス.
 * CSVデータが一行分格納されるClass.
 */
public class TFCSVData {

	/** CSVデータリスト */
	public ArrayList<String> mDataList = null;
	
	/**
	 * コンストラクタ.
	 */
	public TFCSVData(){
		mDataList = new ArrayList<String>();
	}
}
