/*
 * Loads a whole file into a byte buffer from app-private storage, a raw resource or an asset. It
 * then decodes little-endian values and length-prefixed strings by advancing the cursor mIndex.
 * Each load reports failure by returning false instead of throwing. A read that would pass the end
 * sets the EOF flag and returns -1 or null without moving the cursor. Before any load, reads
 * return -1 or null and leave the EOF flag unset.
 */
package com.dallelia.lib.file;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

public class TFBinaryReader {
	
	protected int mSize = 0;
	protected InputStream mInputStream = null;
	protected boolean mIsEof = false; // ファイルのインデックスが終端に達したかどうか
	protected int mIndex = 0;
	protected byte[] mBuffer = null;
	
	public boolean load(Context _context, String _file_name){
		
		boolean is_cmp = false;
		if(_file_name.length() != 0){
			try{
				mInputStream = _context.openFileInput(_file_name);
				// The buffer size comes from available(), and a single read call fills it.
				mSize = mInputStream.available();
				mBuffer = new byte[mSize];
				mInputStream.read(mBuffer);
				is_cmp = true;
			}catch (Exception e){
				
			}
		}
	
		return is_cmp;
	}
	
// res/raw/(fname)からIDでファイルを読み込む
	public boolean loadByID(Context _context, int id){
		
		Resources res = _context.getResources();
		boolean is_cmp = false;
		try{
			mInputStream = res.openRawResource(id);
			mSize = mInputStream.available();
			mBuffer = new byte[mSize];
			mInputStream.read(mBuffer);
			
			is_cmp = true;
		}catch (Exception e){
			
		}
	
		return is_cmp;
	}
	
// assets/(fname)からファイルを読み込む
	public boolean loadAssets(Context _context, String _file_name){
		
		boolean is_cmp = false;
		AssetManager assetman = _context.getResources().getAssets();
		if(_file_name.length() != 0){
			try{
				mInputStream = assetman.open(_file_name);
				mSize = mInputStream.available();
				mBuffer = new byte[mSize];
				mInputStream.read(mBuffer);
				
				is_cmp = true;
			}catch (Exception e){
				
			}
		}
	
		return is_cmp;
	}

	/**
	 * The stream stays open after a load until this is called; the buffer remains readable
	 * afterwards.
	 */
	public void close(){
		
		try {
			if(mInputStream != null){
				mInputStream.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public int getFileSize(){
		return this.mSize;
	}
	
	public short readShort(){
		
		short short_data = -1;
		if(mBuffer != null){
			// For example, with a 10-byte buffer and mIndex at 9, 9 + 2 > 10, so EOF is set, -1 is
			// returned and the cursor stays at 9.
			if(mIndex >= mBuffer.length || mIndex + 2 > mBuffer.length){
				mIsEof = true;
				return -1;
			}
			try
			{
				// 2バイト（リトルエンディアン）
				short_data = (short) ((mBuffer[mIndex + 1] << 8) & 0x0000ff00
						| (mBuffer[mIndex + 0]) & 0x000000ff);
				mIndex += 2;
			}
			catch (Exception e)
			{
				
			}
		}

		return short_data;
	}
	
	public int readInt(){
		
		int int_data = -1;
		if(mBuffer != null){
			// The masks strip the sign extension of negative bytes. For bytes 0x01 0x80 0x00 0x00,
			// byte 0x80 is -128, and -128 << 8 gives 0xFFFF8000; the mask leaves 0x8000, so the
			// result is 0x8001 (32769).
			if(mIndex >= mBuffer.length || mIndex + 4 > mBuffer.length){
				mIsEof = true;
				return -1;
			}
			try
			{
				// 4バイト（リトルエンディアン）
				int_data = (mBuffer[mIndex + 0] & 0x000000ff)
				| ((mBuffer[mIndex + 1] << 8) & 0x0000ff00)
				| ((mBuffer[mIndex + 2] << 16) & 0x00ff0000)
				| ((mBuffer[mIndex + 3] << 24) & 0xff000000);
				
				mIndex += 4;
			}
			catch (Exception e){
				
			}
		}

		return int_data;
	}
	
	public byte readByte(){
		
		byte byte_data = -1;
		if(mBuffer != null){
			if(mIndex >= mBuffer.length || mIndex + 1 > mBuffer.length){
				mIsEof = true;
				return -1;
			}
			try
			{
				// Masking and casting back to byte leaves the value unchanged, so bytes above 0x7F
				// come back negative.
				byte_data = (byte)(mBuffer[mIndex] & 0x000000ff);
				
				mIndex ++;
			}
			catch (Exception e)
			{
				byte_data = 0;
			}
		}

		return byte_data;
	}
	
	
// 指定したバイト分byte配列を読み込む
	public byte[] readByteArray(int _size){
		
		byte[] data = new byte[_size];
		byte[] data_clone = null;
		if(mBuffer != null){
			// A _size of 0 returns an empty array unless the cursor is already at the end. A
			// negative _size throws when the array is allocated above.
			if(mIndex >= mBuffer.length || mIndex + _size > mBuffer.length){
				mIsEof = true;
				data_clone = null;
			}else{
				try
				{
					for(int i=0;i<_size;i++){
						data[i] = mBuffer[mIndex];
						mIndex ++;
					}
					data_clone = data.clone();
				}
				catch (Exception e)
				{
					return null;
				}
			}
		}

		return data_clone;
	}
	
	public String readString(){
		
		String text = "";
		// The format is a 4-byte length followed by that many Shift_JIS bytes, as writeString
		// writes when given "Shift_JIS". A zero length returns "" and reads nothing more; at the
		// end (length -1) or with fewer bytes left than the length, "" is returned and EOF is set.
		int text_size = this.readInt();
		if(text_size > 0){
			// 文字サイズが0でないなら読み込む
			byte[]	text_bytes = this.readByteArray(text_size);
			try {
				if(text_bytes != null) text = new String(text_bytes, "Shift_JIS");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		return text;
	}
	

	/**
	 * The flag is never cleared once a read has overrun.
	 */
	public boolean isEOF(){
		return this.mIsEof;
	}
}
