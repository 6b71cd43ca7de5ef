package app.core;

import android.graphics.Bitmap;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import apk.apkvision.games.r.NativeLoader;

/**
 * WebView page callbacks, all handled natively for the owning controller.
 */
public final class WebViewEventClient extends WebViewClient {
    public final WebViewController controller;

    static {
        NativeLoader.register(13, WebViewEventClient.class);
    }

    public WebViewEventClient(WebViewController controller) {
        this.controller = controller;
    }

    /**
     * Returning true keeps the WebView from loading the URL itself; false lets it load.
     */
    @Override
    public final native boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request);

    @Override
    public final native void onPageStarted(WebView view, String url, Bitmap favicon);

    @Override
    public final native void onPageFinished(WebView view, String url);

    @Override
    public final native void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error);
}
