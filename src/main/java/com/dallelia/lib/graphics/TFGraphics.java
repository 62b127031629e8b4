package com.dallelia.lib.graphics;

import android.content.Context;
import android.opengl.GLSurfaceView;

import com.dallelia.lib.polygon.TFPolygonSquare;
import com.dallelia.lib.polygon.TFPolygonTextureSquare;
import com.dallelia.lib.singleton.SingletonBase;
import com.dallelia.lib.singleton.SingletonManager;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;
import javax.microedition.khronos.opengles.GL11Ext;

/**
 * Singleton holding the GL handle, the view, the window size in pixels and the design resolution
 * (mScreenWidth/Height); mAspectx/y convert design units to window pixels.
 */
public class TFGraphics extends SingletonBase {

	protected static TFGraphics				mInstance         = null;
	protected GL10							mGLInstance       = null;
	protected GLSurfaceView					mView             = null;
	protected Context						mContext          = null;
	protected int							mWidth            = 0;
	protected int							mHeight           = 0;
	protected float[]						mLineVertex       = { 0, 0, 0, 0 };
	protected FloatBuffer					mLineFloatBuffer  = null;
	protected TFPolygonSquare				mSquare           = null;
	protected TFPolygonTextureSquare		mDrawImageSquare  = null;
	protected float							mAspectx          = 0;
	protected float							mAspecty          = 0;
	protected int							mScreenWidth      = 0;
	protected int							mScreenHeight     = 0;
	public TFDrawInfo						mDrawInfo         = null;
	protected float[]						mDrawRect         = null;


	// コンストラクタ
	private TFGraphics() {
		mInstance = null;

		// 頂点バッファ作成
		ByteBuffer line_byte_buffer = ByteBuffer.allocateDirect(mLineVertex.length * 4);
		// GL reads the vertex data from native memory, so it must be a direct buffer in native
		// byte order; 4 floats × 4 bytes = 16 bytes, one 2D point per end of a line.
		line_byte_buffer.order(ByteOrder.nativeOrder());
		mLineFloatBuffer = line_byte_buffer.asFloatBuffer();
		mDrawInfo = new TFDrawInfo();
		mDrawInfo.clear();

		mDrawRect = new float[4];
	}

	/**
	 * Created on first call and registered with SingletonManager; after resetInstance the next
	 * call builds and registers a fresh object.
	 */
	public static TFGraphics getInstance() {
		if(mInstance == null) {
			mInstance = new TFGraphics();
			SingletonManager.getInstance().regist(mInstance);
		}

		return mInstance;
	}

	/**
	 * Only drops the static reference and the context; this object's GL handle, view and sizes
	 * stay as they were.
	 */
	public void resetInstance() {
		if(mInstance != null) {
			mContext = null;
			mInstance = null;
		}
	}

	/**
	 * Must run before any draw call: the draw methods dereference mGLInstance and need the squares
	 * that updateWindowSize creates.
	 */
	public void onInitialize(GL10 gl,GLSurfaceView view, int width, int height,int resolutionx,int resolutiony) {
		mGLInstance = gl;
		mView = view;

		updateWindowSize(width,height,resolutionx,resolutiony);
	}

	public void onRelease() {
		mGLInstance = null;
	}

	/**
	 * The design resolution is stored before setWindowSize because that method divides by it;
	 * reversing the order would compute the aspect from the previous resolution. The squares are
	 * created once and afterwards only told the new size.
	 */
	public void updateWindowSize(int w, int h,int resolutionx,int resolutiony) {

		mScreenWidth = resolutionx;
		mScreenHeight = resolutiony;
		
		setWindowSize(w, h);

		if(mSquare == null) {
			mSquare = new TFPolygonSquare(1.0f, 1.0f);
		}
		mSquare.updateScreenSize(mScreenWidth, mScreenHeight);
		if(mDrawImageSquare == null) {
			mDrawImageSquare = new TFPolygonTextureSquare(1.0f, 1.0f);
		}
		mDrawImageSquare.updateScreenSize(mScreenWidth, mScreenHeight);
	}

