package app.core;

import android.animation.ValueAnimator;

import apk.apkvision.games.cod3.NeonWavesView;
import apk.apkvision.games.r.NativeLoader;

/**
 * Called on every animation frame, so the handler runs at the animator's frame rate.
 */
public final class WavesAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final NeonWavesView view;

    static {
        NativeLoader.register(26, WavesAnimatorListener.class);
    }

    public WavesAnimatorListener(NeonWavesView view) {
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        view.animationValue = (Float) animation.getAnimatedValue();
        view.invalidate();
    }
}
