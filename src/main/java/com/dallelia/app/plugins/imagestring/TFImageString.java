/*
 * Draws text from bitmap font textures, cutting each glyph from a grid of 16x16 cells. Strings
 * become Shift_JIS bytes, and each byte is rated as a one-byte character or the lead of a two-byte
 * one. The code then picks one of eleven textures, and its offset from that range's first code
 * gives the cell: the low four bits are the column and the rest is the row. Nothing is drawn until
 * initialize has loaded the textures, and release frees them. Every draw call reuses one
 * TFDrawInfo and writes its last line offset into mDrawWH.
 */
package com.dallelia.app.plugins.imagestring;

import android.graphics.Point;
import android.graphics.Rect;

import com.dallelia.lib.graphics.TFDrawInfo;
import com.dallelia.lib.graphics.TFGraphics;
import com.dallelia.lib.graphics.TFTexture;
import com.dallelia.lib.singleton.SingletonBase;
import com.dallelia.lib.singleton.SingletonManager;
import com.dallelia.tradelite.R;

import java.io.UnsupportedEncodingException;

import javax.microedition.khronos.opengles.GL10;

public class TFImageString extends SingletonBase {
	
/*
 * 公開変数定義
 */
	public static final int FONT_HEIGHT = 16;
	/**
	 * Size of one glyph cell in the font textures, in texels. Each cell is scaled to a fontSize
	 * square on screen.
	 */
	public static final int FONT_WIDTH = 16;
	
/*
 * 内部変数定義
 */
	// 初期設定
	public static final int DEFAULT_FONT_SIZE = 16;
	
	// シングルトン
	protected static TFImageString mInstance = null;

	// 変数
	protected TFTexture[] mTextureList = null;
	/**
	 * Each draw call writes dy into y, which is the number of line breaks times fontSize, not
	 * counting the height of the last line.
	 */
	protected Point mDrawWH = null;
	/**
	 * Shared by every glyph draw and refilled before each drawImage.
	 */
	protected TFDrawInfo mDrawInfo = null;
	
/*
 * 内部関数定義
 */
	/**
	 * コンストラクタ
	 */
	private TFImageString() {
		mDrawWH = new Point();
		mDrawWH.x = 0;
		mDrawWH.y = 0;
		mDrawInfo = new TFDrawInfo();
	}
	
/*
 * 外部関数定義
 */
	public static TFImageString getInstance() {
		// A fresh instance after resetInstance has no textures, so initialize has to run again
		// before anything is drawn.
		if (mInstance == null) {
			mInstance = new TFImageString();
			SingletonManager.getInstance().regist(mInstance);
		}
		
		return mInstance;
	}
	
	/**
	 * 類似インスタンスリセット
	 */
	public void resetInstance() {
		if (mInstance != null) {
			mInstance = null;
		}
	}
	
	/**
	 * 初期化
	 */
	public void initialize() {
		TFGraphics graphicsInstance = TFGraphics.getInstance();
		// The order matters: index i must match the number that getTextureIndex returns for each
		// code range.
		int[] resourceArray = {
			R.drawable.shiftjis_font_0,
			R.drawable.shiftjis_font_1,
			R.drawable.shiftjis_font_2,
			R.drawable.shiftjis_font_3,
			R.drawable.shiftjis_font_4,
			R.drawable.shiftjis_font_5,
			R.drawable.shiftjis_font_6,
			R.drawable.shiftjis_font_7,
			R.drawable.shiftjis_font_8,
			R.drawable.shiftjis_font_9,
			R.drawable.shiftjis_font_10
		};
		
		int length = resourceArray.length;
		// Each texture is loaded with TFGraphics' current GL instance and context.
		mTextureList = new TFTexture[length];
		
		for (int i = 0; i < length; ++i) {
			TFTexture texture = new TFTexture();
			texture.makeTexture(graphicsInstance.getGLInstance(), graphicsInstance.getContext(), resourceArray[i]);
			mTextureList[i] = texture;
		}
	}
	
	/**
	 * 描画サイズ取得
	 */
	public Point getDrawWH() {
		return mDrawWH;
	}
	
