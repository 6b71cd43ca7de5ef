package apk.apkvision.games.cod3;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import apk.apkvision.games.r.NativeLoader;
import app.core.GameDownloader;
import app.evtetra.Brand;

import java.io.IOException;

/**
 * Each class in this package hands itself to the native library in its static block. Its Java
 * methods are no longer declared native.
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

    private static final String CHANNEL = "install";
    private static final int NOTIFICATION_ID = 1;

    /**
     * Runs on the worker thread: installs the bundled game image, then stops the service. A
     * failed install leaves the loader reset, with no partial file.
     */
    public static void install(DownloadService service) {
        GameDownloader loader = GameDownloader.getInstance(service);
        try {
            loader.downloadWithRetry(GameDownloader.getBundledUrl());
        } catch (IOException e) {
            Log.e("AV-COD3", "Install failed", e);
            loader.reset();
        }
        service.mainHandler.post(service::stopSelf);
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        notificationManager = getSystemService(NotificationManager.class);
        notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL,
            getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
        startForeground(NOTIFICATION_ID, buildNotification());
        Thread worker = new Thread(() -> install(this));
        worker.start();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (worker.isAlive()) {
                    notificationManager.notify(NOTIFICATION_ID, buildNotification());
                    mainHandler.postDelayed(this, 1000);
                }
            }
        });
        return START_NOT_STICKY;
    }

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public final void onDestroy() {
        GameDownloader.getInstance(this).cancelled = true;
        super.onDestroy();
    }

    /**
     * The install's notification: the app's name, its progress and the round app icon.
     */
    public final Notification buildNotification() {
        int percent = GameDownloader.getInstance(this).getProgressPercent();
        return new Notification.Builder(this, CHANNEL)
            .setContentTitle(getString(R.string.app_name))
            .setContentText(getString(R.string.notification_progress, percent))
            .setSmallIcon(R.drawable.ic_launcher)
            .setLargeIcon(Brand.shape(BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher)))
            .setProgress(100, percent, false)
            .setOngoing(true)
            .build();
    }

}
