/*
 * Draws integers digit by digit, and short strings, from the sprite sheets keyed "number" and
 * "stringsimple" through TFGraphics. Digit cells sit side by side, ten columns of srcWidth
 * starting at srcX. The string drawer maps digits, Latin letters, hiragana, katakana and one
 * symbol to rows 0 to 5 of 8x8 cells, and draws each as a width-by-width square.
 */
package com.dallelia.app.plugins.imagestring;

import com.dallelia.lib.graphics.TFGraphics;

public class TFStringSimple {
	
/*
 * 内部変数定義
 */
	// 公開変数
	public static final int WIDTH = 20;
	public static final int HEIGHT = 24;
	public static final int MINI_WIDTH = 9;
	public static final int MINI_HEIGHT = 12;

/*
 * 外部関数定義
 */
	/**
	 * 描画
	 */
	public final static void draw(int number, float x, float y, int color, double rate, int alpha) {
		// Full-size digits are 20x24 cells taken from source y 0.
		TFStringSimple.drawNumberSize(number, x, y, color, rate, alpha, 0.0f, 0.0f, WIDTH, HEIGHT);	
	}

	/**
	 * 描画
	 */
	public final static void draw(int number, float x, float y, int color, int alpha) {
		TFStringSimple.draw(number, x, y, color, 1.0, alpha);	
	}
	
	/**
	 * 描画
	 */
	public final static void drawMini(int number, float x, float y, int color, double rate, int alpha) {
		// Mini digits are 9x12 cells read from the row that starts HEIGHT (24) pixels down.
		TFStringSimple.drawNumberSize(number, x, y, color, rate, alpha, 0.0f, HEIGHT, MINI_WIDTH, MINI_HEIGHT);	
	}

	/**
	 * 描画
	 */
	public final static void drawMini(int number, float x, float y, int color, int alpha) {
		TFStringSimple.drawMini(number, x, y, color, 1.0, alpha);	
	}
	
	/**
	 * 拡大縮小描画
	 */
	public final static void drawNumberSize(int number, float x, float y, int color, double rate, int alpha, float srcX, float srcY, float srcWidth, float srcHeight) {
		int filter = 1;

		// 描画横幅(u)求める
		int sizeX = (int)(srcWidth * rate);
		// Both sizes are truncated to int. Mini cells at rate 1.5 become 13 by 18.
		int sizeY = (int)(srcHeight * rate);
		
		// 桁数求める
		int count = 0;
		// Counts digits by dividing by 10. Zero or a negative number leaves count at 0.
		int temp = number;
		while (true) {
			if (temp <= 0) {
				break;
			}
			
			temp = temp / 10;
			count++;
		}
		
		// 桁数ループ描画
		int digit = 0;
		temp = number;
		// Digits are taken from the lowest up and placed right to left. For 407, count is 3, so 7
		// goes at x + 2 * sizeX, 0 at x + sizeX and 4 at x. Each digit is cut from srcX + digit *
		// srcWidth.
		for (int i = 0; i < count; ++i) {
			digit = temp / 10;
			digit = temp - (digit * 10);
			temp = temp / 10;
			
			TFGraphics.getInstance().drawFast("number", x + ((count - 1) - i) * sizeX, y, srcX + digit * srcWidth, srcY, srcWidth, srcHeight, sizeX, sizeY, alpha, color, filter);
		}
		
		// With no digits, cell 0 is drawn once, so both 0 and a negative number show the first
		// digit cell.
		if (count == 0) {
			TFGraphics.getInstance().drawFast("number", x, y, srcX, srcY, srcWidth, srcHeight, sizeX, sizeY, alpha, color, filter);
		}
	}
	
	/**
	 * 桁数取得
	 */
	public final static int getCount(int number) {
		int count = 0;
		
		int temp = number;
		while (true) {
			if (temp <= 0) {
				break;
			}
			
			temp = temp / 10;
			count++;
		}
		
		// 空文字対策
		if (number == 0) {
			// Zero counts as one digit. A negative number still returns 0.
			count = 1;
		}
		
		return count;
	}
	
