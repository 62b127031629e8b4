/*
 * Builds a game object from a binary TFO record stored as a raw resource. generateTFObjectByTFOID
 * reads the record into a TFObjectInfo through TFBinaryReader, and generateGameObjectByTFOID
 * copies those values into a GameCommonObject. Both return null when the resource cannot be
 * loaded.
 */
package com.dallelia.lib.core;

import com.dallelia.lib.file.TFBinaryReader;
import com.dallelia.lib.util.TFCore;

/**
 * TFOデータローダークラス.
 * TFOデータをロードする
 */
public class TFObjectLoader {
	
	// TFOIDから個別情報を含まないTFObjectInfoを生成するメソッド
	public TFObjectInfo generateTFObjectByTFOID(int _tfo_res_id){
		// バイナリリーダークラスのインスタンス生成
		TFBinaryReader loader;
		loader = new TFBinaryReader();
		
		// TFOIDからTFOファイルを読み込む
		if(loader.loadByID(TFCore.getInstance().getContext(), _tfo_res_id) == false){
			// 読み込みに失敗したらNullを返す
			return null;
		}
	
		// TFOファイルの内容からTFOインスタンスを生成
		TFObjectInfo tfo = new TFObjectInfo();
		// The fields must be read in exactly this order because the record has no tags. Ints are
		// 4-byte little-endian and the key is a length-prefixed string. If the data is short, the
		// remaining ints come back as -1 rather than failing.
		tfo.mObjectID = loader.readInt(); // オブジェクトIDを読み込む
		tfo.mDrawPriority = loader.readInt(); // 描画順番を読み込む
		tfo.mObjectType = loader.readInt(); // オブジェクトタイプIDを読み込む
		tfo.mResourceID = loader.readString(); // 文字列にバインドされているリソースキーを読み込む
		tfo.mPutType = loader.readInt(); // 配置タイプを読み込む
		tfo.mX = loader.readInt();
		tfo.mY = loader.readInt();
		tfo.mZ = loader.readInt();
		tfo.mSrcX = loader.readInt(); // ソースimg位置Xを読み込む
		tfo.mSrcY = loader.readInt(); // ソースimg位置Yを読み込む
		tfo.mWidth = loader.readInt(); // オブジェクトのWidthを読み込む
		tfo.mHeight = loader.readInt(); // オブジェクトのHeightを読み込む
		tfo.mAlpha = loader.readInt(); // Alpha値を読み込む
		
		// The reader has already copied the whole file into its buffer, so closing the stream here
		// does not affect the values read above.
		loader.close(); // 閉じる
		
		return tfo;
	}
	
	
	// TFOIDからTFOを生成するメソッド
    public GameCommonObject generateGameObjectByTFOID(int _tfo_res_id){
	
		TFObjectInfo tfo_info = this.generateTFObjectByTFOID(_tfo_res_id);
		if(tfo_info == null){
			return null;
		}
		GameCommonObject obj = new GameCommonObject();
		obj.setObjectID(tfo_info.mObjectID);
		obj.setDrawPriority(tfo_info.mDrawPriority);
		obj.setObjectType(tfo_info.mObjectType);
		obj.setResKey(tfo_info.mResourceID);
		// 配置タイプを設定
		obj.setObjectPutType(tfo_info.mPutType);
		
		obj.setPosx(tfo_info.mX);
		obj.setPosy(tfo_info.mY);
		
		obj.setSrcX(tfo_info.mSrcX);
		obj.setSrcY(tfo_info.mSrcY);
		obj.setWidth(tfo_info.mWidth);
		obj.setHeight(tfo_info.mHeight);
		
		// 透明度を設定
		obj.setAlpha(tfo_info.mAlpha);
		// 座標修正
		obj.movePutTypePosition();
		
		return obj;
	}

}
