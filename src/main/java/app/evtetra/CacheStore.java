/*
 * Holds the state of preparing the bundled game image, shared by the UI and a background thread
 * under the CacheStore class lock. startPreparation records the activity as listener and starts a
 * PreparationTask thread unless one is running or the work is done. installBlocking copies the
 * asset into a part file, updating progressPercent and posting notices as it goes, then renames
 * the file into place. Every notice is a fresh StateNotifier run on the main looper.
 */
package app.evtetra;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Handler;
import android.os.Looper;

import app.core.GameDownloader;
import app.prepare.listener.PrepareStateListener;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;

/**
 * The preparation state; read and written under the class lock.
 */
public final class CacheStore {
	static final String ASSET = "cod3.iso";

	static int progressPercent;
	static boolean ready;
	static String errorMessage;
	static boolean preparing;
	/**
	 * Held weakly so a finished activity can be collected; each startPreparation call replaces it
	 * with the asking activity.
	 */
	static WeakReference<PrepareStateListener> listener = new WeakReference<>(null);

	private CacheStore() {
	}

	static void notifyListener() {
		new Handler(Looper.getMainLooper()).post(new StateNotifier());
	}

	static synchronized void startPreparation(PrepareActivity activity) {
		listener = new WeakReference<>(activity);
		// A repeat call while preparing, or after success, starts no second thread; it only
		// re-registers the listener and re-sends the current state.
		if (!preparing && !ready) {
			errorMessage = null;
			preparing = true;
			new Thread(new PreparationTask(activity.getApplicationContext())).start();
		}
		notifyListener();
	}

	/**
	 * Copies the image bundled in the APK into place. A failure, such as the FileNotFoundException
	 * of a missing asset, reaches the caller unchanged although none is declared.
	 */
	public static void installBlocking(Context context) {
		GameDownloader loader = GameDownloader.getInstance(new ContextWrapper(context));
		// The image is renamed into place only after a full copy, so its presence means an earlier
		// install finished; this return sends no notice.
		if (loader.isoFile.exists()) {
			return;
		}
		try (InputStream in = context.getAssets().open(ASSET)) {
			loader.gameDir.mkdirs();
			// available() is the stream's own estimate, used as the total; when it is 0 the
			// percent stays 0 for the whole copy.
			long total = in.available();
			long done = 0;
			loader.totalBytes = total;
			try (OutputStream out = new FileOutputStream(loader.partFile)) {
				byte[] buffer = new byte[1 << 16];
				for (int n; (n = in.read(buffer)) > 0; ) {
					out.write(buffer, 0, n);
					done += n;
					loader.downloadedBytes = done;
					// Example: total 200000 and done 131072 give 65; the cap at 100 covers a
					// stream that yields more than its estimate.
					int percent = total > 0 ? (int) Math.min(100, done * 100 / total) : 0;
					synchronized (CacheStore.class) {
						// Notifying only on a change bounds the posts to about one per percent
						// rather than one per 64 KiB chunk.
						if (percent != progressPercent) {
							progressPercent = percent;
							notifyListener();
						}
					}
				}
			}
			if (!loader.partFile.renameTo(loader.isoFile)) {
				throw new IOException("Could not move the game files into place.");
			}
		} catch (IOException e) {
			// With T inferred as RuntimeException the cast is erased, so the checked IOException
			// leaves this method without a throws clause.
			CacheStore.<RuntimeException>rethrow(e);
		}
	}

	@SuppressWarnings("unchecked")
	private static <T extends Throwable> void rethrow(Throwable t) throws T {
		throw (T) t;
	}
}
