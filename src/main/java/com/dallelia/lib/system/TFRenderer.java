/*
 * GLSurfaceView renderer that connects the GL callbacks to the framework singletons. When the
 * surface is created it hands the GL instance to TFMain, sets up TFGraphics from the view size and
 * the resolution resources, and initializes TFImageString. When the surface changes it builds an
 * orthographic projection from TFGraphics' screen size and queues SceneManager.onResume. Each
 * frame is passed to onDrawGame, which subclasses override.
 */
package com.dallelia.lib.system;

import android.opengl.GLSurfaceView;

import com.dallelia.app.plugins.imagestring.TFImageString;
import com.dallelia.lib.core.SceneManager;
import com.dallelia.lib.core.TFGLSurfaceView;
import com.dallelia.lib.graphics.TFGraphics;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class TFRenderer implements GLSurfaceView.Renderer {
	
	/**
	 * The owning activity, which supplies the view, the resolution, context updates and the GL
	 * event queue.
	 */
	protected TFMain mFrameBase;
	
	/**
	 * シーン更新中かどうかのフラグ
	 */
	protected boolean mIsUpdateScene = false;

	/**
	 * コンストラクタ
	 */
	public TFRenderer( TFMain frame_base ) {		
		// ベースクラスの設定
		mFrameBase = frame_base;
	}
	/**
	 * 描画か更新の必要が有るときに呼び出されるコールバック
	 */
	public void onDrawFrame( GL10 gl ) {
		// This base class draws nothing; subclasses put their rendering in onDrawGame.
		onDrawGame( gl );
	}
	
	/**
	 * 描画処理
	 * @param gl
	 */
	public void onDrawGame( GL10 gl ){}
	
	public void onSurfaceChanged( GL10 gl, int w, int h ) {
		// GL Settings.
		gl.glShadeModel(GL10.GL_SMOOTH);
		gl.glViewport(0, 0, w, h);

		gl.glMatrixMode(GL10.GL_PROJECTION);
		gl.glLoadIdentity();
		
		// 表示サイズの設定
		TFGraphics.getInstance().setWindowSize( w, h );
		float view_w = TFGraphics.getInstance().getScreenWidth();
		float view_h = TFGraphics.getInstance().getScreenHeight();
		// The projection spans 0..view_w and 0..view_h with y rising upward, using TFGraphics'
		// screen size rather than the raw w and h in pixels.
		gl.glOrthof( 0f, view_w, 0f, view_h, 0.5f, -0.5f );

		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glLoadIdentity();		

		// gl instanceをアクティビティクラスへ設定
		mFrameBase.setGLInstance(gl);
		
		// コンテキストの更新
        TFGLSurfaceView view = mFrameBase.getGLSurfaceView();
		mFrameBase.updateContext( view.getContext() );

		// シーンマネージャの復帰処理はGLスレッドのキュー経由で呼び出す
        mFrameBase.pushQueueGLSurfaceView( new Runnable() {
			// Queued from the GL thread itself, so the scene resumes only after this callback has
			// returned and the projection is in place.
			@Override
			public void run()
			{
				// シーンマネージャの復帰処理
				SceneManager.getInstance().onResume();
			}
		} );
	}

	public void onSurfaceCreated( GL10 gl, EGLConfig config ) {

		// gl instanceをアクティビティクラスへ設定
		mFrameBase.setGLInstance(gl);

        // グラフィックスの初期化
		TFGLSurfaceView view = mFrameBase.getGLSurfaceView();
		// The view's current pixel size and the resolution parsed from resources are both passed
		// in; a non-numeric resolution string throws here.
		TFGraphics.getInstance().onInitialize(gl, view, view.getWidth(), view.getHeight(), mFrameBase.getResolutionWidth(), mFrameBase.getResolutionHeight());
        
        // 文字列シングルトンの初期化
        TFImageString.getInstance().initialize();
        
		// コンテキストの更新
		mFrameBase.updateContext( view.getContext() );
	}
	
    /**
     * updateの終了
     */
    public void onUpdateScene() {
    	// Clears the scene-update flag to mark that the update has finished.
    	mIsUpdateScene = false;
    }
}
