package com.dallelia.lib.graphics;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.opengl.GLUtils;

import com.dallelia.lib.util.Utility;

import javax.microedition.khronos.opengles.GL10;

/**
 * One GL texture. The image sits at the top left of a texture padded to powers of two, and
 * getWidth/getHeight give the padded size, so source pixels divided by them are UVs.
 */
public class TFTexture {

	protected int mTextureID = 0;
	protected int mWidth = 0;
	protected int mHeight = 0;
	protected double mAspectX = 1.0;
	protected double mAspectY = 1.0;

	/**
	 * Loads a drawable unscaled, so source coordinates stay image pixels.
	 */
	public boolean makeTexture(GL10 gl, Context context, int resource_id) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inScaled = false;
		Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resource_id, options);
		if(bitmap == null) {
			return false;
		}
		boolean result = makeTexture(gl, context, bitmap);
		bitmap.recycle();
		return result;
	}

	/**
	 * Uploads the bitmap; the caller keeps and recycles it.
	 */
	public boolean makeTexture(GL10 gl, Context context, Bitmap bitmap) {
		if(gl == null || bitmap == null) {
			return false;
		}
		mWidth = Utility.calcSize(bitmap.getWidth());
		mHeight = Utility.calcSize(bitmap.getHeight());
		Bitmap upload = bitmap;
		if(mWidth != bitmap.getWidth() || mHeight != bitmap.getHeight()) {
			upload = Bitmap.createBitmap(mWidth, mHeight, Bitmap.Config.ARGB_8888);
			new Canvas(upload).drawBitmap(bitmap, 0, 0, null);
		}

		int[] ids = new int[1];
		gl.glGenTextures(1, ids, 0);
		mTextureID = ids[0];
		gl.glBindTexture(GL10.GL_TEXTURE_2D, mTextureID);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
		GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, upload, 0);

		if(upload != bitmap) {
			upload.recycle();
		}
		return true;
	}

	public int getTextureID() {
		return mTextureID;
	}

	public int getWidth() {
		return mWidth;
	}

	public int getHeight() {
		return mHeight;
	}

	/**
	 * Window size over design size.
	 */
	public void setAspectRate(double x, double y) {
		mAspectX = x;
		mAspectY = y;
	}

	/**
	 * Frees the GL texture; one that was never made is skipped.
	 */
	public void release(GL10 gl) {
		if(gl != null && mTextureID != 0) {
			gl.glDeleteTextures(1, new int[]{ mTextureID }, 0);
		}
		mTextureID = 0;
	}
}
