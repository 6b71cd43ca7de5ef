package app.evtetra;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

public final class Brand {
    /**
     * Draws a 192x192 source bitmap into an anti-aliased circular cutout.
     * Any other bitmap, or null, is returned unchanged.
     *
     * @param src The source Bitmap.
     * @return The circular Bitmap.
     */
    public static Bitmap shape(final Bitmap src) {
        int square;
        // Checks run left to right and stop at the first failure, so null never reaches getWidth.
        // Only exactly 192x192 bitmaps are reshaped.
        if (src == null || (square = src.getWidth()) != 192 || src.getHeight() != 192)
            return src;

        // A new ARGB_8888 bitmap starts fully transparent, so the corners outside the circle stay
        // clear. The source bitmap is not modified.
        final Bitmap dst = Bitmap.createBitmap(square, square, Bitmap.Config.ARGB_8888);
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        paint.setShader(new BitmapShader(src, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // For 192 px the circle is centred at (96, 96) with radius 96, touching all four edges.
        new Canvas(dst).drawCircle(square / 2f, square / 2f, square / 2f, paint);
        return dst;
    }

}
