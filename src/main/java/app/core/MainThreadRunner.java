/*
 * Shows one alert at a time for the game activity. showDialog posts to a main-looper handler, so
 * it may be called from any thread. The busy flag drops requests that arrive while a dialog is up.
 * Loading the class registers it with NativeLoader and runs its native initializer.
 */
package app.core;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;

import apk.apkvision.games.cod3.GameActivity;
import apk.apkvision.games.r.NativeLoader;

public final class MainThreadRunner {
    public static final byte[] BYTE_TABLE = null;
    public static final long[] LONG_TABLE = null;
    public final GameActivity activity;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public volatile boolean busy;

    static {
        NativeLoader.register(22, MainThreadRunner.class);
        _n0();
    }

    public MainThreadRunner(GameActivity context) {
        activity = context;
    }

    private static native void _n0();

    /**
     * Shows a dialog on the main thread, unless one is showing, and runs action once it closes.
     */
    public final void showDialog(String title, String message, Runnable action) {
        handler.post(() -> {
            // A dropped request's action never runs.
            if (busy) {
                return;
            }
            busy = true;
            new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .setOnDismissListener(dialog -> {
                    // Cleared before the action runs, so the action may itself show the next
                    // dialog.
                    busy = false;
                    if (action != null) {
                        action.run();
                    }
                })
                .show();
        });
    }
}
