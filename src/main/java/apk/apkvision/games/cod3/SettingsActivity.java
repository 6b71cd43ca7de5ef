package apk.apkvision.games.cod3;

import app.core.SettingsStore;

import android.app.Activity;
import android.os.Bundle;

import apk.apkvision.games.r.NativeLoader;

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

    public final native void a(int index, int value, int min, int max, int step);

    public final native void b();

    public final native void c(int index, int[] choices, String format, int selected);

    @Override
    public final native void onCreate(Bundle savedInstanceState);

    @Override
    public final native void onWindowFocusChanged(boolean hasFocus);

    @Override
    public final native void onPause();

}
