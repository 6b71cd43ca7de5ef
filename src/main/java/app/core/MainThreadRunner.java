package app.core;

import android.os.Handler;
import android.os.Looper;

import apk.apkvision.games.cod3.GameActivity;
import apk.apkvision.games.r.NativeLoader;

public final class MainThreadRunner {
    public static final byte[] BYTE_TABLE = null;
    public static final long[] LONG_TABLE = null;
    public final GameActivity activity;
    /**
     * Built on the main looper, so posted work runs on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Volatile so a change made on one thread is visible on others.
     */
    public volatile boolean busy;

    static {
        NativeLoader.register(22, MainThreadRunner.class);
        _n0();
    }

    public MainThreadRunner(GameActivity context) {
        activity = context;
    }

    private static native void _n0();

    public final native void a(String key, String value, Runnable action);
}
