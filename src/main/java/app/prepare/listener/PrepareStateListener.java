package app.prepare.listener;

/**
 * Called while holding the CacheStore lock; after a failure, message is never null.
 */
public interface PrepareStateListener {
	/**
	 * @param percent    Preparation progress, 0 at start and 100 when done.
	 * @param ready      True once the game files have been installed.
	 * @param message    Error message of a failed preparation.
	 */
	void onStateChanged(int percent, boolean ready, String message);
}