	/**
	 * 項目欄文字描画
	 */
	public void drawString(String str, float drawX, float drawY, int fontSize, int alpha, int color) {
		byte[] sjisByteArray = null;
		try {
			// getBytes throws if Shift_JIS is not available, and then nothing is drawn.
			sjisByteArray = str.getBytes("Shift_JIS");
		} catch (UnsupportedEncodingException e) {
			return;
		}

		drawString(sjisByteArray, drawX, drawY, fontSize, alpha, color);
	}

	/**
	 * 項目欄文字描画
	 */
	public void drawString(byte[] strArray, float drawX, float drawY, int fontSize, int alpha, int color) {
		// 描画位置
		int length = strArray.length;
		int dx = 0;
		int dy = 0;
		float posX = drawX;
		float posY = drawY;

		// dx advances by fontSize for each character and dy by fontSize for each CR or LF, so CR
		// LF moves down two lines. A byte rated 0 is skipped without moving the pen. A one-byte
		// code with no glyph range, such as 0x01 or a half-width katakana, draws nothing but still
		// advances dx.
		for (int i = 0; i < length; ++i) {
			// 文字コード取得
			int code = strArray[i] & 0xFF;

			// 改行処理
			if (code == 0x0D || code == 0x0A) {
				dy += fontSize;
				dx = 0;

				continue;
			}

			// 文字コード判定
			int cnt = getByteCountByCode(code);
			if (cnt == 0) {
				continue;
			}

			// 描画処理
			if (cnt == 1) {
				// 1バイト文字
				drawAlphabetNumeric(
					code,
					fontSize,
					posX + dx,
					posY + dy,
					0,
					0,
					FONT_WIDTH,
					FONT_HEIGHT,
					alpha,
					color
				);
			} else
			if (cnt == 2 && i + 1 < length) {
				// 2バイト文字(内部で0~127までも対応させる)
				draw2ByteString(
					((strArray[i] & 0xFF) << 8) | (strArray[i + 1] & 0xFF),
					posX + dx,
					posY + dy,
					fontSize,
					0,
					0,
					FONT_WIDTH,
					FONT_HEIGHT,
					alpha,
					color
				);
			}

			// 位置進行
			dx += fontSize;

			// 文字数ループカウント
			--cnt;
			// Skips the trail byte of a two-byte character. A lead byte in the last position draws
			// nothing, still advances dx, and this step ends the loop.
			i += cnt;
		}

		// 総合文字サイズ設定
		mDrawWH.y = dy;
	}

