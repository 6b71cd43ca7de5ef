package apk.apkvision.games.cod3;

import app.core.GameDownloader;
import app.core.LauncherRunnable;
import app.core.WebViewController;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import apk.apkvision.games.r.EnvironmentChecker;
import apk.apkvision.games.r.NativeLoader;
import app.core.LauncherClickListener;
import app.core.SystemUiCompat;
import app.evtetra.PrepareActivity;

import java.io.File;

public class LauncherActivity extends Activity {
    static {
        NativeLoader.a(36, LauncherActivity.class);
        _n0();
    }

    private static native void _n0();

    public static boolean isGameReady(File file) {
        return GameActivity.isValidImage(file);
    }

    /**
     * A null constant, so anything reading it must handle null.
     */
    public static final String DEFAULT_PATH = null;

    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Created at construction with this activity, so it exists before onCreate.
     */
    public final LauncherRunnable refresher = new LauncherRunnable(this);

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

    /**
     * Refreshes the screen from loader's state; an install has ended once the image is ready or
     * the service has gone (its onDestroy cancels).
     */
    public final void refresh() {
        boolean ready = isGameReady(loader.isoFile);
        if (ready || loader.cancelled) {
            isInstalling = false;
        }
        int percent = ready ? 100 : loader.getProgressPercent();
        progressBar.setProgress(percent);
        ((NeonWavesView) findViewById(R.id.launcher_waves)).setInnerFraction(0.2f + 0.8f * percent / 100f);
        if (ready) {
            statusView.setText(R.string.launcher_ready);
        } else if (isInstalling) {
            statusView.setText(getString(R.string.launcher_installing, percent,
                GameDownloader.formatSize(loader.downloadedBytes), GameDownloader.formatSize(loader.totalBytes)));
        } else {
            statusView.setText(R.string.launcher_not_installed);
        }
        playButton.setText(ready ? R.string.play : R.string.install);
        playButton.setEnabled(!isInstalling);
    }

    public final void startInstall() {
        loader.cancelled = false;
        isInstalling = true;
        startForegroundService(new Intent(this, DownloadService.class));
        mainHandler.removeCallbacks(refresher);
        mainHandler.post(refresher);
    }

    public final void showMenu(boolean needsInstall) {
        splashView.setVisibility(View.GONE);
        menuView.setVisibility(View.VISIBLE);
        playButton.setText(needsInstall ? R.string.install : R.string.play);
    }

    public final void startGame() {
        startActivity(new Intent(this, GameActivity.class));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!EnvironmentChecker.isAllowed(this)) {
            startActivity(new Intent(this, PrepareActivity.class));
            finish();
            return;
        }
        setContentView(R.layout.activity_launcher);
        rootView = findViewById(R.id.launcher_root);
        splashView = findViewById(R.id.launcher_splash);
        menuView = findViewById(R.id.launcher_menu);
        titleView = findViewById(R.id.launcher_title);
        statusView = findViewById(R.id.launcher_status);
        progressBar = findViewById(R.id.launcher_progress);
        playButton = findViewById(R.id.launcher_play);
        settingsButton = findViewById(R.id.launcher_settings);
        NeonWavesView waves = findViewById(R.id.launcher_waves);
        waves.outerPaint.setColor(getColor(R.color.wave_outer));
        waves.middlePaint.setColor(getColor(R.color.wave_middle));
        waves.innerPaint.setColor(getColor(R.color.wave_inner));
        loader = GameDownloader.getInstance(this);
        gameInfo = new WebViewController(this);
        playButton.setOnClickListener(new LauncherClickListener(this, 0));
        settingsButton.setOnClickListener(new LauncherClickListener(this, 1));
        findViewById(R.id.launcher_saves).setOnClickListener(new LauncherClickListener(this, 2));
        rootView.setOnClickListener(new LauncherClickListener(this, 3));
        showMenu(!isGameReady(loader.isoFile));
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (loader == null) {
            return;
        }
        refresh();
        if (isInstalling) {
            mainHandler.post(refresher);
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        mainHandler.removeCallbacks(refresher);
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            SystemUiCompat.hideSystemBars(getWindow());
        }
    }

    @Override
    public final void onBackPressed() {
        if (menuView != null && menuView.getVisibility() == View.VISIBLE) {
            menuView.setVisibility(View.GONE);
            splashView.setVisibility(View.VISIBLE);
            return;
        }
        super.onBackPressed();
    }

    @Override
    public final void onDestroy() {
        mainHandler.removeCallbacks(refresher);
        if (gameInfo != null) {
            gameInfo.holder.removeView(gameInfo.webView);
            gameInfo.webView.destroy();
        }
        super.onDestroy();
    }

}
