/*
 * Tracks the resumed activity and schedules the launch watermark. onCreate registers the
 * application as its own lifecycle listener, resume and pause keep a weak reference to the front
 * activity, and initNative forces NativeBootstrap to initialise.
 */
package app.evtetra;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import app.core.NativeBootstrap;

import java.lang.ref.WeakReference;

/**
 * The application: keeps the activity in front and brings up the native core.
 */
public class Entry extends Application implements Application.ActivityLifecycleCallbacks {
	/**
	 * Volatile because it is replaced on the main thread and may be read from others; weak so a
	 * stale activity is not kept alive.
	 */
	static volatile WeakReference<Activity> currentActivity = new WeakReference<>(null);
	static volatile boolean launchHandled;

	final Handler handler = new Handler(Looper.getMainLooper());

	@Override
	public void onCreate() {
		super.onCreate();
		registerActivityLifecycleCallbacks(this);
	}

	/**
	 * Initialising NativeBootstrap runs its static block: the handoff and its native setup.
	 */
	void initNative() throws ClassNotFoundException {
		// A class is initialised once per class loader, so calling this again does not rerun the
		// static block.
		Class.forName(NativeBootstrap.class.getName(), true, getClassLoader());
	}

	@Override
	public void onActivityResumed(Activity activity) {
		currentActivity = new WeakReference<>(activity);
		if (!launchHandled) {
			// Posted rather than run, so it executes after this callback returns; one is scheduled
			// on every resume while launchHandled is false.
			handler.post(new WatermarkToast(this, activity));
		}
	}

	@Override
	public void onActivityPaused(Activity activity) {
		// Cleared only if the pausing activity is still the recorded one, so a late pause of an
		// older activity cannot erase a newer resume.
		if (currentActivity.get() == activity) {
			currentActivity = new WeakReference<>(null);
		}
	}

	@Override
	public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
	}

	@Override
	public void onActivityStarted(Activity activity) {
	}

	@Override
	public void onActivityStopped(Activity activity) {
	}

	@Override
	public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
	}

	@Override
	public void onActivityDestroyed(Activity activity) {
	}
}
