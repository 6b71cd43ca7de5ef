package apk.apkvision.games.r;

import android.content.Context;

import app.evtetra.Guard;

public final class EnvironmentChecker {
    static {
        NativeLoader.a(41, EnvironmentChecker.class);
        _n0();
    }

    public static native String b(int status);

    private static native void _n0();

    /**
     * Only static members, so instances are never needed.
     */
    private EnvironmentChecker() {
    }

    /**
     * Returns Guard.check's result unchanged.
     */
    public static boolean isAllowed(final Context ctx) {
        return Guard.check(ctx);
    }

    public static native boolean c(final Context ctx);
}