	/**
	 * ウィンドウサイズを設定する
	 * @param width  横幅
	 * @param height 縦幅
	 */
	public void setWindowSize(int width,int height) {
		mWidth = width;
		mHeight = height;

		// A zero design size leaves the aspect at its previous value (0 before the first set).
		// Example: window 1280×720 over design 640×360 gives 2.0 on both axes.
		if(mScreenWidth != 0) {
			mAspectx = (float)mWidth / (float)mScreenWidth;
		}
		if(mScreenHeight != 0) {
			mAspecty = (float)mHeight / (float)mScreenHeight;
		}
	}

	/**
	 * コンテキストを入れる
	 * @param context
	 */
	public void setContext(Context context) {
		mContext = context;
	}

	public void setGlSurfaceView(GLSurfaceView view) {
		mView = view;
	}

	/**
	 * GLコンテキストを得る
	 */
	public GL10 getGLInstance() {
		return mGLInstance;
	}

	/**
	 * ビューのコンテキストを得る
	 * @return コンテキスト
	 */
	public Context getContext() {
		if(mView == null) {
			return null;
		}

		return mView.getContext();
	}

	public GLSurfaceView getGLSurfaceView() {
		return mView;
	}


	/**
	 * 表示するウィンドウの横幅を返す
	 * @return 横幅
	 */
	public int getWindowWidth() {
		return mWidth;
	}

	/**
	 * 表示するウィンドウの縦幅を返す
	 * @return　縦幅
	 */
	public int getWindowHeight() {
		return mHeight;
	}

	/**
	 * 制作時のスクリーン横幅
	 * @return　スクリーン横幅
	 */
	public float getScreenWidth() {
		return mScreenWidth;
	}

	/**
	 * 制作時のスクリーン縦幅
	 * @return　スクリーン縦幅
	 */
	public float getScreenHeight() {
		return mScreenHeight;
	}

	/**
	 * 表示の拡大率を返す
	 * @return 拡大率
	 */
	public float getAspectx() {
		return mAspectx;
	}

	/**
	 * 表示の拡大率を返す
	 * @return　拡大率
	 */
	public float getAspecty() {
		return mAspecty;
	}

	/**
	 * 画面をキャプチャして内容を戻り値として返す。
	 *
	 * @return 画面のキャプチャー
	 */
	public ByteBuffer captureScreen() {
		// RGBAで1ピクセル4バイト
		ByteBuffer pixels = ByteBuffer.allocateDirect(mWidth * mHeight * 4);
		mGLInstance.glPixelStorei(GL10.GL_PACK_ALIGNMENT, 1);
		// Rows come back bottom-up (GL origin is bottom-left), 4 bytes per pixel; a 480×800 window
		// needs 1,536,000 bytes.
		mGLInstance.glReadPixels(0, 0, mWidth, mHeight, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, pixels);
		return pixels;
	}

