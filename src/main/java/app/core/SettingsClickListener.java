/*
 * Click handler for the settings screen; index 0 finishes the activity, and any other index does
 * nothing.
 */
package app.core;

import android.view.View;

import apk.apkvision.games.cod3.SettingsActivity;
import apk.apkvision.games.r.NativeLoader;

/**
 * Click handler bound to one settings activity and index, both final.
 */
public final class SettingsClickListener implements View.OnClickListener {
    public final SettingsActivity activity;
    public final int index;

    static {
        NativeLoader.register(1, SettingsClickListener.class);
    }

    public SettingsClickListener(SettingsActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Unmatched indexes fall through silently, so a new button needs its own case here.
        switch (index) {
            case 0: // done: leaving saves
                activity.finish();
                break;
        }
    }
}
