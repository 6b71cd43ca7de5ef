package app.core;

import android.view.View;

import apk.apkvision.games.cod3.LauncherActivity;
import apk.apkvision.games.r.NativeLoader;

/**
 * Launcher click handler; the activity and index are fixed here and read by the native onClick.
 */
public final class LauncherClickListener implements View.OnClickListener {
    public final LauncherActivity activity;
    public final int index;

    static {
        NativeLoader.register(24, LauncherClickListener.class);
    }

    public LauncherClickListener(LauncherActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final native void onClick(View view);
}
