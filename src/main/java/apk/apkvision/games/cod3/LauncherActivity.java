package apk.apkvision.games.cod3;

import app.core.GameDownloader;
import app.core.LauncherRunnable;
import app.core.WebViewController;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import apk.apkvision.games.r.NativeLoader;

import java.io.File;

public class LauncherActivity extends Activity {
    static {
        NativeLoader.a(36, LauncherActivity.class);
        _n0();
    }

    private static native void _n0();

    public static native boolean a(File file);

    /**
     * A null constant, so anything reading it must handle null.
     */
    public static final String DEFAULT_PATH = null;

    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Created at construction with this activity, so it exists before onCreate.
     */
    public final LauncherRunnable callbacks = new LauncherRunnable(this);

    public GameDownloader loader;
    public WebViewController gameInfo;

    /**
     * Starts false.
     */
    public boolean isInstalling;
    /**
     * All view fields start null and stay null until assigned. Do not touch them before that
     * happens.
     */
    public Button playButton;
    public TextView titleView;
    public TextView statusView;
    public Button settingsButton;
    public View rootView;
    public View splashView;
    public View menuView;
    public ProgressBar progressBar;

    public final native void b();

    public final native void c();

    public final native void d(boolean hasUpdate);

    public final native void e();

    @Override
    public final native void onCreate(Bundle savedInstanceState);

    @Override
    public final native void onResume();

    @Override
    public final native void onPause();

    @Override
    public final native void onWindowFocusChanged(boolean hasFocus);

    @Override
    public final native void onBackPressed();

    @Override
    public final native void onDestroy();

}
