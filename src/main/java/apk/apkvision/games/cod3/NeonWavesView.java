package apk.apkvision.games.cod3;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import app.core.WavesAnimatorListener;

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
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        waveAnimator = ValueAnimator.ofFloat(0f, 1f);
        waveAnimator.setDuration(4000);
        waveAnimator.setRepeatCount(ValueAnimator.INFINITE);
        waveAnimator.setInterpolator(new LinearInterpolator());
        waveAnimator.addUpdateListener(new WavesAnimatorListener(this));
        waveAnimator.start();
    }

    /**
     * Draws the outer, middle and inner strokes as sine waves shifted by animationValue; the
     * inner wave's height follows innerFraction.
     */
    @Override
    public final void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        Paint[] paints = {outerPaint, middlePaint, innerPaint};
        float[] amplitudes = {0.12f, 0.08f, 0.3f * innerFraction};
        Path path = new Path();
        for (int k = 0; k < paints.length; k++) {
            path.reset();
            for (int x = 0; x <= width; x += 8) {
                float y = height / 2f + height * amplitudes[k]
                    * (float) Math.sin(2 * Math.PI * (x / (double) width + animationValue) + k);
                if (x == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
            }
            canvas.drawPath(path, paints[k]);
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        if (waveAnimator != null) {
            waveAnimator.end();
            waveAnimator = null;
        }
        super.onDetachedFromWindow();
    }

    public void setInnerFraction(float fraction) {
        innerFraction = fraction;
        invalidate();
    }

}
