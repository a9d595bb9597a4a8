/*
 * Copies the bitmap to a mutable ARGB_8888 bitmap and blurs its pixel array in three rounds. Each
 * round blurs the rows from pixels into buffer, then the columns from buffer back into pixels, so
 * the result always ends in pixels and is written back once. Repeating a box blur three times
 * gives a smoother, Gaussian-like falloff.
 */
package com.velvotro.browser.common.ui;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Returns a blurred copy of a bitmap, made with a few passes of a horizontal and vertical box blur.
 */
public class FastBlur {

    public static Bitmap blur(Context context, Bitmap source, int radius) {
        // A null source, or a radius below 1, is returned as it is, without a copy.
        if (source == null || radius < 1) {
            return source;
        }
        Bitmap bitmap = source.copy(Bitmap.Config.ARGB_8888, true);
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        int[] buffer = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        for (int pass = 0; pass < 3; pass++) {
            boxBlur(pixels, buffer, w, h, radius, true);
            boxBlur(buffer, pixels, w, h, radius, false);
        }
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    private static void boxBlur(int[] in, int[] out, int w, int h, int radius, boolean horizontal) {
        // The same code blurs rows or columns; index maps a (line, position) pair into the
        // row-major array either way.
        int lines = horizontal ? h : w;
        int length = horizontal ? w : h;
        for (int line = 0; line < lines; line++) {
            int a = 0, r = 0, g = 0, b = 0;
            // Seeds the running sums with the window around position 0. Positions outside the line
            // repeat the edge pixel through clamp.
            for (int i = -radius; i <= radius; i++) {
                int p = in[index(line, clamp(i, length), w, horizontal)];
                a += p >>> 24; r += (p >> 16) & 0xff; g += (p >> 8) & 0xff; b += p & 0xff;
            }
            // Width of the window: radius 2 averages 5 pixels. Integer division truncates each
            // channel.
            int div = radius * 2 + 1;
            for (int i = 0; i < length; i++) {
                out[index(line, i, w, horizontal)] = ((a / div) << 24) | ((r / div) << 16) | ((g / div) << 8) | (b / div);
                // Slides the window one step, dropping the pixel that leaves on the left and
                // adding the one that enters on the right, so each step costs the same whatever
                // the radius.
                int pOut = in[index(line, clamp(i - radius, length), w, horizontal)];
                int pIn = in[index(line, clamp(i + radius + 1, length), w, horizontal)];
                a += (pIn >>> 24) - (pOut >>> 24);
                r += ((pIn >> 16) & 0xff) - ((pOut >> 16) & 0xff);
                g += ((pIn >> 8) & 0xff) - ((pOut >> 8) & 0xff);
                b += (pIn & 0xff) - (pOut & 0xff);
            }
        }
    }

    private static int clamp(int i, int length) {
        return i < 0 ? 0 : (i >= length ? length - 1 : i);
    }

    private static int index(int line, int i, int w, boolean horizontal) {
        return horizontal ? line * w + i : i * w + line;
    }
}
