package apk.apkvision.games.cod3;

import app.core.SettingsStore;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import apk.apkvision.games.r.NativeLoader;
import app.core.SeekBarLabelListener;
import app.core.SettingsClickListener;
import app.core.SettingsTaggedClickListener;
import app.core.SystemUiCompat;

import java.text.ChoiceFormat;

public class SettingsActivity extends Activity {
    static {
        NativeLoader.a(39, SettingsActivity.class);
        _n0();
    }

    private static native void _n0();

    /**
     * All four arrays are null as declared. Because they are final, they cannot be replaced after
     * class initialisation.
     */
    public static final String[] LABELS = null;
    public static final int[] DEFAULT_VALUES = null;
    public static final int[] MIN_VALUES = null;
    public static final int[] MAX_VALUES = null;

    public SettingsStore prefs;
    /**
     * Starts null.
     */
    public int[] currentValues;

    /**
     * Adds a slider row for entry index; its seek bar is tagged with the index.
     */
    public final void addSlider(int index, int value, int min, int max, int step) {
        ViewGroup rows = findViewById(R.id.settings_rows);
        View row = getLayoutInflater().inflate(R.layout.settings_slider_row, rows, false);
        ((TextView) row.findViewById(R.id.settings_label)).setText(keys()[index]);
        TextView valueView = row.findViewById(R.id.settings_value);
        SeekBar slider = row.findViewById(R.id.settings_slider);
        slider.setTag(index);
        slider.setMin(min);
        slider.setMax(max);
        slider.setKeyProgressIncrement(step);
        slider.setOnSeekBarChangeListener(new SeekBarLabelListener(valueView, 0));
        slider.setProgress(value);
        valueView.setText(String.valueOf(value));
        rows.addView(row);
    }

    /**
     * Takes the sliders' values into currentValues and writes every row through prefs.
     */
    public final void saveValues() {
        String[] keys = keys();
        View rows = findViewById(R.id.settings_rows);
        for (int i = 0; i < keys.length; i++) {
            SeekBar slider = rows.findViewWithTag(i);
            if (slider != null) {
                currentValues[i] = slider.getProgress();
                prefs.putInt(keys[i], currentValues[i]);
            } else if (isSwitch(prefs.values.get(keys[i]))) {
                prefs.putBoolean(keys[i], currentValues[i] != 0);
            }
        }
    }

    /**
     * Adds a choice row for entry index; its button steps through choices, labelled by format (a
     * ChoiceFormat pattern).
     */
    public final void addChoice(int index, int[] choices, String format, int selected) {
        ViewGroup rows = findViewById(R.id.settings_rows);
        View row = getLayoutInflater().inflate(R.layout.settings_choice_row, rows, false);
        ((TextView) row.findViewById(R.id.settings_label)).setText(keys()[index]);
        Button choice = row.findViewById(R.id.settings_choice);
        choice.setTag(format);
        choice.setText(new ChoiceFormat(format).format(choices[selected]));
        choice.setOnClickListener(new SettingsTaggedClickListener(this, choices, index));
        currentValues[index] = choices[selected];
        rows.addView(row);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        findViewById(R.id.settings_done).setOnClickListener(new SettingsClickListener(this, 0));
        prefs = new SettingsStore(this);
        String[] keys = keys();
        currentValues = new int[keys.length];
        for (int i = 0; i < keys.length; i++) {
            String value = prefs.values.get(keys[i]);
            if (isSwitch(value)) {
                addChoice(i, new int[] {0, 1}, getString(R.string.settings_switch), prefs.getBoolean(keys[i], false) ? 1 : 0);
            } else if (value.matches("-?\\d+")) {
                currentValues[i] = prefs.getInt(keys[i], 0);
                addSlider(i, currentValues[i], Math.min(0, currentValues[i]), Math.max(100, 2 * currentValues[i]), 1);
            }
        }
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            SystemUiCompat.hideSystemBars(getWindow());
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        saveValues();
    }

    private String[] keys() {
        return prefs.values.keySet().toArray(new String[0]);
    }

    private static boolean isSwitch(String value) {
        return "true".equals(value) || "false".equals(value);
    }

}
