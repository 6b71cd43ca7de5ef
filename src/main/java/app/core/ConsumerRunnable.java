/*
 * Carries out one pause-menu choice for the game activity held by a GameActivityConsumer, which
 * posts this runnable to a handler. Index 0 closes the pause menu. Indexes 1 and 2 open the saves
 * and settings screens for a result, with request codes 1 and 2. Any other value finishes the
 * activity.
 */
package app.core;

import android.content.Intent;

import apk.apkvision.games.cod3.GameActivity;
import apk.apkvision.games.cod3.SavesActivity;
import apk.apkvision.games.cod3.SettingsActivity;
import apk.apkvision.games.r.NativeLoader;

public final class ConsumerRunnable implements Runnable {
    public final GameActivityConsumer consumer;
    public final int index;

    static {
        NativeLoader.register(16, ConsumerRunnable.class);
    }

    public ConsumerRunnable(GameActivityConsumer consumer, int index) {
        this.index = index;
        this.consumer = consumer;
    }

    @Override
    public final void run() {
        GameActivity activity = consumer.activity;
        switch (index) {
            case 0: // resume
                activity.closePauseMenu();
                break;
            case 1:
                activity.startActivityForResult(new Intent(activity, SavesActivity.class), 1);
                break;
            case 2:
                activity.startActivityForResult(new Intent(activity, SettingsActivity.class), 2);
                break;
            // Negative and out-of-range indexes land here too, so a stray value ends the activity.
            default: // quit
                activity.finish();
                break;
        }
    }
}
