/*
 * Clicks start preparation through CacheStore, passing the listener's PrepareActivity along.
 */
package app.evtetra;

import android.view.View;

class PrepareClickListener implements View.OnClickListener {
	final PrepareActivity activity;

	PrepareClickListener(PrepareActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		CacheStore.startPreparation(activity);
	}
}
