/*
 * Full-screen Activity that owns the game thread, the renderer and the GL surface view, and drives
 * them through the Android lifecycle. onCreate builds all three, shows the view, runs the focus
 * hook and setup, creates the ad and then starts the thread. onResume refreshes the singletons'
 * context, saves the current volume and re-initializes the sound and image managers. onPause
 * writes the saved volume back and queues the release of images, strings and sounds on the GL
 * thread. The Back key runs onRelease, whose queued task ends the thread, sets END, finishes the
 * activity and resets every singleton.
 */
package com.dallelia.lib.system;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import com.dallelia.app.plugins.ad.TFAd;
import com.dallelia.app.plugins.imagestring.TFImageString;
import com.dallelia.lib.core.GameObjectManager;
import com.dallelia.lib.core.SceneManager;
import com.dallelia.lib.core.TFGLSurfaceView;
import com.dallelia.lib.graphics.TFGraphics;
import com.dallelia.lib.graphics.TFImageManager;
import com.dallelia.lib.singleton.SingletonManager;
import com.dallelia.lib.sounds.TFSoundManager;
import com.dallelia.lib.util.TFCore;
import com.dallelia.lib.util.Utility;
import com.dallelia.tradelite.R;

import javax.microedition.khronos.opengles.GL10;

/**
 * フレームワークの更新に関するクラス
 * <br>
 * ・プラットフォーム依存処理<br>
 */
public class TFMain extends Activity {
	
	/**
	 * Set to PAUSE and RESUME on the UI thread, but to END inside a task that runs on the GL
	 * thread.
	 */
	protected int mAppState = TFApplicationState.INITIALIZE;	///< アプリケーションの状態
	/**
	 * Captured in onResume and written back in onPause, so this is 0 if onPause runs before any
	 * onResume.
	 */
	protected int mBeforeVolume = 0;
	
	protected int mResolutionWidth;
	protected int mResolutionHeight;
	
	protected GL10 mGLInstance = null;
	/**
	 * Called by TFRenderer on the GL thread whenever the surface is created or changed.
	 */
	public void setGLInstance(GL10 gl){ mGLInstance = gl; }

	protected TFAd mAdInstance = null;
	
	protected TFThread mThread = null;
	protected TFRenderer mRenderer = null;
	protected TFGLSurfaceView mGLSurfaceView = null;
	
	
	/**
	 * GLSurfaceViewに::requestFocus()を行う前のコールバック関数
	 * 順番を守らない場合はこれ以降に::requestFocus()やsetContentViewを呼ばないようにすること。
	 */
	public void onBeforeGLViewRequestFocus(){}
	
	
	
	/**
	 * Must run before setContentView and before pushQueueGLSurfaceView, because mGLSurfaceView
	 * stays null until this assigns it; the view is also given the thread it drives.
	 */
	public void initializeGLInstance(){

		// スレッド初期化
		mThread = new TFThread();
		
		// 描画部の初期化
		mRenderer = new TFRenderer( this );
		mGLSurfaceView = new TFGLSurfaceView(this, mThread);
		mGLSurfaceView.setRenderer(mRenderer);
	}	
	
	/**
	 * アクティビティが生成された時の処理
	 */
	public void onCreate(Bundle savedInstanceState){
		
		super.onCreate( savedInstanceState );
		
		// 通知領域の表示を消す
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// バックライトの消去を防ぐ
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// タイトルバーの削除
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// The order matters: the view must exist before it is shown, setup must follow the hook,
		// and the thread starts only after the view and the ad are ready.
		initializeGLInstance();
		setContentView( mGLSurfaceView );
		
		// GLSurfaceViewに::requestFocus()を行う前のコールバック関数
		// 順番を守らない場合はこれ以降に::requestFocus()やsetContentViewを呼ばないようにすること。
		onBeforeGLViewRequestFocus();
		
		mGLSurfaceView.setup();
	
		createAd();
		
		mThread.start();
	}
	
	/**
	 * 解像度の幅を取得します
	 * @return 解像度の幅
	 */
	public int getResolutionWidth(){
		// Integer.parseInt throws NumberFormatException if the resource text is not a plain
		// integer; TFRenderer calls this when the surface is created.
		return Integer.parseInt(Utility.getString( this, R.string.Width ));
	}
	
	/**
	 * 解像度の高さを取得します
	 * @return 解像度の高さ
	 */
	public int getResolutionHeight(){
		return Integer.parseInt(Utility.getString( this, R.string.Height));
	}
	
	/**
	 * 広告の生成を行います
	 */
	public void createAd(){}
	
	/**
	 * 広告の破棄を行います
	 */
	public void destroyAd(){}
	
