/*
 * Keeps textures under string keys with reference counts, so each key is loaded once and freed
 * when its count drops to zero. onInitialize must run first, because it creates both maps that
 * every other method uses. Loading a key that is already present only raises its count, while a
 * new texture gets the window-to-screen size ratio and a count of 1. Releasing lowers the count
 * and, at zero, moves the entry to mRemoveImageList and queues the GL free on the surface view's
 * thread. getInstance creates the single instance lazily and registers it with SingletonManager.
 */
package com.dallelia.lib.graphics;

import android.graphics.Bitmap;
import android.opengl.GLSurfaceView;

import com.dallelia.lib.singleton.SingletonBase;
import com.dallelia.lib.singleton.SingletonManager;

import java.util.HashMap;
import java.util.Iterator;

import javax.microedition.khronos.opengles.GL10;

public class TFImageManager extends SingletonBase {

	// 単一実体のインスタンス格納用  
	public static TFImageManager mInstance = null;
	
	// マップ
	protected HashMap<String,TFImage> mImageList = null;
	/**
	 * Holds entries whose GL free has been queued but not yet run; when remove_key is false, they
	 * stay here after it runs.
	 */
	protected HashMap<String,TFImage> mRemoveImageList;

	// コンストラクタ
	private TFImageManager() {
	}
	
	public static TFImageManager getInstance() {
		if(mInstance == null) {
			mInstance = new TFImageManager();
			SingletonManager.getInstance().regist(mInstance);
		}
		
		return mInstance;
	}	

	/**
	 * Drops both maps and the instance without freeing any textures; the next getInstance builds a
	 * new manager that needs onInitialize again.
	 */
	public void resetInstance() {
		if(mInstance != null) {
			mImageList = null;	
			mRemoveImageList = null;
		}
		
		mInstance = null;
	}	

	public void onInitialize() {
		mImageList = new HashMap<String,TFImage>();
		mRemoveImageList = new HashMap<String,TFImage>();
	}
	
	public boolean loadImage(String key,int res_id) {
		TFGraphics graphics = TFGraphics.getInstance();
		TFTexture  tex = null;
		Integer ref_count = 0;

		tex = new TFTexture();
		// A key that is already loaded only gains a reference, and res_id is not loaded again.
		if(mImageList.get(key) != null) {
			ref_count = mImageList.get(key).mRefCount + 1;
			mImageList.get(key).mRefCount = ref_count;
		}else {
			if(tex.makeTexture(graphics.getGLInstance(),graphics.getContext(), res_id) == false) {
				tex = null;
				return false;
			}
			
			// Ratio of window size to design screen size; for example, a 1080-wide window over a
			// 720-wide screen gives 1.5.
			double aspect_x = (double)TFGraphics.getInstance().getWindowWidth() / (double)TFGraphics.getInstance().getScreenWidth();
			double aspect_y = (double)TFGraphics.getInstance().getWindowHeight() / (double)TFGraphics.getInstance().getScreenHeight();
			tex.setAspectRate(aspect_x, aspect_y);
			TFImage img = new TFImage(tex,1);
			mImageList.put(key, img);
		}
		
		return true;
	}
	
	public boolean loadImage(String key,TFTexture tex) {
		Integer ref_count = 0;

		if(mImageList.get(key) != null) {
			ref_count = mImageList.get(key).mRefCount + 1;
			mImageList.get(key).mRefCount = ref_count;
		}else {
			// A null texture for a new key fails and adds nothing to the map.
			if(tex != null) {
				double aspect_x = (double)TFGraphics.getInstance().getWindowWidth() / (double)TFGraphics.getInstance().getScreenWidth();
				double aspect_y = (double)TFGraphics.getInstance().getWindowHeight() / (double)TFGraphics.getInstance().getScreenHeight();
				tex.setAspectRate(aspect_x, aspect_y);
				TFImage img = new TFImage(tex,1);
				mImageList.put(key, img);
			}else {
				tex = null;
				return false;
			}
		}
		
		return true;
	}
	
