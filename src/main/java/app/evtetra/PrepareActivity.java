/*
 * Shows preparation progress and errors and moves on to the launcher. onCreate builds the views,
 * then registers with CacheStore, which starts the work if needed and sends the current state back
 * through onStateChanged.
 */
package app.evtetra;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import apk.apkvision.games.cod3.LauncherActivity;
import apk.apkvision.games.cod3.R;
import app.prepare.listener.PrepareStateListener;

/**
 * The launcher activity: prepares the bundled game image, then opens the launcher.
 */
public class PrepareActivity extends Activity implements PrepareStateListener {
	TextView statusView;
	ProgressBar progressBar;
	Button retryButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_prepare);
		statusView = findViewById(R.id.prepare_status);
		progressBar = findViewById(R.id.prepare_progress);
		retryButton = findViewById(R.id.prepare_retry);
		retryButton.setOnClickListener(new PrepareClickListener(this));
		CacheStore.startPreparation(this);
	}

	@Override
	public void onStateChanged(int percent, boolean ready, String message) {
		// Queued notices can still arrive after finish(); without this check the launcher could be
		// started twice.
		if (isFinishing()) {
			return;
		}
		if (ready) {
			startActivity(new Intent(this, LauncherActivity.class));
			finish();
			return;
		}
		// A non-null message marks failure: the bar hides and the retry button shows. Otherwise
		// the bar and the status follow the percent, so 42 fills the bar to 42 and formats 42 into
		// the text.
		boolean failed = message != null;
		progressBar.setProgress(percent);
		progressBar.setVisibility(failed ? View.GONE : View.VISIBLE);
		statusView.setText(failed ? message : getString(R.string.preparing, percent));
		retryButton.setVisibility(failed ? View.VISIBLE : View.GONE);
	}
}