	/**
	 * ２点間を線で引く
	 * @param width    線の幅
	 * @param srcx　開始座標x
	 * @param srcy　開始座標y
	 * @param dstx　終了座標x
	 * @param dsty　終了座標y
	 * @param alpha　アルファ
	 * @param color カラー
	 */
	public void drawLine(float width, float srcx, float srcy, float dstx, float dsty, int alpha, int color) {
		// Coordinates are truncated toward zero, then y is flipped against the design height: with
		// mScreenHeight 480, srcy 100 becomes 380.
		int as_srcx = (int)srcx;
		int as_srcy = (int)srcy;
		int as_dstx = (int)dstx;
		int as_dsty = (int)dsty;

		mLineVertex[0] = as_srcx;
		mLineVertex[1] = mScreenHeight - as_srcy;
		mLineVertex[2] = as_dstx;
		mLineVertex[3] = mScreenHeight - as_dsty;

		// put advances the position to 4; it is reset to 0 so glVertexPointer reads from the first
		// vertex. The cast to Buffer avoids binding to the FloatBuffer-returning position override
		// that older runtimes lack.
		mLineFloatBuffer.put(mLineVertex);
		((Buffer)mLineFloatBuffer).position(0);

		// 色
		float alpha_value = 0.003921569f * alpha;	// 1/255
		// color is 0xRRGGBB, the top byte ignored; 0.003921569 is 1/255, so 0xFF8000 gives r 1.0,
		// g ≈ 0.502, b 0. alpha 0–255 maps to 0–1 and is not clamped.
		float r = (0xff0000 & color) >> 16;
		float g = (0xff00 & color) >> 8;
		float b = 0xff & color;
		r *= 0.003921569f;
		g *= 0.003921569f;
		b *= 0.003921569f;

		mGLInstance.glColor4f(r, g, b, alpha_value);
		mGLInstance.glLineWidth(width);
		// The vertex array stays enabled afterwards; blending is on only for this draw and uses
		// whatever blend function is current.
		mGLInstance.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		mGLInstance.glVertexPointer(2, GL10.GL_FLOAT, 0, mLineFloatBuffer);
		mGLInstance.glEnable(GL10.GL_BLEND);
		mGLInstance.glDrawArrays(GL10.GL_LINES, 0, 2);
		mGLInstance.glDisable(GL10.GL_BLEND);
	}

	/**
	 * 四角形を描画する
	 * @param x　	座標x
	 * @param y　	座標y
	 * @param width　	横幅
	 * @param height　	縦幅
	 * @param alpha　アルファ
	 * @param color カラー
	 */
	public void drawRect(float x, float y, float width, float height, int alpha, int color) {
		// Always drawn with ADD and no rotation.
		mSquare.draw(x, y, width, height, 0.0f, alpha, color, TFImageEffect.ADD);
	}

	/**
	 * 画面を白でクリアする
	 */
	public void clear() {
		// No-op before onInitialize or after onRelease; clears to opaque white.
		if(mGLInstance != null) {
			mGLInstance.glClearColor(1.0f, 1.0f, 1.0f, 1.0f);
			mGLInstance.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
		}
	}

	/**
	 * 色を指定して画面をクリア
	 * @param color 色
	 */
	public void clear(int color) {
		if(mGLInstance != null) {
			// 色
			float r = (0xff0000 & color) >> 16;
			float g = (0xff00 & color) >> 8;
			float b = 0xff & color;
			r *= 0.003921569f;
			g *= 0.003921569f;
			b *= 0.003921569f;

			// Alpha is always 1, whatever the top byte of color.
			mGLInstance.glClearColor(r, g, b, 1.0f);
			mGLInstance.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
		}
	}

