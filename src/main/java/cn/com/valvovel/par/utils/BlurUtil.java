/*
 * Box-blurs a bitmap in two passes over an int pixel array, first along rows and then along
 * columns. The result is written into a mutable ARGB copy.
 */
package cn.com.valvovel.par.utils;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * 图片模糊处理
 */
public class BlurUtil {

	/**
	 * 返回模糊后的新图片(水平和垂直两次均值模糊),原图不变
	 * 
	 * @param radius
	 *            模糊半径,小于1时返回原图的副本
	 */
	public static Bitmap fastblur(Context context, Bitmap sentBitmap, int radius) {
		Bitmap bitmap = sentBitmap.copy(Bitmap.Config.ARGB_8888, true);
		if (radius < 1) {
			return bitmap;
		}
		int w = bitmap.getWidth();
		int h = bitmap.getHeight();
		int[] pix = new int[w * h];
		bitmap.getPixels(pix, 0, w, 0, 0, w, h);
		int[] tmp = new int[w * h];
		blur(pix, tmp, w, h, radius, 1, w);
		// The second pass swaps roles: length is the height, lines is the width, and pixels in one
		// column are w apart, so the same routine blurs vertically.
		blur(tmp, pix, h, w, radius, w, 1);
		bitmap.setPixels(pix, 0, w, 0, 0, w, h);
		return bitmap;
	}

	/**
	 * 沿一个方向做均值模糊: 每行lines条, 每条length个像素, 相邻像素间隔step, 相邻行间隔lineStep
	 */
	private static void blur(int[] in, int[] out, int length, int lines,
			int radius, int step, int lineStep) {
		for (int line = 0; line < lines; line++) {
			int base = line * lineStep;
			for (int i = 0; i < length; i++) {
				int a = 0, r = 0, g = 0, b = 0, count = 0;
				// At the edges the window is cut short and averaged over fewer pixels. With radius
				// 2 at i=0 it covers k=0..2, so count is 3 instead of 5.
				int from = Math.max(0, i - radius);
				int to = Math.min(length - 1, i + radius);
				for (int k = from; k <= to; k++) {
					int p = in[base + k * step];
					a += (p >>> 24) & 0xff;
					r += (p >> 16) & 0xff;
					g += (p >> 8) & 0xff;
					b += p & 0xff;
					count++;
				}
				out[base + i * step] = ((a / count) << 24) | ((r / count) << 16)
						| ((g / count) << 8) | (b / count);
			}
		}
	}
}
