package app.evtetra;

import static org.robolectric.Shadows.shadowOf;

import android.content.res.ApkAssets;
import android.content.res.AssetManager;
import android.os.Looper;
import android.view.InputDevice;
import android.view.MotionEvent;

import app.core.GameDownloader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Arrays;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.robolectric.RuntimeEnvironment;

/**
 * Puts the shared state back between tests, and brings the tests' own game images.
 */
public final class TestSupport {
    private TestSupport() {
    }

    public static void reset() {
        synchronized (CacheStore.class) {
            CacheStore.ready = false;
            CacheStore.preparing = false;
            CacheStore.errorMessage = null;
            CacheStore.progressPercent = 0;
        }
        Entry.launchHandled = true;
        GameDownloader.instance = null;
    }

    public static void setPrepared() {
        synchronized (CacheStore.class) {
            CacheStore.ready = true;
        }
    }

    /** Lets the preparation thread finish and the main thread take its notices. */
    public static void finishPreparation() throws InterruptedException {
        for (int i = 0; i < 500 && isPreparing(); i++) {
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean isPreparing() {
        synchronized (CacheStore.class) {
            return CacheStore.preparing;
        }
    }

    /** Adds an APK to the app's assets that holds a game image of the given bytes. */
    public static void bundleImage(byte[] image) throws IOException {
        File apk = File.createTempFile("image", ".apk");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            zip.putNextEntry(new ZipEntry("assets/" + CacheStore.ASSET));
            zip.write(image);
            zip.closeEntry();
        }
        AssetManager assets = RuntimeEnvironment.getApplication().getAssets();
        ApkAssets[] current = assets.getApkAssets();
        ApkAssets[] more = Arrays.copyOf(current, current.length + 1);
        more[current.length] = ApkAssets.loadFromPath(apk.getPath());
        assets.setApkAssets(more, true);
    }

    /** Puts an installed image of the game's minimum size in place, as a sparse file. */
    public static File installImage() throws IOException {
        File iso = new File(RuntimeEnvironment.getApplication().getFilesDir(), "game/cod3.iso");
        iso.getParentFile().mkdirs();
        try (RandomAccessFile file = new RandomAccessFile(iso, "rw")) {
            file.setLength(64L * 1024 * 1024);
        }
        return iso;
    }

    /** A joystick's move from the given device, with its stick's x and y and the hat's x. */
    public static MotionEvent joystickMotion(int deviceId, float x, float y, float hatX) {
        MotionEvent.PointerProperties pointer = new MotionEvent.PointerProperties();
        MotionEvent.PointerCoords coords = new MotionEvent.PointerCoords();
        coords.setAxisValue(MotionEvent.AXIS_X, x);
        coords.setAxisValue(MotionEvent.AXIS_Y, y);
        coords.setAxisValue(MotionEvent.AXIS_HAT_X, hatX);
        return MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 1, new MotionEvent.PointerProperties[] {pointer},
            new MotionEvent.PointerCoords[] {coords}, 0, 0, 1f, 1f, deviceId, 0, InputDevice.SOURCE_JOYSTICK, 0);
    }
}
