/*
 * Shows a long toast once, only while the given activity is still current and neither finishing
 * nor destroyed.
 */
package app.evtetra;

import android.app.Activity;
import android.widget.Toast;

class WatermarkToast implements Runnable {
	final Entry entry;
	final Activity activity;

	WatermarkToast(Entry entry, Activity activity) {
		this.entry = entry;
		this.activity = activity;
	}

	@Override
	public void run() {
		if (!Entry.launchHandled) {
			if (Entry.currentActivity.get() == activity && !activity.isFinishing() && !activity.isDestroyed()) {
				Toast.makeText(activity, "APPSITE.EXAMPLE", Toast.LENGTH_LONG).show();
				// The flag is set only after showing, so a skipped run leaves a later attempt
				// possible.
				Entry.launchHandled = true;
			}
		}
	}
}
