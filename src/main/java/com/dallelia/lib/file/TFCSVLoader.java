/*
 * Reads a whole asset file through TFBinaryReader, splits it into CRLF-separated lines and
 * comma-separated fields, and returns one TFCSVData per non-empty line. On failure it returns an
 * empty list, never null.
 */
package com.dallelia.lib.file;

import android.content.Context;

import java.util.ArrayList;

/**
 * CSVローダークラス.
 * CSVデータをロードする
 */
public class TFCSVLoader {
	
	// CSVファイルをロードしてその内容をリストにして返す
	public static ArrayList<TFCSVData> load(Context context, String filename){
		
		ArrayList<TFCSVData> data_list = new ArrayList<TFCSVData>();
		
		TFBinaryReader reader = new TFBinaryReader();
		
		if(filename.length() != 0){
			if(reader.loadAssets(context, filename) == false){
				// 読み込みに失敗したら空のリストを返す
				reader.close();
				return data_list;
			}
		}else{
			return data_list;
		}
		
		// An empty file yields null here because mIndex 0 is not below length 0.
		byte[] byte_array = reader.readByteArray(reader.getFileSize());
		reader.close();
		if(byte_array == null){
			// 空ファイルなら空のリストを返す
			return data_list;
		}
		
		// Bytes decode with the platform default charset. Only CRLF ends a line, and quotes are
		// not handled, so a,"b,c" becomes three fields.
		String[] string_buffer = new String(byte_array).split("\r\n");
		for(int i=0;i<string_buffer.length;i++){
			if(string_buffer[i].length() == 0){
				// 空行は飛ばす
				continue;
			}
		
			// split drops trailing empty fields, so "a,b,," gives two fields and ",," gives none,
			// which the check below skips.
			String[] oneline_buffer = string_buffer[i].split(",");
			if(oneline_buffer != null && oneline_buffer.length != 0){
				TFCSVData data = new TFCSVData();
				for(int j=0;j<oneline_buffer.length;j++){
					data.mDataList.add(oneline_buffer[j]);
				}
				data_list.add(data);
			}
		}
		return data_list;
	}
}
