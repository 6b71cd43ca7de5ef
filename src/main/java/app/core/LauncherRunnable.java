/*
 * Polls the launcher during an install. Each run refreshes the screen and reposts itself every 500
 * ms while isInstalling is set, and stops once the flag clears.
 */
package app.core;

import apk.apkvision.games.cod3.LauncherActivity;
import apk.apkvision.games.r.NativeLoader;

/**
 * Runnable bound to one launcher activity; run refreshes its screen.
 */
public final class LauncherRunnable implements Runnable {
    public final LauncherActivity activity;

    static {
        NativeLoader.register(25, LauncherRunnable.class);
    }

    public LauncherRunnable(LauncherActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.refresh();
        if (activity.isInstalling) {
            // The same instance is reposted, so only one polling chain runs per runnable.
            activity.mainHandler.postDelayed(this, 500);
        }
    }
}
