/*
 * Delivers the current progress, readiness and error message to the registered listener when one
 * is present.
 */
package app.evtetra;

import app.prepare.listener.PrepareStateListener;

class StateNotifier implements Runnable {
	StateNotifier() {
	}

	@Override
	public void run() {
		// Holding the lock makes the three reported values one consistent snapshot.
		synchronized (CacheStore.class) {
			PrepareStateListener listener = CacheStore.listener.get();
			if (listener != null) {
				listener.onStateChanged(CacheStore.progressPercent, CacheStore.ready, CacheStore.errorMessage);
			}
		}
	}
}
