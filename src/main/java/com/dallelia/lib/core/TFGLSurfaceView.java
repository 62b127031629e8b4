/*
 * A GLSurfaceView that keeps a TFThread reference and, through setup, becomes focusable in touch
 * mode and takes focus.
 */
package com.dallelia.lib.core;

import android.content.Context;
import android.opengl.GLSurfaceView;

import com.dallelia.lib.system.TFThread;

public class TFGLSurfaceView extends GLSurfaceView {

	protected TFThread mThread = null;

	public TFGLSurfaceView(Context context, TFThread thread) {
		super(context);
		mThread = thread;
	}

	public void setup() {
		setFocusable(true);
		setFocusableInTouchMode(true);
		requestFocus();
	}
}
