/*
 * Holds a polygon's base size, the screen size and its vertex and UV arrays. It turns those arrays
 * into direct, native-order float buffers for OpenGL ES. Subclasses fill mVertex and mUVPosition
 * and then call createVertexBuffer or createUVBuffer, which allocate a buffer once and refill it
 * in place on later calls. putUVBuffer maps a source rectangle in pixels to texture coordinates,
 * and draw does nothing at this level.
 */
package com.dallelia.lib.polygon;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;

public class TFPolygonBase
{
	protected float					mVertex[]			= null;
	protected float					mUVPosition[]		= null;

	protected FloatBuffer			mVertexBuffer		= null;
	protected FloatBuffer			mUVBuffer			= null;

	/**
	 * Base size in pixels; draw scales against it and putUVBuffer divides by it, so a zero size
	 * gives infinite or NaN values.
	 */
	protected float					mWidth				= 0;
	protected float					mHeight				= 0;

	/**
	 * TFPolygonSquare flips y with mScreenHeight, so updateScreenSize has to be called before
	 * drawing.
	 */
	protected int					mScreenWidth		= 0;
	protected int					mScreenHeight		= 0;

	public TFPolygonBase( float width, float height )
	{
		mWidth = width;
		mHeight = height;

	}

	public void resize( float width, float height )
	{
		mWidth = width;
		mHeight = height;
	}

	public void resize( int width, int height )
	{
		mWidth = width;
		mHeight = height;
	}

	public void updateScreenSize( int width, int height )
	{
		mScreenWidth = width;
		mScreenHeight = height;
	}

	public FloatBuffer createVertexBuffer( float[] data )
	{
		// Capacity is fixed to mVertex's length at first allocation, so a longer array later makes
		// put throw BufferOverflowException.
		if ( mVertexBuffer == null )
		{
			mVertexBuffer = createFloatBuffer( mVertex );
		}
		else
		{
			( (Buffer) mVertexBuffer ).clear();
			mVertexBuffer.put( mVertex );
			( (Buffer) mVertexBuffer ).position( 0 );
		}

		return mVertexBuffer;
	}

	public FloatBuffer createUVBuffer( float[] data )
	{
		if ( mUVBuffer == null )
		{
			mUVBuffer = createFloatBuffer( mUVPosition );
		}
		else
		{
			( (Buffer) mUVBuffer ).clear();
			mUVBuffer.put( mUVPosition );
			( (Buffer) mUVBuffer ).position( 0 );
		}

		return mUVBuffer;
	}

	/**
	 * mUVPosition is null unless a subclass creates it, as TFPolygonTextureSquare does; even
	 * indices hold u and odd indices hold v.
	 */
	public void setUVRawData( int position, float value )
	{
		mUVPosition[position] = value;
	}

	public static FloatBuffer createFloatBuffer( float[] vertex )
	{
		// Four bytes per float, and position 0 lets GL read from the first element.
		ByteBuffer bb = ByteBuffer.allocateDirect( vertex.length * 4 );
		bb.order( ByteOrder.nativeOrder() );

		FloatBuffer ret_buffer = bb.asFloatBuffer();
		ret_buffer.put( vertex );
		( (Buffer) ret_buffer ).position( 0 );

		return ret_buffer;
	}

	public static IntBuffer createIntBuffer( int[] vertex )
	{
		ByteBuffer bb = ByteBuffer.allocateDirect( vertex.length * 4 );
		bb.order( ByteOrder.nativeOrder() );

		IntBuffer ret_buffer = bb.asIntBuffer();
		ret_buffer.put( vertex );
		( (Buffer) ret_buffer ).position( 0 );

		return ret_buffer;
	}

	// set buffer
	public void putUVBuffer( FloatBuffer uv_buffer, float[] default_uv, float srcx, float srcy, float srcw, float srch )
	{
		// Example: mWidth 256, srcx 64, srcw 128 gives u from 0.25 to 0.75; corners follow the
		// strip order top-left, top-right, bottom-left, bottom-right.
		float uv_srcx = srcx / mWidth;
		float uv_srcy = srcy / mHeight;
		float uv_w = srcw / mWidth;
		float uv_h = srch / mHeight;

		float uv[] = new float[] { 
				uv_srcx, 
				uv_srcy, 

				uv_srcx + uv_w, 
				uv_srcy, 

				uv_srcx, 
				uv_srcy + uv_h, 

				uv_srcx + uv_w, 
				uv_srcy + uv_h };

		for ( int index = 0; index < uv.length; index++ )
		{
			// Absolute put leaves the position alone, so uv_buffer must hold at least 8 floats.
			uv_buffer.put( index, uv[index] );
		}

		( (Buffer) uv_buffer ).position( 0 );
	}

	public void draw( float x, float y, float width, float height, float rotate, int alpha, int color, int flag )
	{
		// nop
	}

}
