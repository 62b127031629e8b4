/*
 * Adds texture coordinates to TFPolygonSquare's draw. The UV array is uploaded and the
 * texture-coordinate array is enabled around the parent draw, then disabled again. mUVPosition
 * holds four u,v pairs and stays all zero until it is set.
 */
package com.dallelia.lib.polygon;

import com.dallelia.lib.graphics.TFGraphics;

import javax.microedition.khronos.opengles.GL10;

public class TFPolygonTextureSquare extends TFPolygonSquare
{
	public TFPolygonTextureSquare( float width, float height )
	{
		super( width, height );

		mUVPosition = new float[8];
	}

	@Override
	public void draw( float x, float y, float width, float height, float rotate, int alpha, int color, int flag )
	{
		GL10 gl = TFGraphics.getInstance().getGLInstance();

		createUVBuffer( mUVPosition );

		gl.glEnableClientState( GL10.GL_TEXTURE_COORD_ARRAY );

		gl.glTexCoordPointer( 2, GL10.GL_FLOAT, 0, mUVBuffer );

		super.draw( x, y, width, height, rotate, alpha, color, flag );

		gl.glDisableClientState( GL10.GL_TEXTURE_COORD_ARRAY );

	}

}
