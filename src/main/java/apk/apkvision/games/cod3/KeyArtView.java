package apk.apkvision.games.cod3;

import android.content.Context;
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

    public final native void a();

    @Override
    public native void setImageDrawable(Drawable drawable);

    /**
     * Called from layout whenever the view's bounds are assigned, so size-dependent placement can
     * be recomputed here.
     */
    @Override
    public final native boolean setFrame(int left, int top, int right, int bottom);

}
