/*
 * Robolectric checks of LauncherActivity. It sends an unprepared app back to PrepareActivity, and
 * its play button either installs the image through DownloadService or opens the game. Its menu
 * opens settings and saves, and back closes the menu before the activity. Its web panel loads the
 * site, shows errors and retries, and hands outside links and downloads to the system. setUp marks
 * preparation done, so the launcher stays open unless a test resets it.
 */
package apk.apkvision.games.cod3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebViewClient;
import android.widget.TextView;

import app.core.WebViewController;
import app.evtetra.PrepareActivity;
import app.evtetra.TestSupport;

import java.time.Duration;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {
    @Before
    public void setUp() {
        TestSupport.reset();
        TestSupport.setPrepared();
    }

    /**
     * Throws a NullPointerException when the activity started nothing, which turns a missing
     * navigation into a test error.
     */
    private static String next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * A main-frame GET with a user gesture and no headers, enough for the client's callbacks to
     * decide by URL alone.
     */
    private static WebResourceRequest request(String url) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Map.of(); }
        };
    }

    @Test
    public void beforePreparationTheLauncherGoesToPrepare() {
        // Clears the ready flag that setUp set, so the guard sends the launcher on to preparation
        // and the launcher finishes.
        TestSupport.reset();
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        assertTrue(launcher.isFinishing());
        assertEquals(PrepareActivity.class.getName(), next(launcher));
    }

    @Test
    public void playWithoutAnImageInstallsThroughTheServiceAndShowsItsEnd() {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        launcher.playButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(launcher.isInstalling);
        // No image is installed, so play must start the download service and show the installing
        // status.
        assertEquals(DownloadService.class.getName(), shadowOf(launcher).getNextStartedService().getComponent().getClassName());
        assertTrue(launcher.statusView.getText().toString().startsWith("Installing game files"));
        launcher.loader.cancelled = true; // what the service's end leaves
        // Advancing the main looper by one second runs the launcher's delayed work, which must
        // then see the cancelled loader, leave the installing state and report the files as not
        // installed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(launcher.isInstalling);
        assertEquals("Game files are not installed", launcher.statusView.getText().toString());
    }

    @Test
    public void playWithAnImageOpensTheGameAndTheMenuOpensItsScreens() throws Exception {
        TestSupport.installImage();
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        launcher.playButton.performClick();
        // With an image present, the play button goes straight to the game instead of the service.
        assertEquals(GameActivity.class.getName(), next(launcher));
        launcher.settingsButton.performClick();
        assertEquals(SettingsActivity.class.getName(), next(launcher));
        launcher.findViewById(R.id.launcher_saves).performClick();
        assertEquals(SavesActivity.class.getName(), next(launcher));
        // The first back only hides the menu view; the second finishes the launcher.
        launcher.onBackPressed();
        assertEquals(View.GONE, launcher.menuView.getVisibility());
        assertFalse(launcher.isFinishing());
        launcher.onBackPressed();
        assertTrue(launcher.isFinishing());
    }

    @Test
    public void webPanelLoadsItsPageAndRetriesAfterAnError() {
        WebViewController web = Robolectric.buildActivity(LauncherActivity.class).setup().get().gameInfo;
        ShadowWebView shadow = shadowOf(web.webView);
        // The panel loads the site's root page when it is created.
        assertEquals("https://appsite.example/", shadow.getLastLoadedUrl());
        shadow.getWebViewClient().onPageStarted(web.webView, "https://appsite.example/", null);
        // Progress 40 after a page start must show the bar at 40; finishing the page hides it and
        // sets pageFinished.
        shadow.getWebChromeClient().onProgressChanged(web.webView, 40);
        assertEquals(View.VISIBLE, web.progressBar.getVisibility());
        assertEquals(40, web.progressBar.getProgress());
        shadow.getWebViewClient().onPageFinished(web.webView, "https://appsite.example/");
        assertTrue(web.pageFinished);
        assertEquals(View.GONE, web.progressBar.getVisibility());
        web.webView.loadUrl("https://appsite.example/news");
        // A host-lookup failure on a sub-page shows the status view, with the error's description
        // at the end of its message.
        shadow.getWebViewClient().onReceivedError(web.webView, request("https://appsite.example/news"), new WebResourceError() {
            public int getErrorCode() { return WebViewClient.ERROR_HOST_LOOKUP; }
            public CharSequence getDescription() { return "net::ERR_NAME_NOT_RESOLVED"; }
        });
        assertTrue(web.errorShown);
        assertEquals(View.VISIBLE, web.statusView.getVisibility());
        assertTrue(web.messageView.getText().toString().endsWith("net::ERR_NAME_NOT_RESOLVED"));
        // Retry clears the error and reloads the root page, not the page that failed.
        web.activity.findViewById(R.id.web_retry).performClick();
        assertFalse(web.errorShown);
        assertEquals(View.GONE, web.statusView.getVisibility());
        assertEquals("https://appsite.example/", shadow.getLastLoadedUrl());
    }

    @Test
    public void outsideLinksAndDownloadsGoToTheSystem() {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        ShadowWebView shadow = shadowOf(launcher.gameInfo.webView);
        // false lets the WebView load pages of its own site; a mailto link returns true and goes
        // out as an ACTION_VIEW intent carrying the same data.
        assertFalse(shadow.getWebViewClient().shouldOverrideUrlLoading(launcher.gameInfo.webView, request("https://appsite.example/a")));
        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(launcher.gameInfo.webView, request("mailto:team@appsite.example")));
        Intent view = shadowOf(launcher).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("mailto:team@appsite.example", view.getDataString());
        // A download is not handled in the panel; its URL is sent to the system as the data of a
        // started activity.
        shadow.getDownloadListener().onDownloadStart("https://appsite.example/pack.zip", "", "", "application/zip", 10);
        assertEquals("https://appsite.example/pack.zip", shadowOf(launcher).getNextStartedActivity().getDataString());
    }
}