	/**
	 * 単純な画像描画を行う
	 * @param key              テクスチャーキー 
	 * @param x                描画の座標 x
	 * @param y                描画の座標 y
	 * @param srcx             ソースの開始座標 x
	 * @param srcy             ソースの開始座標 y
	 * @param w                ソースの横幅
	 * @param h                ソースの縦幅
	 * @param scale_width      拡大の横幅
	 * @param scale_height     拡大の縦幅
	 * @param alpha            アルファ
	 * @param rotate           回転
	 * @param color            色
	 * @param flag			   エフェクト
	 */
	public TFTexture drawImage(String key, float x, float y, float srcx, float srcy, float w, float h, float scale_width, float scale_height, int alpha, float rotate, int color, int flag) {
		// Returns null, drawing nothing, if the key is not loaded or updateWindowSize has not yet
		// created the squares.
		TFTexture tex = TFImageManager.getInstance().getImage(key);
		if((mDrawImageSquare == null) || (tex == null)) {
			return null;
		}

		// The texture size turns the source rectangle into 0–1 UVs: a 256-wide texture with srcx
		// 64, w 32 gives u 0.25 to 0.375.
		int tex_id = tex.getTextureID();
		float tex_w    = tex.getWidth();
		float tex_h   = tex.getHeight();

		mGLInstance.glActiveTexture(GL10.GL_TEXTURE0);
		mGLInstance.glBindTexture(GL10.GL_TEXTURE_2D, tex_id);
		mGLInstance.glEnable(GL10.GL_TEXTURE_2D);

		// UV計算
		float uv_srcx = srcx / tex_w;
		float uv_srcy = srcy / tex_h;
		float uv_w = w / tex_w;
		float uv_h = h / tex_h;

		// UV座標を設定
		mDrawImageSquare.setUVRawData(0, uv_srcx);				mDrawImageSquare.setUVRawData(1, uv_srcy);
		// The four UV pairs are (left,top), (right,top), (left,bottom), (right,bottom) of the
		// source rectangle, v growing with srcy.
		mDrawImageSquare.setUVRawData(2, uv_srcx + uv_w);		mDrawImageSquare.setUVRawData(3, uv_srcy);
		mDrawImageSquare.setUVRawData(4, uv_srcx);				mDrawImageSquare.setUVRawData(5, uv_srcy + uv_h);
		mDrawImageSquare.setUVRawData(6, uv_srcx + uv_w);		mDrawImageSquare.setUVRawData(7, uv_srcy + uv_h);
		// The quad takes the source size; draw then scales it to scale_width × scale_height.
		mDrawImageSquare.resize(w, h);
		mDrawImageSquare.draw(x, y, scale_width, scale_height, rotate, alpha, color,flag);

		// Texturing is switched off again so later untextured draws such as drawLine and drawRect
		// are not sampled from this texture.
		mGLInstance.glDisable(GL10.GL_TEXTURE_2D);

		return tex;
	}

	/**
	 * 単純な画像描画を行う
	 * @param key              テクスチャーキー 
	 * @param x                描画の座標 x
	 * @param y                描画の座標 y
	 * @param info             描画情報
	 * @param alpha            アルファ
	 */
	public TFTexture drawImage(String key, float x, float y, TFDrawInfo info, int alpha) {
		// A negative scale means "use the source size": mScaleWidth -1 with mWidth 64 draws 64
		// wide.
		float scale_width = info.mScaleWidth;
		float scale_height = info.mScaleHeight;
		if(scale_width < 0) {
			scale_width = info.mWidth;
		}
		if(scale_height < 0) {
			scale_height = info.mHeight;
		}

		TFTexture tex = TFImageManager.getInstance().getImage(key);
		if((mDrawImageSquare == null) || (tex == null)) {
			return null;
		}

		// This overload always blends with ADD; pass a flag to choose otherwise.
		drawImage(tex,x,y,info.mSrcx,info.mSrcy,info.mWidth,info.mHeight,scale_width,scale_height,alpha,info.mRotate,info.mColor,TFImageEffect.ADD);

		return tex;
	}

	/**
	 * 単純な画像描画を行う
	 * @param key              テクスチャーキー 
	 * @param x                描画の座標 x
	 * @param y                描画の座標 y
	 * @param info             描画情報
	 * @param alpha            アルファ
	 * @param flag			   エフェクト
	 */
	public TFTexture drawImage(String key, float x, float y, TFDrawInfo info, int alpha,int flag) {
		float scale_width = info.mScaleWidth;
		float scale_height = info.mScaleHeight;
		if(scale_width < 0) {
			scale_width = info.mWidth;
		}
		if(scale_height < 0) {
			scale_height = info.mHeight;
		}

		TFTexture tex = TFImageManager.getInstance().getImage(key);
		if((mDrawImageSquare == null) || (tex == null)) {
			return null;
		}

		drawImage(tex,x,y,info.mSrcx,info.mSrcy,info.mWidth,info.mHeight,scale_width,scale_height,alpha,info.mRotate,info.mColor,flag);

		return tex;
	}

