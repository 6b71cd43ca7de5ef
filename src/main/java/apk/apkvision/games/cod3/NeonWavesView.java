package apk.apkvision.games.cod3;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import apk.apkvision.games.r.NativeLoader;

public class NeonWavesView extends View {
    static {
        // Assigned here, ahead of the library handoff, so the constructor can read it. A value of
        // 0 is fully transparent, so strokes stay invisible until a color is set.
        DEFAULT_COLOR = 0;
        NativeLoader.a(37, NeonWavesView.class);
        _n0();
    }

    private static native void _n0();

    public static final int DEFAULT_COLOR;

    public final Paint innerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint middlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint outerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ValueAnimator waveAnimator;
    /**
     * Starts at 0.2 until setInnerFraction changes it.
     */
    public float innerFraction = 0.2f;
    public float animationValue;

    public NeonWavesView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Stroke widths are in dp scaled by screen density. At density 2.0 they become 5, 16 and
        // 36 px.
        float d = getResources().getDisplayMetrics().density;

        innerPaint.setStyle(Paint.Style.STROKE);
        innerPaint.setStrokeWidth(2.5f * d);
        innerPaint.setColor(DEFAULT_COLOR);

        middlePaint.setStyle(Paint.Style.STROKE);
        middlePaint.setStrokeWidth(8f * d);
        middlePaint.setColor(DEFAULT_COLOR);

        outerPaint.setStyle(Paint.Style.STROKE);
        outerPaint.setStrokeWidth(18f * d);
        outerPaint.setColor(DEFAULT_COLOR);
    }

    @Override
    public final native void onAttachedToWindow();

    @Override
    public final native void onDraw(Canvas canvas);

    @Override
    public final native void onDetachedFromWindow();

    public native void setInnerFraction(float fraction);

}