	/**
	 * 項目欄文字描画
	 */
	public void drawStringRect(byte[] strArray, float drawX, float drawY, int fontSize, int alpha, int color, Rect drawRect) {
		// 描画位置
		int length = strArray.length;
		int dx = 0;
		int dy = 0;
		float posX = drawX;
		float posY = drawY;

		for (int i = 0; i < length; ++i) {
			// 文字コード取得
			int code = strArray[i] & 0xFF;

			// 改行処理
			if (code == 0x0D || code == 0x0A) {
				dy += fontSize;
				dx = 0;

				continue;
			}

			// 文字コード判定
			int cnt = getByteCountByCode(code);
			if (cnt == 0) {
				continue;
			}

			// 矩形サイズ
			int drawSrcX = 0;
			int drawSrcY = 0;
			float drawWidth = FONT_WIDTH;
			float drawHeight = FONT_HEIGHT;

			// 開始位置 (the glyph spans fontSize pixels on screen and FONT_WIDTH texels in its
			// cell, so the parts cut off at the rect's edges are turned into cell texels)
			float texel = (float)FONT_WIDTH / fontSize;
			// Example: fontSize 32 gives texel 0.5. For a glyph with its left edge at 90 in a rect
			// from 100 to 110, drawSrcX = 10 * 0.5 = 5 and drawWidth = (110 - 90) * 0.5 - 5 = 5
			// texels. drawAlphabetNumeric scales that to 10 pixels placed at 100.
			if (dx + drawX < drawRect.left) {
				drawSrcX = (int)((drawRect.left - (dx + drawX)) * texel);
			}
			if (dy + drawY < drawRect.top) {
				drawSrcY = (int)((drawRect.top - (dy + drawY)) * texel);
			}

			// 幅限界
			if (dx + drawX + fontSize > drawRect.right) {
				drawWidth = (drawRect.right - (dx + drawX)) * texel;
			}
			// The right-edge width is measured from the glyph's left edge, so the left clip comes
			// off it here. A glyph wholly outside the rect on any side ends with a width or height
			// of 0 or less.
			drawWidth -= drawSrcX;

			// 高さ限界
			if (dy + drawY + fontSize > drawRect.bottom) {
				drawHeight = (drawRect.bottom - (dy + drawY)) * texel;
			}
			drawHeight -= drawSrcY;

			// 描画処理
			if (cnt == 1) {
				// 1バイト文字
				drawAlphabetNumeric(
					code,
					fontSize,
					posX + dx,
					posY + dy,
					drawSrcX,
					drawSrcY,
					drawWidth,
					drawHeight,
					alpha,
					color
				);
			} else
			if (cnt == 2 && i + 1 < length) {
				// 2バイト文字(内部で0~127までも対応させる)
				draw2ByteString(
					((strArray[i] & 0xFF) << 8) | (strArray[i + 1] & 0xFF),
					posX + dx,
					posY + dy,
					fontSize,
					drawSrcX,
					drawSrcY,
					drawWidth,
					drawHeight,
					alpha,
					color
				);
			}

			// 位置進行
			dx += fontSize;

			// 文字数ループカウント
			--cnt;
			i += cnt;
		}

		// 総合文字サイズ設定
		mDrawWH.y = dy;
	}

	/**
	 * 項目欄文字描画
	 */
	public int drawString(byte[] strArray, float drawX, float drawY, int fontSize, int alpha, int color, int width, boolean newLine) {
		// 描画位置
		int length = strArray.length;
		int dx = 0;
		int dy = 0;
		float posX = drawX;
		float posY = drawY;
		// Starts at 1 and grows by one for each CR, LF or wrap. Only an empty array returns 0, so
		// a lone "\n" returns 2.
		int line = 1;

		for (int i = 0; i < length; ++i) {
			// 文字コード取得
			int code = strArray[i] & 0xFF;

			// 改行処理
			if (code == 0x0D || code == 0x0A) {
				++line;

				dy += fontSize;
				dx = 0;

				continue;
			}

			// 文字コード判定
			int cnt = getByteCountByCode(code);
			if (cnt == 0) {
				continue;
			}

			// 改行処理(横幅ぶんの折り返し)
			if (newLine) {
				// Wraps when the next glyph's left edge, drawX + dx, would lie beyond width. With
				// drawX 10, width 100 and fontSize 16, glyphs start at 10, 26, ..., 90, and the
				// next one, at 106, moves down a line. That makes six glyphs per line, and the
				// last one reaches 106.
				if (dx > width - drawX) {
					dx = 0;
					dy += fontSize;

					++line;
				}
			}

			// 描画処理
			if (cnt == 1) {
				// 1バイト文字
				drawAlphabetNumeric(
					code,
					fontSize,
					posX + dx,
					posY + dy,
					0,
					0,
					FONT_WIDTH,
					FONT_HEIGHT,
					alpha,
					color
				);
			} else
			if (cnt == 2 && i + 1 < length) {
				// 2バイト文字(内部で0~127までも対応させる)
				draw2ByteString(
					((strArray[i] & 0xFF) << 8) | (strArray[i + 1] & 0xFF),
					posX + dx,
					posY + dy,
					fontSize,
					0,
					0,
					FONT_WIDTH,
					FONT_HEIGHT,
					alpha,
					color
				);
			}

			// 位置進行
			dx += fontSize;

			// 文字数ループカウント
			--cnt;
			i += cnt;
		}

		// 総合文字サイズ設定
		mDrawWH.y = dy;

		// 空文字対応
		if (length == 0) {
			line = 0;
		}

		return line;
	}