	/**
	 * メインループ
	 */
	public void onRun(){}
	
	/**
	 * 終了処理
	 */
	public void onRelease(){
		destroyAd();
		// Runs on the GL thread; exit() joins the game thread, so finish() and the singleton reset
		// wait until that thread has returned from run().
		pushQueueGLSurfaceView(new Runnable() {
			@Override
			public void run() {
				// スレッド終了
				mThread.exit();
				mAppState = TFApplicationState.END;
				finish();
				
				mRenderer = null;
				// シングルトンの解放
				SingletonManager.getInstance().resetAll();
				// resetAll releases the registered singletons before the manager itself is
				// dropped, so the next getInstance calls build new ones.
				SingletonManager.resetInstance();
			}
		});		
	}
	
	/**
	 * アクティビティが表示される時の処理
	 */
	public void onStart(){
		super.onStart();
	}
	/**
	 * アクティビティが再開される時の処理
	 */
	public void onResume(){
		super.onResume();
		// Only a real pause becomes RESUME; on the first launch the state stays INITIALIZE.
		if( mAppState == TFApplicationState.PAUSE ){
			mAppState = TFApplicationState.RESUME;
		}
		
		updateContext( mGLSurfaceView.getContext() );
		// The music volume the device has now is put back on pause.
		mBeforeVolume = TFSoundManager.getInstance().getVolume();
		
		GameObjectManager.getInstance().resume();
		TFSoundManager.getInstance().onInitialize();
		TFImageManager.getInstance().onInitialize();
		// Called after the managers are re-initialized, so rendering restarts only once they are
		// ready again.
		mGLSurfaceView.onResume();
	}

	/**
	 * Ends the game thread when the activity goes without Back, e.g. a system finish or a
	 * recreation; after Back the thread has already ended and exit() returns at once.
	 */
	public void onDestroy(){
		super.onDestroy();
		mThread.exit();
	}

	/**
	 * アクティビティがすべてのアクティブをやめる時の処理
	 */
	public void onPause(){

		super.onPause();
			
		// Set before the managers are paused, so getAppState already reports PAUSE while they shut
		// down.
		mAppState = TFApplicationState.PAUSE;
		SceneManager.getInstance().onPause();
		
		// ゲームオブジェクトの一時停止
		GameObjectManager.getInstance().pause();
	        	TFSoundManager.getInstance().setVolume( mBeforeVolume );
		// The release is queued rather than called directly so that it runs on the GL thread; it
		// is queued before the view's onPause.
		pushQueueGLSurfaceView(new Runnable() {
			@Override
			public void run() {
		        	// 文字リソースの削除
		        	TFImageString.getInstance().release();
		        	
		        	// メモリの解放
		            TFImageManager.getInstance().onRelease();
		            
		            // サウンドの解放
		            TFSoundManager.getInstance().onRelease();
		            
			}
		});
			mGLSurfaceView.onPause();

	}
    /**
     * キー押下時の処理<br>
     * 戻るキーで終了処理を行います<br>
     * @param keycode キーコード　<br>
     *				  ex) 'KeyEvent.KEYCODE_BACK' <br>
     * @return true:処理済み false:消費しない<br>
     */
    public boolean onKeyDown(int keycode, KeyEvent event) {

		boolean ret = false;
    	// ハードウェアキーの処理
    	if(keycode == KeyEvent.KEYCODE_BACK) {
    		// 戻るキー処理
    		onRelease();
    		ret = true;
    	} else {
    		ret = super.onKeyDown(keycode, event);
    	}
    	return ret;
    }
    
    
    /**
     * コンテキストを更新します
     * @param context 新しいコンテキスト
     */
    public void updateContext( Context context )
    {
		// コンテキストの設定
		SceneManager.getInstance().setContext( context );
		// TFCore receives the same context, and TFDebug toasts and the soft keyboard helpers
		// depend on it.
		TFGraphics.getInstance().setContext( context );
		TFSoundManager.getInstance().setContext( context );
		
		TFCore.getInstance().setContext( context );
    }

    /**
     * GLSurfaceViewを取得します
     */
    public TFGLSurfaceView getGLSurfaceView(){
    	return mGLSurfaceView;
    }

    /**
     * アプリケーションの状態を取得します
     */
	public int getAppState() {
		return mAppState;
	}
    
	/**
	 * GLSurfaceViewのGLスレッドで処理を実行させます
	 * @param event 実行する処理
	 */
	public void pushQueueGLSurfaceView(Runnable event){
		// Needs initializeGLInstance to have run first; the event runs later on the GL thread, not
		// on the caller's thread.
		mGLSurfaceView.queueEvent(event);
	}
}