	/**
	 * 単純な画像描画を行う
	 * @param texture          テクスチャー
	 * @param x                描画の座標 x
	 * @param y                描画の座標 y
	 * @param srcx             ソースの開始座標 x
	 * @param srcy             ソースの開始座標 y
	 * @param w                ソースの横幅
	 * @param h                ソースの縦幅
	 * @param scale_width      拡大の横幅
	 * @param scale_height     拡大の縦幅
	 * @param alpha            アルファ
	 * @param rotate           回転
	 * @param color            色
	 * @param flag			   エフェクト
	 */
	public void drawImage(TFTexture texture, float x, float y, float srcx, float srcy, float w, float h, float scale_width, float scale_height, int alpha, float rotate, int color,int flag) {
		// Only the square is checked; texture must be non-null.
		if(mDrawImageSquare == null) {
			return;
		}

		int tex_id = texture.getTextureID();
		float tex_w    = texture.getWidth();
		float tex_h   = texture.getHeight();

		mGLInstance.glActiveTexture(GL10.GL_TEXTURE0);
		mGLInstance.glBindTexture(GL10.GL_TEXTURE_2D, tex_id);
		mGLInstance.glEnable(GL10.GL_TEXTURE_2D);

		// UV計算
		float uv_srcx = srcx / tex_w;
		float uv_srcy = srcy / tex_h;
		float uv_w = w / tex_w;
		float uv_h = h / tex_h;

		// UV座標を設定
		mDrawImageSquare.setUVRawData(0, uv_srcx);				mDrawImageSquare.setUVRawData(1, uv_srcy);
		mDrawImageSquare.setUVRawData(2, uv_srcx + uv_w);		mDrawImageSquare.setUVRawData(3, uv_srcy);
		mDrawImageSquare.setUVRawData(4, uv_srcx);				mDrawImageSquare.setUVRawData(5, uv_srcy + uv_h);
		mDrawImageSquare.setUVRawData(6, uv_srcx + uv_w);		mDrawImageSquare.setUVRawData(7, uv_srcy + uv_h);
		mDrawImageSquare.resize(w, h);
		mDrawImageSquare.draw(x, y, scale_width, scale_height, rotate, alpha, color,flag);

		mGLInstance.glDisable(GL10.GL_TEXTURE_2D);
	}

	/**
	 * 単純な画像描画を行う
	 * @param texture          テクスチャー
	 * @param x                描画の座標 x
	 * @param y                描画の座標 y
	 * @param info             描画情報
	 * @param alpha            アルファ
	 */
	public void drawImage(TFTexture texture, float x, float y, TFDrawInfo info, int alpha) {
		float scale_width = info.mScaleWidth;
		float scale_height = info.mScaleHeight;
		if(scale_width < 0) {
			scale_width = info.mWidth;
		}
		if(scale_height < 0) {
			scale_height = info.mHeight;
		}

		drawImage(texture,x,y,info.mSrcx,info.mSrcy,info.mWidth,info.mHeight,scale_width,scale_height,alpha,info.mRotate,info.mColor,TFImageEffect.ADD);
	}

	/**
	 * 単純な画像描画を行う
	 * @param texture          テクスチャー
	 * @param x                描画の座標 x
	 * @param y                描画の座標 y
	 * @param info             描画情報
	 * @param alpha            アルファ
	 * @param flag		エフェクト
	 */
	public void drawImage(TFTexture texture, float x, float y, TFDrawInfo info, int alpha,int flag) {
		float scale_width = info.mScaleWidth;
		float scale_height = info.mScaleHeight;
		if(scale_width < 0) {
			scale_width = info.mWidth;
		}
		if(scale_height < 0) {
			scale_height = info.mHeight;
		}

		drawImage(texture,x,y,info.mSrcx,info.mSrcy,info.mWidth,info.mHeight,scale_width,scale_height,alpha,info.mRotate,info.mColor,flag);
	}

	/**
	 * 画像を完全に伸ばしたサイズで表示する
	 * @param key 	キー名
	 * @param x       	座標x
	 * @param y       	座標y
	 * @param alpha 	アルファ
	 * @param flag			   エフェクト
	 */
	public void drawImageAll(String key, float x, float y, int alpha,int flag) {
		TFTexture tex = TFImageManager.getInstance().getImage(key);

		if(tex != null) {
			int width = tex.getWidth();
			int height = tex.getHeight();
			// Whole texture at its own size, no rotation; color -1 masks to 0xFFFFFF, i.e. full
			// white, so the image is unchanged.
			drawImage(key, x, y, 0, 0, width, height, width, height, alpha, 0, -1,flag);
		}
	}

