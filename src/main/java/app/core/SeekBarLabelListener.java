/*
 * Mirrors a seek bar's integer position into a text label. It moves the decimal point by precision
 * places, so an integer bar can show fractional values.
 */
package app.core;

import android.widget.SeekBar;
import android.widget.TextView;

import apk.apkvision.games.r.NativeLoader;

/**
 * Seek bar listener holding the label to update and a precision value; all three callbacks are
 * here.
 */
public final class SeekBarLabelListener implements SeekBar.OnSeekBarChangeListener {
    public final TextView label;
    public final int precision;

    static {
        NativeLoader.register(4, SeekBarLabelListener.class);
    }

    public SeekBarLabelListener(TextView label, int precision) {
        this.label = label;
        this.precision = precision;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // For example, precision 2 and progress 150 give 1.50. A precision of 0 or less shows the
        // raw integer.
        label.setText(precision > 0
            ? String.format(java.util.Locale.US, "%." + precision + "f", progress / Math.pow(10, precision))
            : String.valueOf(progress));
    }

    /**
     * Left empty, because the label already follows every change, including drags, through
     * onProgressChanged.
     */
    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
