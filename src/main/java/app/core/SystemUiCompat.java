/*
 * Static wrappers over window-insets calls added in Android 11 (API 30), so callers should reach
 * them only on that level or newer. hideSystemBars chains three of them: get the window's insets
 * controller, make bars reappear transiently on swipe, then hide the system bars. The class
 * registers with NativeLoader under id 10 when first loaded.
 */
package app.core;

import android.graphics.Insets;
import android.os.storage.StorageVolume;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowInsetsController;

import java.io.File;

import apk.apkvision.games.r.NativeLoader;

public abstract class SystemUiCompat {

    static {
        NativeLoader.register(10, SystemUiCompat.class);
    }

    public static int systemBars() {
        return WindowInsets.Type.systemBars();
    }

    public static native Insets b(WindowInsets insets, int type);

    public static WindowInsetsController getInsetsController(Window window) {
        return window.getInsetsController();
    }

    public static native File d(StorageVolume volume);

    public static void showBarsBySwipe(WindowInsetsController controller) {
        controller.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
    }

    public static void hide(WindowInsetsController controller, int types) {
        controller.hide(types);
    }

    public static native boolean g();

    public static native boolean h(WindowInsets insets, int type);

    public static native int i();

    public static native int j();

    public static native int k();

    public static native int l();

    public static native int m();

    /**
     * Hides the system bars until a swipe brings them back.
     */
    public static void hideSystemBars(Window window) {
        WindowInsetsController controller = getInsetsController(window);
        // The behavior is set before hiding, so the bars are already swipe-transient from the
        // moment they disappear.
        showBarsBySwipe(controller);
        hide(controller, systemBars());
    }
}
