package apk.apkvision.games.cod3;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import apk.apkvision.games.r.NativeLoader;

public class KeyArtView extends ImageView {
    static {
        NativeLoader.a(35, KeyArtView.class);
    }

    public KeyArtView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // MATRIX scaling places the image by the view's image matrix, not by fitting it to the
        // bounds.
        setScaleType(ScaleType.MATRIX);
    }

    /**
     * Scales the image to fill the view, centred, through the image matrix.
     */
    public final void updateMatrix() {
        Drawable drawable = getDrawable();
        int width = getWidth();
        int height = getHeight();
        if (drawable == null || width <= 0 || height <= 0
            || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return;
        }
        float scale = Math.max(width / (float) drawable.getIntrinsicWidth(),
            height / (float) drawable.getIntrinsicHeight());
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        matrix.postTranslate((width - drawable.getIntrinsicWidth() * scale) / 2f,
            (height - drawable.getIntrinsicHeight() * scale) / 2f);
        setImageMatrix(matrix);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        updateMatrix();
    }

    /**
     * Called from layout whenever the view's bounds are assigned, so size-dependent placement can
     * be recomputed here.
     */
    @Override
    public final boolean setFrame(int left, int top, int right, int bottom) {
        boolean changed = super.setFrame(left, top, right, bottom);
        updateMatrix();
        return changed;
    }

}
