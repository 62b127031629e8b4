/*
 * Pairs a texture with a reference count, the entry TFImageManager keeps per key.
 */
package com.dallelia.lib.graphics;

public class TFImage {
	protected TFTexture  mImage     = null;
	protected Integer  mRefCount = 0;
	
	// コンストラクタ
	public TFImage() {
		mImage = null;
		mRefCount = 0;	
	}
	
	// コンストラクタ
	public TFImage(TFTexture image ,int ref_count) {
		mImage = image;
		mRefCount = ref_count;
	}	
}
