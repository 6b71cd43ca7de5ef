package apk.apkvision.games.cod3;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import apk.apkvision.games.r.NativeLoader;

/**
 * Each class in this package hands itself to the native library in its static block. Its Java
 * methods, other than fields and constructors, are declared native.
 */
public class DownloadService extends Service {
    static {
        // Referencing NativeLoader first runs its static block, so the library is loaded before
        // any native method here can be called.
        NativeLoader.a(33, DownloadService.class);
    }

    public static final int DEFAULT_FLAGS = 0;

    public NotificationManager notificationManager;
    /**
     * Bound to the main looper, so posted work runs on the UI thread whichever thread posts it.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static native void a(DownloadService service);

    @Override
    public final native int onStartCommand(Intent intent, int flags, int code);

    @Override
    public final native IBinder onBind(Intent intent);

    @Override
    public final native void onDestroy();

    public final native Notification b();

}
