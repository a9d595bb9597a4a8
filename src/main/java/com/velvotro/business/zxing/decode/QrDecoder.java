/*
 * Static zxing helpers for scanning: buildHints makes reader hints, decodeFrame decodes one camera
 * frame, decodeFile decodes a stored image, and normalize repairs misread text. ScanHandler builds
 * one reader from buildHints and passes it to decodeFrame for every frame, and decodeFrame resets
 * it after each attempt. decodeFile makes its own reader with the same default formats plus
 * TRY_HARDER. Both decoders return null rather than throwing when no code is read.
 */
package com.velvotro.business.zxing.decode;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.nio.charset.Charset;
import java.util.Collection;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;

/**
 * Decodes QR and bar codes from camera frames and image files with zxing.
 */
public class QrDecoder {

    /**
     * Largest side, in pixels, that decodeFile accepts before it doubles the sample size again.
     */
    private static final int MAX_IMAGE_SIDE = 1024;

    public static Map<DecodeHintType, Object> buildHints(Collection<BarcodeFormat> formats, String characterSet) {
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        // A null or empty format list falls back to a default set of 2D and 1D formats, so the
        // reader always gets a format hint.
        if (formats == null || formats.isEmpty()) {
            formats = EnumSet.of(BarcodeFormat.QR_CODE, BarcodeFormat.DATA_MATRIX, BarcodeFormat.EAN_13,
                    BarcodeFormat.EAN_8, BarcodeFormat.UPC_A, BarcodeFormat.UPC_E, BarcodeFormat.CODE_128,
                    BarcodeFormat.CODE_39, BarcodeFormat.ITF);
        }
        hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        // CHARACTER_SET is put only when one is given; otherwise zxing chooses the charset itself.
        if (characterSet != null) {
            hints.put(DecodeHintType.CHARACTER_SET, characterSet);
        }
        return hints;
    }

    /**
     * Decodes one NV21 camera frame, or returns null when no code is found.
     */
    public static Result decodeFrame(MultiFormatReader reader, byte[] data, int width, int height) {
        // the preview is shown turned by 90 degrees, so the frame is turned the same way
        byte[] rotated = new byte[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Rotates clockwise by 90 degrees. Source pixel (x, y) lands at row x, column
                // height-1-y of a frame that is height wide and width tall. For a 4x2 frame, pixel
                // x=0, y=0 goes to index 0*2+2-0-1 = 1, the top-right of the new 2-wide frame.
                // Only the first width*height bytes, the NV21 luminance plane, are copied, and the
                // chroma bytes are ignored.
                rotated[x * height + height - y - 1] = data[x + y * width];
            }
        }
        // Width and height are swapped to match the rotated buffer, and the crop covers the whole
        // frame.
        LuminanceSource source = new PlanarYUVLuminanceSource(rotated, height, width, 0, 0, height, width, false);
        try {
            return reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (Exception e) {
            // Any exception counts as no code found, not just NotFoundException.
            return null;
        } finally {
            // Resetting after every attempt means each frame starts from a clean reader state that
            // keeps the same hints.
            reader.reset();
        }
    }

    /**
     * Decodes the image file at path, or returns null when it holds no code.
     */
    public static Result decodeFile(String path) {
        if (path == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the image size and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Doubles the sample size until both sides fit. For a 4000x3000 photo, 4000/2 is still too
        // big, but 4000/4 = 1000 fits, so sample 4 gives about 1000x750 pixels.
        while (options.outWidth / sample > MAX_IMAGE_SIDE || options.outHeight / sample > MAX_IMAGE_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        // The pixels are copied out first, so the bitmap can be recycled before decoding.
        bitmap.recycle();
        Map<DecodeHintType, Object> hints = buildHints(null, null);
        // TRY_HARDER makes zxing search more thoroughly at the cost of speed, which suits a single
        // still image.
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        MultiFormatReader reader = new MultiFormatReader();
        reader.setHints(hints);
        try {
            return reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels))));
        } catch (NotFoundException e) {
            return null;
        }
    }

    /**
     * Text that zxing read as ISO-8859-1 but that is really UTF-8 is turned back into UTF-8.
     */
    public static String normalize(String text) {
        if (text == null) {
            return null;
        }
        Charset latin1 = Charset.forName("ISO-8859-1");
        // Text with any character outside ISO-8859-1 cannot have come from this misreading and is
        // returned unchanged.
        if (!latin1.newEncoder().canEncode(text)) {
            return text;
        }
        byte[] bytes = text.getBytes(latin1);
        boolean high = false;
        for (byte b : bytes) {
            // Plain ASCII reads the same in both charsets, so the text is kept unless some byte
            // has its high bit set.
            if ((b & 0x80) != 0) {
                high = true;
                break;
            }
        }
        if (!high) {
            return text;
        }
        String utf8 = new String(bytes, Charset.forName("UTF-8"));
        // Bytes that are not valid UTF-8 decode to U+FFFD, and then the original text is kept. For
        // example, the two chars Ã© give bytes C3 A9, which decode to é.
        return utf8.indexOf('\uFFFD') >= 0 ? text : utf8;
    }
}
