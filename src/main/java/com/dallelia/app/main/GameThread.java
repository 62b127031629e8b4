/*
 * Game loop thread: it sets the title scene, then, until ended, polls input, clears graphics and
 * executes the scene, paced by an Fps limiter. A pass is skipped while the graphics context or GL
 * instance is missing, but the sleep still runs. The Fps instance is a static field, set by the
 * constructor and nulled by exit.
 */
package com.dallelia.app.main;

import com.dallelia.app.scene.SceneTitle;
import com.dallelia.lib.core.SceneManager;
import com.dallelia.lib.graphics.TFGraphics;
import com.dallelia.lib.inputs.TFInput;
import com.dallelia.lib.system.TFThread;
import com.dallelia.lib.util.Fps;

public class GameThread extends TFThread {
    
    protected TFInput mInput = null;
    protected TFGraphics mGraphics = null;
    protected SceneManager mSceneManager = null;
    /**
     * Static, so every GameThread shares it; constructing a new thread replaces it, and exit sets
     * it to null.
     */
    public static Fps mFps;

    public GameThread() {
        
        mFps = new Fps();

        // A target of 20 frames per second, which is 50 ms per frame.
        mFps.setKeepFPS( 20 );
        mInput = TFInput.getInstance();
        mGraphics = TFGraphics.getInstance();
        mSceneManager = SceneManager.getInstance();
    }
    
    @Override
    public void run() {
        
        // The title scene is set as the next scene before the first pass of the loop.
        SceneManager.getInstance().setNextScene(new SceneTitle());

        while(!mIsEnd){
            if(TFGraphics.getInstance().getContext() != null && TFGraphics.getInstance().getGLInstance() != null) {
                mFps.begin();
                
                // Input is unlocked and read before the scene executes, so each pass works on
                // freshly read touch state.
                mInput.unlock();
                mInput.getState();
                
                
                mGraphics.clear();
                
                mSceneManager.onExecute();
                
                mFps.end();
            }
            
            // Sleeps only for time left in the frame, and until the graphics are ready, so the
            // loop never spins. A frame over budget goes straight to the next one.
            try {
                long wait_time = mFps.getSleepTime();
                
                if ( wait_time > 0 ) {
                    Thread.sleep ( wait_time );
                }
            } catch ( InterruptedException e ) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void exit() {
        super.exit();
        mFps = null;
    }


}
