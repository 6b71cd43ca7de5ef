package app.core;

import android.net.Uri;
import android.webkit.DownloadListener;

import apk.apkvision.games.r.NativeLoader;

/**
 * WebView calls onDownloadStart when a response should be downloaded instead of shown; handling is
 * in handleUri.
 */
public final class WebDownloadListener implements DownloadListener {
    public final WebViewController controller;

    static {
        NativeLoader.register(9, WebDownloadListener.class);
    }

    public WebDownloadListener(WebViewController controller) {
        this.controller = controller;
    }

    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        controller.handleUri(Uri.parse(url));
    }
}
