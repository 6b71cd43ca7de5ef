/*
 * Routes launcher taps by index. Index 0 starts the game if the image is ready, or otherwise
 * begins the install unless one is already running. Indexes 1 and 2 open settings and saves as
 * plain activities. Any other index reopens the menu, passing whether the game still needs
 * installing.
 */
package app.core;

import android.content.Intent;
import android.view.View;

import apk.apkvision.games.cod3.LauncherActivity;
import apk.apkvision.games.cod3.SavesActivity;
import apk.apkvision.games.cod3.SettingsActivity;
import apk.apkvision.games.r.NativeLoader;

/**
 * Launcher click handler; the activity and index are fixed here and read by onClick.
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
    public final void onClick(View view) {
        switch (index) {
            case 0: // play, or install the game files first
                // Readiness is checked on every tap rather than cached, so a finished install
                // takes effect without rebuilding the listener.
                if (LauncherActivity.isGameReady(activity.loader.isoFile)) {
                    activity.startGame();
                } else if (!activity.isInstalling) {
                    activity.startInstall();
                }
                break;
            case 1:
                activity.startActivity(new Intent(activity, SettingsActivity.class));
                break;
            case 2:
                activity.startActivity(new Intent(activity, SavesActivity.class));
                break;
            default: // the screen itself: opens the menu again
                activity.showMenu(!LauncherActivity.isGameReady(activity.loader.isoFile));
                break;
        }
    }
}