	public boolean loadImage(String key,int[] pixel,int w,int h,boolean force_load) {
		TFTexture tex = new TFTexture();
		Integer ref_count = 0;

		// Without force_load, an existing key just gains a reference and no bitmap is built. With
		// it, releaseImage lowers the old entry's count by one and queues its free only if that
		// count reaches zero.
		if(force_load == false) {
			if(mImageList.get(key) != null) {
				ref_count = mImageList.get(key).mRefCount + 1;
				mImageList.get(key).mRefCount = ref_count;
				return true;
			}
		}else {
			// 登録されているものは削除する
			releaseImage(key,false);
		}
		
		// The pixels go into a mutable ARGB_8888 copy row by row with stride w, so pixel must hold
		// at least w*h entries.
		Bitmap bitmap = Bitmap.createBitmap(w,h,Bitmap.Config.ARGB_8888);
		Bitmap copy_bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
		copy_bitmap.setPixels(pixel, 0, w, 0, 0, w, h);			
		if(tex.makeTexture(TFGraphics.getInstance().getGLInstance(),TFGraphics.getInstance().getContext(), copy_bitmap) == false) {
			tex = null;
			bitmap.recycle();
			copy_bitmap.recycle();
			return false;
		}
		
		double aspect_x = (double)TFGraphics.getInstance().getWindowWidth() / (double)TFGraphics.getInstance().getScreenWidth();
		double aspect_y = (double)TFGraphics.getInstance().getWindowHeight() / (double)TFGraphics.getInstance().getScreenHeight();
		tex.setAspectRate(aspect_x, aspect_y);
		TFImage img = new TFImage(tex,1);
		// put replaces any entry still stored under this key and starts its count at 1.
		mImageList.put(key, img);

		bitmap.recycle();
		copy_bitmap.recycle();
		
		return true;
	}
	
	/**
	 * Replaces the texture of an existing key and keeps its count, or adds a new entry with count
	 * 1; the previous texture is not freed here.
	 */
	public void setImage(String key,TFTexture tex) {
		TFImage set_img = mImageList.get(key);

		if(set_img == null) {
			set_img = new TFImage(tex,1);
		}else {
			set_img.mImage = tex;
		}
		
		mImageList.put(key, set_img);
	}
	
	/**
	 * Returns null for an unknown key; the stored texture can itself be null if setImage stored
	 * one.
	 */
	public TFTexture getImage(String key) {
		TFImage get_img = mImageList.get(key); 
		
		if(get_img == null) {
			return null;
		}
		
		return mImageList.get(key).mImage;
	}
	
	public void releaseImage(String key,boolean remove_key) {
		TFGraphics graphics = TFGraphics.getInstance();
		HashMap<String,TFImage> remove_list = mRemoveImageList;
		Integer ref_count = 0;

		if(mImageList == null) {
			return;
		}
		
		if(mImageList.containsKey(key)) {
			ref_count = mImageList.get(key).mRefCount - 1;
			mImageList.get(key).mRefCount = ref_count;
			// At zero or below, the entry leaves mImageList at once, so getImage stops finding it,
			// while the texture is freed later on the GL thread. An entry with a null texture
			// stays in the map with its lowered count.
			if(ref_count <= 0) {
				final TFTexture texture = mImageList.get(key).mImage;
				if(texture != null) {
					mRemoveImageList.put(key, mImageList.get(key));
					mImageList.remove(key);

					// GLスレッドでテクスチャを解放する
					GLSurfaceView view = graphics.getGLSurfaceView();				
					view.queueEvent(new Runnable() {
						public void run() {
							texture.release(graphics.getGLInstance());
							if(remove_key) {
								remove_list.remove(key);
							}
						}
					});		
				}
			}
		}
	}
	
	public void releaseImage(String key) {
		// 個別削除
		releaseImage(key,true);
	}

	/**
	 * Frees each texture right away with the current GL instance instead of queueing, then empties
	 * mImageList; mRemoveImageList is left as it is.
	 */
	public void onRelease() {
		GL10 gl_instance = TFGraphics.getInstance().getGLInstance();
		
		if(mImageList != null) {
			Iterator<String> image_iterator = mImageList.keySet().iterator();
			while(image_iterator.hasNext()){
				String key = image_iterator.next();
				TFTexture tex = mImageList.get(key).mImage;
				if(tex != null) {
					tex.release(gl_instance);
				}
			}
			mImageList.clear();
		}
	}
}
