/*
 * Android activity that builds the game's GL objects and feeds touch input into the engine.
 * initializeGLInstance pairs a GameThread with a TFGLSurfaceView and a GameRenderer.
 * onBeforeGLViewRequestFocus starts the AppCCloud SDK, which onRelease finishes after the scene
 * manager and the base class have released. onResume refreshes the input singleton and, on every
 * resume but the first, shows an interstitial unless one is already showing. onTouchEvent scales
 * device pixels to the game's screen size and records each pointer as touching or released.
 */
package com.dallelia.app.main;

import android.app.Activity;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.widget.EditText;

import com.revolabinc.goodad.goodADSDK;
import com.dallelia.app.plugins.ad.TFAdManager;
import com.dallelia.lib.core.SceneManager;
import com.dallelia.lib.core.TFGLSurfaceView;
import com.dallelia.lib.graphics.TFGraphics;
import com.dallelia.lib.inputs.TFInput;
import com.dallelia.lib.system.TFMain;
import com.dallelia.lib.util.TFCore;

import net.app_c.cloud.sdk.AppCCloud;

public class GameFrame extends TFMain {
    
    public static int DEFAULT_SOUND_VOLUME = 3;
    public static String AUTH_KEY = "";
    
    protected EditText mEditText = null;
    
    protected TFInput mInput;
    
    /**
     * Stays true only until the first onResume, so the interstitial is shown on later resumes
     * only.
     */
    protected boolean mIsFirstTime = true;
    
    public AppCCloud appCCloud;

    @Override
    public void onBeforeGLViewRequestFocus() {
        
        // appCCloud is only set here, and onRelease calls finish on it, so this must run before
        // onRelease.
        appCCloud = new AppCCloud(this).start();
    }

    @Override
    public void initializeGLInstance() {
        mThread = new GameThread();
        // The renderer receives this activity, and GameRenderer later uses it to queue scene
        // updates on the surface view.
        mRenderer = new GameRenderer(this);
        mGLSurfaceView = new TFGLSurfaceView(this, mThread);
        mGLSurfaceView.setRenderer(mRenderer);
        
    }

    @Override
    public void createAd() {
        
    }
    
    @Override
    public void destroyAd() {
        // The field is set to null whether or not it was set, and TFAdManager.onRelease runs on
        // every call.
        if(mAdInstance != null){
            mAdInstance.destroy();
        }
        mAdInstance = null;
        TFAdManager.getInstance().onRelease();
    }
    
    public void onResume(){
        super.onResume();
        // Re-read on each resume; the touch handler skips its per-pointer work while this field is
        // null.
        mInput = TFInput.getInstance();
        if(mIsFirstTime){
            mIsFirstTime = false;
        }else{
            // The TFCore context is cast to Activity, so it must be one for the goodADSDK calls.
            Activity activity = (Activity)TFCore.getInstance().getContext();
            if (!goodADSDK.isShowing(activity)){
                goodADSDK.showInterstitial(activity);
            }
        }
    }
    
    public void onRelease(){
        
        // The scene manager is released before the base class, and the cloud SDK is finished last.
        if(SceneManager.getInstance()!=null){
            SceneManager.getInstance().onRelease();
        }
        super.onRelease();
        appCCloud.finish();
    }
    
    
    /**
     * Always returns true, so every touch event is consumed here.
     */
    public boolean onTouchEvent(MotionEvent event){
        
        // 1 = touching, 3 = released
        int state = 0;
        
        // With no pointers, each slot from 0 to MAX_TOUCH-1 is marked released at (-1, -1).
        if(event.getPointerCount() <= 0){
            for(int i = 0; i < TFInput.MAX_TOUCH; ++i){
                mInput.setTouchInformation(-1, -1, i, 3);
            }
            return true;
        }
        
        if(mInput != null){
                
                int pointer_index = event.getActionIndex();
                int pointer_id = event.getPointerId(pointer_index);
                
                // getX/getY below take the pointer index; the pointer id names the touch slot, so a
                // finger keeps its slot when an earlier finger lifts. An index beyond the pointer
                // count would be out of range, so it is marked released instead.
                if(event.getPointerCount() <= pointer_index) {
                    mInput.setTouchInformation(-1, -1, pointer_id, 3);
                    return true;
                }
                
                // Action kinds not listed leave state at 0, so nothing is recorded for them.
                switch(event.getActionMasked()){
                case MotionEvent.ACTION_DOWN : 
                case MotionEvent.ACTION_MOVE : 
                case MotionEvent.ACTION_POINTER_DOWN :
                    state = 1;
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_POINTER_UP:
                case MotionEvent.ACTION_CANCEL:
                    state = 3;
                    break;
                }
                
                
                // The display metrics are fetched again on every event.
                DisplayMetrics metrics = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(metrics);
            
            // Device pixels are scaled to the game's logical size; for example, a logical width of
            // 480 on a 1080-pixel display maps x=540 to 540*(480/1080)=240.
            int pos_x = (int)((event.getX(pointer_index)* (TFGraphics.getInstance().getScreenWidth()  / (float)metrics.widthPixels )));
            int pos_y = (int)((event.getY(pointer_index)* (TFGraphics.getInstance().getScreenHeight()  / (float)metrics.heightPixels )));
            if(state > 0){
                mInput.setTouchInformation(pos_x, pos_y, pointer_id, state);
            }
        }
        
        return true;
    }
    
    /**
     * Trackball events are consumed and ignored.
     */
    public boolean onTrackballEvent(MotionEvent event){

        
        return true;
        
    }
    
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
    
    
}