	/**
	 * OpenGLES1.1の機能で高速描画を行う
	 * @param texture          テクスチャー
	 * @param x                描画の座標 x
	 * @param y                描画の座標 y
	 * @param srcx             ソースの開始座標 x
	 * @param srcy             ソースの開始座標 y
	 * @param w                ソースの横幅
	 * @param h                ソースの縦幅
	 * @param scale_width      拡大の横幅
	 * @param scale_height     拡大の縦幅
	 * @param alpha            アルファ
	 * @param color            色
	 * @param flag			   エフェクト
	 */
	public void drawFast(TFTexture texture, float x, float y, float srcx, float srcy, float w, float h, float scale_width, float scale_height, int alpha, int color,int flag) {

		// Needs an ES 1.1 context with the draw-texture extension; the GL11 and GL11Ext casts
		// throw ClassCastException otherwise.
		GL11 gl = (GL11)mGLInstance;

		// アルファブレンディングを有効化
		gl.glTexEnvf(GL11.GL_TEXTURE_ENV, GL11.GL_TEXTURE_ENV_MODE, GL11.GL_MODULATE);
		// テクスチャ+GL_BLEND処理
		mGLInstance.glActiveTexture(GL11.GL_TEXTURE0);
		mGLInstance.glBindTexture(GL11.GL_TEXTURE_2D, texture.getTextureID());
		mGLInstance.glEnable(GL11.GL_TEXTURE_2D);
		mGLInstance.glEnable(GL11.GL_BLEND);

		// フラッグが通常なら通常のアルファブレンドを
		if((flag & TFImageEffect.ALPHA ) == TFImageEffect.ALPHA) {
			gl.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
		}else if((flag & TFImageEffect.ADD ) == TFImageEffect.ADD) {
			gl.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE);
		}

		// 色
		float alpha_value = 0.003921569f * alpha;	// 1/255
		float r = (0xff0000 & color) >> 16;
		float g = (0xff00 & color) >> 8;
		float b = 0xff & color;
		r *= 0.003921569f;
		g *= 0.003921569f;
		b *= 0.003921569f;
		gl.glColor4f(r, g, b, alpha_value);

		// glDrawTexfOES works in window pixels, so design coordinates are multiplied by the
		// aspect: x 10 at aspect 2.0 becomes 20.
		float as_x	= x * mAspectx;
		float as_y	= y * mAspecty;
		float as_scale_width = scale_width * mAspectx;
		float as_scale_height = scale_height * mAspecty;
		// テクスチャ描画エリア取り出し
		mDrawRect[0] = srcx;			// 開始座標x
		// The crop rectangle starts at the bottom edge of the source area with a negative height,
		// flipping v so the source's top row lands on top: srcy 0, h 32 gives (srcx, 32, w, -32).
		mDrawRect[1] = srcy + h;		// 開始座標y
		mDrawRect[2] = w;				// 横幅
		mDrawRect[3] = -h;				// 縦幅
		// Draw-texture coordinates have a bottom-left origin, so the top-left y is converted:
		// window height 800, as_y 100, height 64 gives 636.
		gl.glTexParameterfv(
				GL10.GL_TEXTURE_2D,
				GL11Ext.GL_TEXTURE_CROP_RECT_OES,
				mDrawRect, 0);

		//テクスチャ描画
		((GL11Ext) gl).glDrawTexfOES(
				as_x, mHeight - as_y - as_scale_height, 0,
				as_scale_width, as_scale_height);

