/*
 * Cycles one settings row through a fixed list of int choices on each tap. It stores the pick in
 * the activity's currentValues at the row index and relabels the button.
 */
package app.core;

import android.view.View;
import android.widget.Button;

import apk.apkvision.games.cod3.SettingsActivity;
import apk.apkvision.games.r.NativeLoader;

import java.text.ChoiceFormat;

public final class SettingsTaggedClickListener implements View.OnClickListener {
    public final SettingsActivity activity;
    public final Object tag;
    public final int index;

    static {
        NativeLoader.register(3, SettingsTaggedClickListener.class);
    }

    public SettingsTaggedClickListener(SettingsActivity activity, Object tag, int index) {
        this.index = index;
        this.activity = activity;
        this.tag = tag;
    }

    /**
     * Steps row index to the next of its choices (the tag); the button's own tag is the label
     * format.
     */
    @Override
    public final void onClick(View view) {
        int[] choices = (int[]) tag;
        // If the current value matches no choice, next stays 0 and the first choice is used. With
        // duplicate choices, the last match wins. The array must not be empty.
        int next = 0;
        for (int i = 0; i < choices.length; i++) {
            if (choices[i] == activity.currentValues[index]) {
                // Wraps to the start after the last choice: with choices {1, 2, 4} and current
                // value 4, the result is 1.
                next = (i + 1) % choices.length;
            }
        }
        activity.currentValues[index] = choices[next];
        ((Button) view).setText(new ChoiceFormat((String) view.getTag()).format(choices[next]));
    }
}
