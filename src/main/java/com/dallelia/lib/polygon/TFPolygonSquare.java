/*
 * Draws a rectangle, optionally rotated and scaled, as a four-vertex triangle strip through the
 * GL10 held by TFGraphics. draw sets blending and colour and rebuilds a quad of the base size
 * centred on the origin. It then moves the quad so that x, y is the top-left corner in screen
 * coordinates with y pointing down, rotates it about its centre and scales it to the requested
 * size.
 */
package com.dallelia.lib.polygon;

import com.dallelia.lib.graphics.TFGraphics;

import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

public class TFPolygonSquare extends TFPolygonBase
{
	public TFPolygonSquare( float width, float height )
	{
		super( width, height );

		// Four vertices of x, y, z.
		mVertex = new float[12];

	}

	@Override
	public void draw( float x, float y, float width, float height, float rotate, int alpha, int color, int flag )
	{
		GL10 gl = TFGraphics.getInstance().getGLInstance();

		float scale_w = 1.0f;
		float scale_h = 1.0f;

		// Example: base width 100 and width 150 give scale_w 1.5.
		if( width != mWidth )
		{
			scale_w = width / mWidth;
		}

		if( height != mHeight )
		{
			scale_h = height / mHeight;
		}

		// Blending is on for every draw; if neither flag is set, the last blend function stays in
		// effect, and FLAG_ALPHA wins when both are set.
		gl.glEnable( GL10.GL_BLEND );

		// フラグに応じてブレンド方法を切り替える
		if ( ( flag & TFPolygonFlag.FLAG_ALPHA ) == TFPolygonFlag.FLAG_ALPHA )
		{
			// アルファブレンドありで表示
			gl.glBlendFunc( GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA );
		}
		else if ( ( flag & TFPolygonFlag.FLAG_ADD ) == TFPolygonFlag.FLAG_ADD )
		{
			// 加算合成
			gl.glBlendFunc( GL10.GL_SRC_ALPHA, GL10.GL_ONE );
		}

		// カラー設定
		float alpha_value = 1.0f / 255.0f * alpha;
		// color is 0xRRGGBB and alpha is 0 to 255; 0xFF8000 gives r 1.0, g about 0.5, b 0.
		float r = 1.0f / 255.0f * ( (color & 0xff0000) >> 16 );
		float g = 1.0f / 255.0f * ( (color & 0xff00) >> 8 );
		float b = 1.0f / 255.0f * ( (color & 0xff) );

		gl.glColor4f( r, g, b, alpha_value );

		// Vertexのセットはここで行った方がシンプルになる
		mVertex[0] = -mWidth / 2;
		mVertex[1] = mHeight / 2;
		mVertex[2] = 0.0f;

		mVertex[3] = mWidth / 2;
		mVertex[4] = mHeight / 2;
		mVertex[5] = 0.0f;

		mVertex[6] = -mWidth / 2;
		mVertex[7] = -mHeight / 2;
		mVertex[8] = 0.0f;

		mVertex[9] = mWidth / 2;
		mVertex[10] = -mHeight / 2;
		mVertex[11] = 0.0f;

		FloatBuffer buffer = createVertexBuffer( mVertex );

		// Identity discards any earlier modelview; the translate then centres the quad, e.g. x 10,
		// y 20, size 100x50, screen 800 tall gives centre 60, 755.
		gl.glMatrixMode( GL10.GL_MODELVIEW );
		gl.glLoadIdentity();

		gl.glEnableClientState( GL10.GL_VERTEX_ARRAY );

		// 1.SQUARE位置設定処理
		// 2.SQUARE作成処理
		// 3.SQUARE状態復元処理
		gl.glPushMatrix();

		// 1.SQUARE位置設定処理
		gl.glTranslatef( x + ( mWidth * scale_w ) / 2, mScreenHeight - y - ( mHeight * scale_h ) / 2, 0.0f );

		// 2.SQUARE作成処理
		// ポリゴンの中央を中心に回転させる
		gl.glRotatef( rotate, 0.0f, 0.0f, -1.0f );

		// scale
		gl.glScalef( scale_w, scale_h, 0.0f );

		gl.glVertexPointer( 3, GL10.GL_FLOAT, 0, buffer );
		// Strip order top-left, top-right, bottom-left, bottom-right covers the quad with two
		// triangles.
		gl.glDrawArrays( GL10.GL_TRIANGLE_STRIP, 0, 4 );

		// 3.SQUARE状態復元処理
		gl.glPopMatrix();

		gl.glDisableClientState( GL10.GL_VERTEX_ARRAY );

		gl.glDisable( GL10.GL_BLEND );

	}
}
