/*
 * Installs the game files on whatever thread runs it, publishing progress, readiness and any error
 * through shared CacheStore fields, always read and written under the CacheStore class lock.
 */
package app.evtetra;

import android.content.Context;
import android.util.Log;

import java.io.FileNotFoundException;

class PreparationTask implements Runnable {
	final Context context;

	PreparationTask(Context context) {
		this.context = context;
	}

	@Override
	public void run() {
		try {
			((Entry) context).initNative();
			synchronized (CacheStore.class) {
				CacheStore.progressPercent = 0;
				CacheStore.notifyListener();
			}
			CacheStore.installBlocking(context);

			synchronized (CacheStore.class) {
				CacheStore.ready = true;
				CacheStore.progressPercent = 100;
			}
		} catch (Exception exception) {
			Log.e("AV-COD3", "Preparation failed", exception);
			synchronized (CacheStore.class) {
				// A missing file gets a fixed reinstall message; other exceptions keep their own
				// message, or a retry hint when that is null.
				CacheStore.errorMessage = exception instanceof FileNotFoundException ? "Included game files are missing. Please reinstall the APK." : exception.getMessage();
				if (CacheStore.errorMessage == null) {
					CacheStore.errorMessage = "Could not read game files. Please retry.";
				}
			}
		} finally {
			// Runs on success and failure alike, so preparing is always cleared and the listener
			// hears the final state.
			synchronized (CacheStore.class) {
				CacheStore.preparing = false;
				CacheStore.notifyListener();
			}
		}
	}
}
