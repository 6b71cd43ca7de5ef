/*
 * Hosts the launcher's embedded web page. The constructor finds the holder, progress bar and
 * status views, wires the retry button, builds a JavaScript-enabled WebView with event, progress
 * and download clients, and loads the start URL. Load failures and links no app can open go to
 * showMessage, which shows the status overlay. retry hides the overlay and loads the start page
 * again. The three flags are written by retry and by the client callbacks.
 */
package app.core;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import apk.apkvision.games.cod3.LauncherActivity;
import apk.apkvision.games.cod3.R;

public final class WebViewController {
    public final LauncherActivity activity;
    public final FrameLayout holder;
    public final ProgressBar progressBar;
    public final View statusView;
    public final TextView messageView;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public WebView webView;
    public boolean pageFinished;
    public boolean errorShown;
    public boolean retryPending;

    public WebViewController(LauncherActivity activity) {
        this.activity = activity;
        this.holder = activity.findViewById(R.id.web_holder);
        this.progressBar = activity.findViewById(R.id.web_progress);
        this.statusView = activity.findViewById(R.id.web_status);
        this.messageView = activity.findViewById(R.id.web_message);
        // ActionClickListener with action 2 calls retry on this controller.
        activity.findViewById(R.id.web_retry).setOnClickListener(
            new ActionClickListener(2, this));
        webView = new WebView(activity);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewEventClient(this));
        webView.setWebChromeClient(new WebChromeProgressClient(this));
        webView.setDownloadListener(new WebDownloadListener(this));
        holder.addView(webView, new FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        webView.loadUrl(getStartUrl());
    }

    public void retry() {
        errorShown = false;
        retryPending = true;
        statusView.setVisibility(View.GONE);
        // Always reloads the start page, not whichever page failed.
        webView.loadUrl(getStartUrl());
    }

    /**
     * Hands non-web links and downloads to another app. When no app can handle the link, a message
     * appears instead of an uncaught ActivityNotFoundException.
     */
    public void handleUri(Uri uri) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException e) {
            showMessage(activity.getString(R.string.web_no_app, uri));
        }
    }

    public void showMessage(String message) {
        // Views must be changed on the main thread, so calls from other threads repost themselves
        // through WebStatusTask and return.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            handler.post(new WebStatusTask(this, message));
            return;
        }
        messageView.setText(message);
        statusView.setVisibility(View.VISIBLE);
    }

    public static String getStartUrl() {
        return "https://appsite.example/";
    }

}
