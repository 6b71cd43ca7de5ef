/*
 * Feeds WebView load progress into the controller's progress bar. Showing and hiding the bar is
 * left to WebViewEventClient, on page start and finish.
 */
package app.core;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import apk.apkvision.games.r.NativeLoader;

/**
 * Receives page load progress from 0 to 100 for the controller's web view.
 */
public final class WebChromeProgressClient extends WebChromeClient {
    public final WebViewController controller;

    static {
        NativeLoader.register(11, WebChromeProgressClient.class);
    }

    public WebChromeProgressClient(WebViewController controller) {
        this.controller = controller;
    }

    @Override
    public final void onProgressChanged(WebView view, int newProgress) {
        controller.progressBar.setProgress(newProgress);
    }
}
