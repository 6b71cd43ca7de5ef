/*
 * Manages the game disc image in a game folder under the app's files dir, as a process-wide
 * singleton whose volatile fields let other threads read state and progress. The constructor picks
 * the starting state from disk. A complete image of at least the minimum size means ready. A
 * leftover part file means partial, and its size, total and resumable flag are restored from the
 * download preferences. downloadWithRetry is the install entry point: it installs the bundled copy
 * and returns, and wraps that in a backoff loop for IOException. finishPartialDownload promotes a
 * part file to the image, and reset discards the part file and its metadata.
 */
package app.core;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;

import java.io.File;
import java.net.HttpURLConnection;
import java.util.Locale;

import app.evtetra.CacheStore;

public final class GameDownloader {

    /**
     * State codes held in state; isDownloading counts both 2 and 3 as active.
     */
    static final int S_IDLE = 1;
    static final int S_DOWNLOADING = 2;
    static final int S_NEGOTIATING = 3;
    static final int S_PARTIAL = 4;
    static final int S_READY = 5;

    /**
     * Set as both total and downloaded size after a bundled install, so getProgressPercent then
     * returns 100.
     */
    private static final long ISO_SIZE_BYTES = 4251910144L;
    /**
     * Number of retries after the first failure. The counter reaches 6 on the sixth failure, and
     * the seventh failure is rethrown.
     */
    private static final int MAX_RETRIES = 6;
    private static final long ONE_GB = 1024L * 1024L * 1024L;
    public static final String USER_AGENT = "COD3-Android/1.0";
    /**
     * 64 MiB (64 × 1024 × 1024). The constructor deletes an image smaller than this, and
     * finishPartialDownload refuses a part file smaller than this.
     */
    public static final long CACHE_MIN_SIZE = 67108864L;

    public final Context context;
    public final File gameDir;
    public final File isoFile;
    public final File partFile;
    public final SharedPreferences prefs;

    /**
     * These fields have no lock, so a reader on another thread may see values written at slightly
     * different moments.
     */
    public volatile int state = S_IDLE;
    public volatile long downloadedBytes;
    public volatile long totalBytes;
    public volatile String etag = "";
    public volatile boolean cancelled;
    public volatile boolean paused;
    public volatile double progress;
    public volatile int attempt;
    public volatile boolean resumable = true;

    /**
     * Created lazily by getInstance, which is synchronized so two threads cannot each build an
     * instance.
     */
    public static GameDownloader instance;

    public GameDownloader(Context ctx) {
        context = ctx;
        prefs = ctx.getSharedPreferences("download", Context.MODE_PRIVATE);
        gameDir = new File(ctx.getFilesDir(), "game");
        isoFile = new File(gameDir, "cod3.iso");
        partFile = new File(gameDir, "cod3.iso.part");

        // The undersized image is deleted first, so the checks below fall through to the part file
        // or leave the state idle.
        if (isoFile.exists() && isoFile.length() < CACHE_MIN_SIZE) {
            isoFile.delete();
        }
        if (isoFile.exists()) {
            state = S_READY;
        } else if (partFile.exists()) {
            state = S_PARTIAL;
            downloadedBytes = partFile.length();
            // Returns 0 when no total was saved; getProgressPercent then reports 0.
            totalBytes = prefs.getLong("total", 0);
            resumable = prefs.getBoolean("resumable", true);
        }
    }

    public static synchronized GameDownloader getInstance(ContextWrapper wrapper) {
        if (instance == null) {
            // The application context is stored rather than the wrapper, so the long-lived
            // singleton does not hold an activity.
            instance = new GameDownloader(wrapper.getApplicationContext());
        }
        return instance;
    }

    /**
     * Runs CacheStore's install on the calling thread, then sets both sizes equal, so the progress
     * reads 100% and the state is ready.
     */
    public void installBundled(String url) {
        CacheStore.installBlocking(context);
        totalBytes = ISO_SIZE_BYTES;
        downloadedBytes = ISO_SIZE_BYTES;
        progress = 0;
        etag = "";
        state = S_READY;
    }