	/**
	 * 文字列の描画
	 */
	public static void drawString(byte[] strArray, float x, float y, int alpha, int color, int width) {
		// 固定サイズ
		int defaultWidth = 8;
		// Source cells are 8x8. width serves as the drawn glyph size, the advance for each
		// character, the space width and the line height.
		int defaultHeight = 8;
		
		// 描画位置
		int length = strArray.length;
		int dx = 0;
		int dy = 0;
		float posX = x;
		float posY = y;
		// srcY resets to -1 for each character, and a character matched by no row below keeps it,
		// so it is drawn as nothing; it still takes its width.
		int srcX = 0;
		
		for (int i = 0; i < length; ++i) {
			int srcY = -1;
			
			// 文字コード取得
			int code = strArray[i] & 0xFF;
			
			// 改行処理
			if (code == 0x0D || code == 0x0A) {
				dy += width;
				dx = 0;
				
				continue;
			}
			
			// 半角スペース処理
			if (code == 0x20) {
				dx += width;
				
				continue;
			}
			
			// 文字コードで処理変更
			if (code >= 0x00 && code <= 0x7F) {
				// ASCII文字
				if (code >= 0x30 && code <= 0x39) {
					// Row 0 holds digits, row 1 capitals and row 2 lowercase, each starting at
					// column 0. For 'b' (0x62) that gives column 1, row 2 and source (8, 16). Any
					// other ASCII byte is not drawn but still takes one width.
					srcX = code - 0x30;
					srcY = 0;
				} else {
					if (code >= 0x41 && code <= 0x5A) {
						srcX = (code - 0x41);
						srcY = 1;
					} else {
						if (code >= 0x61 && code <= 0x7A) {
							srcX = (code - 0x61);
							srcY = 2;
						}
					}
				}
				
				if (srcY >= 0) TFGraphics.getInstance().drawImage(
					"stringsimple",
					dx + posX,
					dy + posY,
					srcX * defaultWidth,
					srcY * defaultHeight,
					defaultWidth,
					defaultHeight,
					width,
					width,
					alpha,
					0.0f,
					color,
					2
				);
			} else {
				if (code >= 0x81 && code <= 0xEA) {
					// 全角文字
					if (i + 1 >= length) {
						// A lead byte in the last position is dropped without moving the pen.
						continue;
					}

					int code2 = strArray[i + 1] & 0xFF;

					// Hiragana 0x829F to 0x82F1 fill row 3 and katakana 0x8340 to 0x8396 fill row
					// 4, with the column equal to the trail byte minus the range start. 0x815B
					// alone maps to row 5, column 0. Any other pair is not drawn, still takes one
					// width, and has its trail byte skipped. Bytes 0x80 and 0xEB to 0xFF also take
					// a width without drawing.
					if (code == 0x82 && code2 >= 0x9F && code2 <= 0xF1) {
						// ひらがな
						srcX = (code2 - 0x9F);
						srcY = 3;
					} else {
						if (code == 0x83 && code2 >= 0x40 && code2 <= 0x96) {
							// カタカナ
							srcX = (code2 - 0x40);
							srcY = 4;
						} else {
							if (code == 0x81 && code2 == 0x5B) {
								// その他記号
								srcX = 0;
								srcY = 5;
							}
						}
					}
					
					if (srcY >= 0) TFGraphics.getInstance().drawImage(
						"stringsimple",
						dx + posX,
						dy + posY,
						srcX * defaultWidth,
						srcY * defaultHeight,
						defaultWidth,
						defaultHeight,
						width,
						width,
						alpha,
						0.0f,
						color,
						2
					);
					
					// 2バイト目を読み飛ばし
					++i;
				}
			}
			
			// 位置進行
			dx += width;
		}
	}
}
