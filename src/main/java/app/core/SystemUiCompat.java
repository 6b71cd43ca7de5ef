package app.core;

import android.graphics.Insets;
import android.os.storage.StorageVolume;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowInsetsController;

import java.io.File;

import apk.apkvision.games.r.NativeLoader;

/**
 * Abstract holder of static natives over window, insets and storage volume types; it is used
 * without an instance.
 */
public abstract class SystemUiCompat {

    static {
        NativeLoader.register(10, SystemUiCompat.class);
    }

    public static native int a();

    public static native Insets b(WindowInsets insets, int type);

    public static native WindowInsetsController c(Window window);

    public static native File d(StorageVolume volume);

    public static native void e(WindowInsetsController controller);

    public static native void f(WindowInsetsController controller, int flags);

    public static native boolean g();

    public static native boolean h(WindowInsets insets, int type);

    public static native int i();

    public static native int j();

    public static native int k();

    public static native int l();

    public static native int m();
}
