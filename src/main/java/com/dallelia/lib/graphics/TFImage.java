package com.dallelia.lib.graphics;

/**
 * Pairs a texture with its load count; TFImageManager frees the texture once the count falls to 0.
 */
public class TFImage {
	protected TFTexture  mImage     = null;
	protected Integer  mPrefCount = 0;
	
	// コンストラクタ
	public TFImage() {
		mImage = null;
		mPrefCount = 0;	
	}
	
	// コンストラクタ
	public TFImage(TFTexture image ,int pref_count) {
		mImage = image;
		mPrefCount = pref_count;
	}	
}
