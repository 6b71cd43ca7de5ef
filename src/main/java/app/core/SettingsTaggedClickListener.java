package app.core;

import android.view.View;

import apk.apkvision.games.cod3.SettingsActivity;
import apk.apkvision.games.r.NativeLoader;

/**
 * Like SettingsClickListener but also carries an untyped tag; all three fields are fixed at
 * construction.
 */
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

    @Override
    public final native void onClick(View view);
}
