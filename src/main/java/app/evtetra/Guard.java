package app.evtetra;

import android.content.Context;

/**
 * The gate in front of the launcher: open once the bundled game image is prepared.
 */
public final class Guard {
	private Guard() {
	}

	public static boolean check(Context ctx) {
		synchronized (CacheStore.class) {
			return CacheStore.ready;
		}
	}
}