	/**
	 * 開放
	 */
	public void release() {
		// With no textures loaded, this returns at once. After it runs, every glyph draw returns
		// early until initialize runs again.
		if (mTextureList == null) {
			return;
		}

		// 開放
		int length = mTextureList.length;
		GL10 gl10 = TFGraphics.getInstance().getGLInstance();

		for (int i = 0; i < length; ++i) {
			mTextureList[i].release(gl10);
			mTextureList[i] = null;
		}
		mTextureList = null;
	}

/*
 * 内部関数定義
 */
	/**
	 * 英数字描画
	 */
	protected void drawAlphabetNumeric(
			int code,
			int fontSize,
			float posX,
			float posY,
			int drawSrcX,
			int drawSrcY,
			float drawWidth,
			float drawHeight,
			int alpha,
			int color
	) {
		// Example: 'A' is 0x41 and its range starts at 0x20, so relCode is 0x21. That gives column
		// 1, row 2 and a source corner of (16, 32) in texture 0. Codes below 0x20 get top -1 and
		// draw nothing.
		int top = getBeginCode(code);
		int relCode = code - top;
		int texX = relCode & 0x0F;
		int texY = (relCode & 0xF0) >> 4;

		if (mTextureList == null) {
			return;
		}

		if (-1 == top) {
			return;
		}

		int textureIndex = getTextureIndex(code);
		if (-1 == textureIndex) {
			return;
		}

		TFTexture texture = mTextureList[textureIndex];
		// A glyph clipped away entirely draws nothing.
		if (texture == null || drawWidth <= 0 || drawHeight <= 0) {
			return;
		}

		// The screen offset drawSrcX * fontSize / FONT_WIDTH uses int arithmetic and drops any
		// fraction. drawSrcX 5 at fontSize 20 moves the glyph 6 pixels, not 6.25.
		mDrawInfo.clear();
		// Each 16x16 cell is scaled to a fontSize square; a clipped part of it (drawSrcX, drawSrcY,
		// drawWidth, drawHeight in cell texels) is scaled alike and drawn where it lies in that square.
		mDrawInfo.setSrcPos(texX * FONT_WIDTH + drawSrcX, texY * FONT_HEIGHT + drawSrcY)
		         .setSize(drawWidth, drawHeight)
		         .setScaleSize(drawWidth * fontSize / FONT_WIDTH, drawHeight * fontSize / FONT_HEIGHT)
		         .setColor(color);

		// 色指定で描画
		TFGraphics.getInstance().drawImage(texture, posX + drawSrcX * fontSize / FONT_WIDTH, posY + drawSrcY * fontSize / FONT_HEIGHT, mDrawInfo, alpha);
	}

	/**
	 * Shift_JIS2バイト文字列描画
	 */
	protected void draw2ByteString(
			int code,
			float posX,
			float posY,
			int fontSize,
			int drawSrcX,
			int drawSrcY,
			float drawWidth,
			float drawHeight,
			int alpha,
			int color
	) {
		int top = getBeginCode(code);
		int relCode = code - top;
		int texX = relCode & 0x0F;
		// The row takes every bit above the low four, because a two-byte range spans up to 0x380
		// codes. For example, 0x8FFF - 0x8C40 = 0x3BF gives column 15, row 0x3B of texture 3.
		int texY = (0xFFF0 & relCode) >> 4;

		if (mTextureList == null) {
			return;
		}
		
		if (-1 == top) {
			return;
		}

		int textureIndex = getTextureIndex(code);
		if (-1 == textureIndex) {
			return;
		}

		TFTexture texture = mTextureList[textureIndex];
		if (texture == null || drawWidth <= 0 || drawHeight <= 0) {
			return;
		}

		// The scaled size uses the float drawWidth, so it keeps fractions that the position offset
		// below loses.
		mDrawInfo.clear();
		mDrawInfo.setSrcPos(texX * FONT_WIDTH + drawSrcX, texY * FONT_HEIGHT + drawSrcY)
		         .setSize(drawWidth, drawHeight)
		         .setScaleSize(drawWidth * fontSize / FONT_WIDTH, drawHeight * fontSize / FONT_HEIGHT)
		         .setColor(color);

		// 色指定で描画
		TFGraphics.getInstance().drawImage(texture, posX + drawSrcX * fontSize / FONT_WIDTH, posY + drawSrcY * fontSize / FONT_HEIGHT, mDrawInfo, alpha);
	}
	
