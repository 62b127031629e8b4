/*
 * Writes little-endian shorts, ints, bytes, raw arrays and length-prefixed encoded strings to an
 * app-private file through a buffered stream, in the layout TFBinaryReader decodes. open must
 * succeed before any write. write() flushes the buffer and close() closes the buffered stream. I/O
 * errors are printed, not thrown.
 */
package com.dallelia.lib.file;

import android.content.Context;

import java.io.BufferedOutputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;

/**
 * BinaryWriterクラス.
 * バイナリファイル書き込みクラス.
 * 数値データや文字列をファイルに書き込むためのクラス
 */
public class TFBinaryWriter{

    boolean mIsEof;
    FileOutputStream mOutputStream;
    BufferedOutputStream mBufferedOutputStream = null;
    
    public boolean open(Context _context, String _file_name){
		
		boolean is_cmp = false;
		if(_file_name.length() != 0){

			try {
				// MODE_PRIVATE without append replaces any existing content of the file.
				mOutputStream = _context.openFileOutput(_file_name, Context.MODE_PRIVATE );
				
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
		
			mBufferedOutputStream = new BufferedOutputStream(mOutputStream);
			// Success depends only on the file stream having opened; the buffered wrapper is
			// created either way.
			is_cmp = ( mOutputStream != null );
		}
		
	
		return is_cmp;
	}
    
    public void close ()
    {
    	try {
			mBufferedOutputStream.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
    }
    
    public void writeShort(short data){
    	
    	byte[]	buffer = new byte[2];
    	
    	buffer[0] = (byte) (data & 0xff);
    	// A negative short such as -2 (0xFFFE) is written as 0xFE then 0xFF, which readShort
    	// reassembles to -2.
    	buffer[1] = (byte)((data & 0xff00) >> 8);
    	
    	try {
    		mBufferedOutputStream.write(buffer);
		} catch (IOException e) {
			e.printStackTrace();
		}
    }
    
    public void writeInt(int data){
    	
    	byte[]	buffer = new byte[4];
    	buffer[0] = (byte) (data & 0xff);
    	buffer[1] = (byte)((data & 0xff00) >> 8);
    	buffer[2] = (byte) ((data & 0xff0000) >> 16);
    	// The right shift copies the sign bit, but the byte cast keeps only the low 8 bits, so
    	// 0x80000000 still yields 0x80.
    	buffer[3] = (byte)((data & 0xff000000) >> 24);

    	try {
    		mBufferedOutputStream.write(buffer);
		} catch (IOException e) {
			e.printStackTrace();
		}
    }

    
    public void writeByte(byte data){
    	byte[] buffer = new byte[1];
    	buffer[0] = data;

    	try {
    		mBufferedOutputStream.write(buffer);
		} catch (IOException e) {
			e.printStackTrace();
		}
    }

   
    
    public void writeByteArray(byte[] data){
    	
     	try {
    		mBufferedOutputStream.write(data);
		} catch (IOException e) {
			e.printStackTrace();
		}
  	
    	
    }
    
    public void writeString(String data, String encode){
    	
    	byte[] buffer = null; 
    	
		try {
			buffer = data.getBytes(encode);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		
		if(buffer != null){
			// The prefix is the byte count in the chosen encoding, not the character count; "あ" in
			// Shift_JIS writes 2, then two bytes. An unsupported encoding writes nothing at all.
			this.writeInt(buffer.length);
			try {
				mBufferedOutputStream.write(buffer);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
    }
    
    public void write(){
    	try {
    		// Bytes stay in memory until this flush or close pushes them to the file.
    		mBufferedOutputStream.flush();
		} catch (IOException e) {
			e.printStackTrace();
		}
    }
    
}
