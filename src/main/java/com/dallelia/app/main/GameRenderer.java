/*
 * Renderer that clears the frame and draws the current scene, then hands a pending scene change to
 * the surface view's queue. Once mIsUpdateScene is set, drawing and queuing both stop for as long
 * as the flag stays true. The queued job runs updateScene and then onUpdateScene.
 */
package com.dallelia.app.main;

import com.dallelia.lib.core.SceneManager;
import com.dallelia.lib.graphics.TFGraphics;
import com.dallelia.lib.system.TFMain;
import com.dallelia.lib.system.TFRenderer;

import javax.microedition.khronos.opengles.GL10;

public class GameRenderer extends TFRenderer {
    
    protected SceneManager mSceneManager = null;

    public GameRenderer(TFMain frame_base) {
        super(frame_base);
        mSceneManager = SceneManager.getInstance();
    }

    @Override
    public void onDrawGame(GL10 gl) {
        
        if(gl != null) {
            
            // Only the top byte is set: 255 << 24 equals 0xFF000000.
            TFGraphics.getInstance().clear( ( 255 << 24 ));
            
            if(!mIsUpdateScene){
                
                mSceneManager.onDraw();
                
                // The flag is raised before queuing, so later frames neither draw nor queue a
                // second update while this one is pending.
                if(mSceneManager.isUpdateScene()){
                    mIsUpdateScene = true;
                    mFrameBase.pushQueueGLSurfaceView(new Runnable() {
                        public void run() {
                            mSceneManager.updateScene();
                            onUpdateScene();
                        }
                    });
                    
                }
            }
        }
    }

}
