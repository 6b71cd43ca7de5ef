/*
 * Keeps http and https navigation inside the WebView and sends every other scheme to the
 * controller, which tries an outside app. Page start shows the progress bar and clears
 * pageFinished. Page finish hides the bar, sets pageFinished and clears retryPending. Only
 * main-frame load errors set errorShown and put the error description on the status overlay.
 * Failed images, scripts and subframes are ignored.
 */
package app.core;

import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import apk.apkvision.games.cod3.R;

import apk.apkvision.games.r.NativeLoader;

/**
 * WebView page callbacks, all handled for the owning controller.
 */
public final class WebViewEventClient extends WebViewClient {
    public final WebViewController controller;

    static {
        NativeLoader.register(13, WebViewEventClient.class);
    }

    public WebViewEventClient(WebViewController controller) {
        this.controller = controller;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        Uri uri = request.getUrl();
        // A null scheme fails both checks, so it is handed to the controller as well.
        if ("http".equals(uri.getScheme()) || "https".equals(uri.getScheme())) {
            // Returning false lets the WebView load the URL itself.
            return false;
        }
        controller.handleUri(uri);
        return true;
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        controller.pageFinished = false;
        controller.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        controller.pageFinished = true;
        controller.retryPending = false;
        controller.progressBar.setVisibility(View.GONE);
    }

    @Override
    public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        if (request.isForMainFrame()) {
            controller.errorShown = true;
            controller.showMessage(controller.activity.getString(R.string.web_error, error.getDescription()));
        }
    }
}