	/**
	 * Shift_JIS文字コードを元に文字列数を取得
	 * @param code 文字コード
	 * @return バイト数
	 */
	public final static int getByteCountByCode(int code) {
		// The drawing loops skip a byte rated 0 without moving the pen.
		int byteCount = 0;
		
		// Only the low byte is examined. 0x00 to 0x7F and the half-width katakana 0xA1 to 0xDF count
		// as one byte, the rest of 0x81 to 0xEA as the lead of two, and 0x80 or 0xEB to 0xFF returns 0.
		int lowByte = code & 0x00FF;
		if (lowByte >= 0x0000 && lowByte <= 0x007F || lowByte >= 0x00A1 && lowByte <= 0x00DF) {	// 1バイト英数
			byteCount = 1;
		} else
		if (lowByte >= 0x0081 && lowByte <= 0x00EA) {	// 2バイト文字
			byteCount = 2;
		}
		
		return byteCount;
	}

	/**
	 * Shift_JIS文字コードを元にテクスチャ用意番号を取得
	 * @param code 文字コード
	 * @return テクスチャ用意番号
	 */
	public final static int getTextureIndex(int code) {
		int result = -1;
		
		// Each range selects the texture at the same index in initialize's list. A code outside
		// all of them, such as 0x8500, yields -1, and its glyph is not drawn but still takes its
		// width.
		if     (code >= 0x0020 && code <= 0x007F) {
			result = 0;
		} else if (code >= 0x8140 && code <= 0x84bf) {
			result = 1;
		} else if (code >= 0x8890 && code <= 0x8bff) {
			result = 2;
		} else if (code >= 0x8c40 && code <= 0x8fff) {
			result = 3;
		} else if (code >= 0x9040 && code <= 0x93ff) {
			result = 4;
		} else if (code >= 0x9440 && code <= 0x97ff) {
			result = 5;
		} else if (code >= 0x9840 && code <= 0x9bff) {
			result = 6;
		} else if (code >= 0x9c40 && code <= 0x9fff) {
			result = 7;
		} else if (code >= 0xe040 && code <= 0xe3ff) {
			result = 8;
		} else if (code >= 0xe440 && code <= 0xe7ff) {
			result = 9;
		} else if (code >= 0xe840 && code <= 0xeaaf) {
			result = 10;
		}
		
		return result;
	}
	
	/**
	 * Shift_JIS文字コードを元にフォント画像開始文字を取得
	 * @param code 文字コード
	 * @return フォント画像開始文字
	 */
	public final static int getBeginCode(int code) {
		int result = -1;
		
		// Each result is its range's first code written in decimal, for example 33088 is 0x8140
		// and 59456 is 0xE840. The ranges must match getTextureIndex one for one.
		if     (code >= 0x0020 && code <= 0x007F) {
			result = 32;
		} else if (code >= 0x8140 && code <= 0x84bf) {
			result = 33088;
		} else if (code >= 0x8890 && code <= 0x8bff) {
			result = 34960;
		} else if (code >= 0x8c40 && code <= 0x8fff) {
			result = 35904;
		} else if (code >= 0x9040 && code <= 0x93ff) {
			result = 36928;
		} else if (code >= 0x9440 && code <= 0x97ff) {
			result = 37952;
		} else if (code >= 0x9840 && code <= 0x9bff) {
			result = 38976;
		} else if (code >= 0x9c40 && code <= 0x9fff) {
			result = 40000;
		} else if (code >= 0xe040 && code <= 0xe3ff) {
			result = 57408;
		} else if (code >= 0xe440 && code <= 0xe7ff) {
			result = 58432;
		} else if (code >= 0xe840 && code <= 0xeaaf) {
			result = 59456;
		}
		
		return result;
	}
}