		// Blend and texturing are switched off; the MODULATE texture environment set above stays
		// in effect.
		mGLInstance.glDisable(GL10.GL_BLEND);
		mGLInstance.glDisable(GL10.GL_TEXTURE_2D);
	}

	/**
	 * OpenGLES1.1の機能で高速描画を行う
	 * @param key              テクスチャーキー 
	 * @param x                描画の座標 x
	 * @param y                描画の座標 y
	 * @param srcx             ソースの開始座標 x
	 * @param srcy             ソースの開始座標 y
	 * @param w                ソースの横幅
	 * @param h                ソースの縦幅
	 * @param scale_width      拡大の横幅
	 * @param scale_height     拡大の縦幅
	 * @param alpha            アルファ
	 * @param color            色
	 * @param flag		エフェクト
	 */
	public TFTexture drawFast(String key, float x, float y, float srcx, float srcy, float w, float h, float scale_width, float scale_height, int alpha, int color,int flag) {
		TFTexture tex = TFImageManager.getInstance().getImage(key);
		// Same null result as drawImage when the key is unknown or the squares do not exist yet.
		if((mDrawImageSquare == null) || (tex == null)) {
			return null;
		}

		drawFast(tex, x, y, srcx, srcy, w, h, scale_width, scale_height, alpha, color,flag);

		return tex;
	}

	/**
	 * OpenGLES1.1の機能で高速描画を行う
	 * @param texture          テクスチャー
	 * @param x                描画の座標 x
	 * @param y                描画の座標 y
	 * @param info             描画情報
	 * @param alpha            アルファ
	 */
	public void drawFast(TFTexture texture, float x, float y, TFDrawInfo info, int alpha) {
		float scale_width = info.mScaleWidth;
		float scale_height = info.mScaleHeight;
		if(scale_width < 0) {
			scale_width = info.mWidth;
		}
		if(scale_height < 0) {
			scale_height = info.mHeight;
		}

		// drawFast defaults to ALPHA blending, unlike drawImage, which defaults to ADD.
		drawFast(texture,x,y,info.mSrcx,info.mSrcy,info.mWidth,info.mHeight,scale_width,scale_height,alpha, info.mColor,TFImageEffect.ALPHA);
	}

	/**
	 * OpenGLES1.1の機能で高速描画を行う
	 * @param key              テクスチャーキー 
	 * @param x                描画の座標 x
	 * @param y                描画の座標 y
	 * @param info             描画情報
	 * @param alpha            アルファ
	 * @param flag		エフェクト
	 */
	public TFTexture drawFast(String key, float x, float y, TFDrawInfo info, int alpha,int flag) {
		float scale_width = info.mScaleWidth;
		float scale_height = info.mScaleHeight;
		if(scale_width < 0) {
			scale_width = info.mWidth;
		}
		if(scale_height < 0) {
			scale_height = info.mHeight;
		}

		TFTexture tex = TFImageManager.getInstance().getImage(key);
		if((mDrawImageSquare == null) || (tex == null)) {
			return null;
		}

		drawFast(tex,x,y,info.mSrcx,info.mSrcy,info.mWidth,info.mHeight,scale_width,scale_height,alpha, info.mColor,flag);

		return tex;
	}

	/**
	 * OpenGLES1.1の機能で高速描画を行う
	 * @param key              テクスチャーキー 
	 * @param x                描画の座標 x
	 * @param y                描画の座標 y
	 * @param info             描画情報
	 * @param alpha            アルファ
	 */
	public TFTexture drawFast(String key, float x, float y, TFDrawInfo info, int alpha) {
		float scale_width = info.mScaleWidth;
		float scale_height = info.mScaleHeight;
		if(scale_width < 0) {
			scale_width = info.mWidth;
		}
		if(scale_height < 0) {
			scale_height = info.mHeight;
		}

		TFTexture tex = TFImageManager.getInstance().getImage(key);
		if((mDrawImageSquare == null) || (tex == null)) {
			return null;
		}

		drawFast(tex,x,y,info.mSrcx,info.mSrcy,info.mWidth,info.mHeight,scale_width,scale_height,alpha, info.mColor,TFImageEffect.ALPHA);

		return tex;
	}
}
