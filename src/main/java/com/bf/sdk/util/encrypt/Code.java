/*
 * Draws a 120 by 48 image of four random characters in random dark colours, crosses it with four
 * random lines, and remembers the characters. The form can then compare user input with getCode.
 * One shared instance holds the latest code, and each createBitmap replaces it.
 */
package com.bf.sdk.util.encrypt;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.Random;

/**
 * 图形验证码
 */
public class Code {

	private static final char[] CHARS = "23456789abcdefghjkmnpqrstuvwxyzABCDEFGHJKLMNPQRSTUVWXYZ".toCharArray();
	private static final int WIDTH = 120;
	private static final int HEIGHT = 48;
	private static final int LENGTH = 4;
	private static final int LINES = 4;

	private static Code instance;
	private Random random = new Random();
	private String code;

	public static Code getInstance() {
		if (instance == null) {
			instance = new Code();
		}
		return instance;
	}

	/**
	 * @Description: 生成一张新的验证码图片
	 */
	public Bitmap createBitmap() {
		Bitmap bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		canvas.drawColor(Color.WHITE);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setTextSize(HEIGHT * 2 / 3);
		code = "";
		for (int i = 0; i < LENGTH; i++) {
			paint.setColor(randomColor());
			code += CHARS[random.nextInt(CHARS.length)];
			// After the append, code has i + 1 characters, so substring(i) is just the new one. It
			// is drawn at x = 30 * i + 6 (6, 36, 66, 96) and at a baseline of 33 to 38.
			canvas.drawText(code.substring(i),
					WIDTH * i / LENGTH + 6, HEIGHT * 3 / 4 + random.nextInt(6) - 3, paint);
		}
		paint.setStrokeWidth(2);
		for (int i = 0; i < LINES; i++) {
			paint.setColor(randomColor());
			canvas.drawLine(random.nextInt(WIDTH), random.nextInt(HEIGHT),
					random.nextInt(WIDTH), random.nextInt(HEIGHT), paint);
		}
		return bitmap;
	}

	/**
	 * @Description: 最近一张验证码图片上的字符
	 */
	public String getCode() {
		// Null until createBitmap has run once.
		return code;
	}

	private int randomColor() {
		// Each channel is below 160, so characters and lines stay darker than the white
		// background.
		return Color.rgb(random.nextInt(160), random.nextInt(160), random.nextInt(160));
	}
}
