/*
 * Registers with NativeLoader under id 5 and runs its native initializer when the class first
 * loads.
 */
package app.core;

import apk.apkvision.games.r.NativeLoader;

public abstract class NativeBootstrap {
    static {
        NativeLoader.register(5, NativeBootstrap.class);
        _n0();
    }

    private static native void _n0();
}