    /**
     * Deletes the part file and its saved metadata and returns to idle. A complete image, if one
     * exists, is left in place.
     */
    public void reset() {
        partFile.delete();
        prefs.edit().remove("total").remove("etag").remove("resumable").apply();
        totalBytes = 0;
        downloadedBytes = 0;
        progress = 0;
        etag = "";
        state = S_IDLE;
    }

    public void downloadWithRetry(String bundled) throws CancelledException, java.io.IOException {
        gameDir.mkdirs();
        int tries = 0;
        for (;;) {
            try {
                // installBundled declares no IOException; this never runs but keeps the retry handler below
                if (false) {
                    throw (java.io.IOException) null;
                }
                installBundled(bundled);
                return;
            } catch (java.io.IOException e) {
                if (cancelled) throw new CancelledException();
                // PermanentException failures are rethrown at once and never retried.
                if (tries >= MAX_RETRIES || e instanceof PermanentException) throw e;
                attempt = ++tries;
                progress = 0;
                // Exponential backoff capped at 20 s: tries 1 to 6 wait 2, 4, 8, 16, 20 and 20
                // seconds.
                long wait = Math.min(2000L << (tries - 1), 20000L);
                long waited = 0;
                // Sleeps in 200 ms steps so a cancel is noticed within one step. A thread
                // interrupt also ends the loop as a cancel.
                while (waited < wait) {
                    if (cancelled) throw new CancelledException();
                    try {
                        Thread.sleep(200);
                        waited += 200;
                    } catch (InterruptedException ie) {
                        throw new CancelledException();
                    }
                }
            }
        }
    }

    public void finishPartialDownload() throws java.io.IOException {
        // The part file stays on disk when either check fails.
        if (partFile.length() < CACHE_MIN_SIZE) {
            throw new java.io.IOException(StringParts.join("ind", "iri", "len", " do", "sya", " ")
                + formatSize(partFile.length())
                + StringParts.join(", b", "ir ", "dis", "k k", "al\u0131", "b\u0131 ", "de\u011f", "il"));
        }
        // renameTo reports failure by returning false rather than throwing, so the failure is
        // turned into an IOException here.
        if (!partFile.renameTo(isoFile)) {
            throw new java.io.IOException(StringParts.join("dis", "k k", "al\u0131", "b\u0131 ", "yer", "ine", " ta",
                "\u015f\u0131n", "ama", "d\u0131"));
        }
        // Only the total key is removed; etag and resumable stay in the preferences.
        prefs.edit().remove("total").apply();
        totalBytes = isoFile.length();
        downloadedBytes = totalBytes;
        progress = 0.0;
        state = S_READY;
    }

    /**
     * Integer percent, capped at 100, and 0 while the total is unknown. For example, 1 GiB
     * downloaded of 4 GiB gives 25.
     */
    public int getProgressPercent() {
        if (totalBytes > 0) {
            return (int) Math.min(100, downloadedBytes * 100 / totalBytes);
        }
        return 0;
    }

    /**
     * Divides by the largest binary unit that v reaches (1024³, 1024² or 1024), so 1572864 bytes
     * becomes 1.5. Locale.US keeps the decimal point the same whatever the device language.
     */
    public static String formatSize(long v) {
        if (v >= ONE_GB) {
            return String.format(Locale.US, StringParts.join("%.", "2f", " G", "B"), v / (double) ONE_GB);
        }
        if (v >= 1024L * 1024L) {
            return String.format(Locale.US, StringParts.join("%.", "1f", " M", "B"), v / (1024.0 * 1024.0));
        }
        if (v >= 1024) {
            return String.format(Locale.US, StringParts.join("%.", "0f", " K", "B"), v / 1024.0);
        }
        return v + StringParts.join(" ", "B");
    }

    public boolean isDownloading() {
        return state == S_DOWNLOADING || state == S_NEGOTIATING;
    }

    public static String getBundledUrl() {
        return "bundled://cod3";
    }

    public static HttpURLConnection openConnection(String url, long offset,
            String header, int maxRetrans) throws java.io.IOException {
        // Every call throws, and no connection is opened.
        throw new java.io.IOException("Game files are included in this APK.");
    }
}
