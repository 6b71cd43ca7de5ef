/*
 * Robolectric checks of GameDownloader and DownloadService. The service copies a bundled image
 * under a foreground notification. A missing image is retried once and leaves no files.
 * finishPartialDownload enforces a 64 MiB minimum, and formatSize uses 1024-based units. setUp
 * clears the downloader singleton and the preparation state.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.os.Looper;

import apk.apkvision.games.cod3.DownloadService;
import app.evtetra.TestSupport;

import java.io.IOException;
import java.io.RandomAccessFile;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class GameDownloaderTest {
    /**
     * 64 MiB, or 67108864 bytes: the smallest image finishPartialDownload accepts.
     */
    private static final long FLOOR = 64L * 1024 * 1024;

    @Before
    public void setUp() {
        TestSupport.reset();
    }

    private static void awaitStop(DownloadService service) throws InterruptedException {
        // Polls up to 1000 times at 10 ms, about ten seconds, idling the main looper each time so
        // work the service posts there, including its stop, can run.
        for (int i = 0; i < 1000 && !shadowOf(service).isStoppedBySelf(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void theServiceInstallsTheBundledImageWithItsNotification() throws Exception {
        // 4096 zero bytes; after the stop the image must be exactly that long, ready and at 100
        // percent.
        TestSupport.bundleImage(new byte[4096]);
        DownloadService service = Robolectric.buildService(DownloadService.class).create().startCommand(0, 1).get();
        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertEquals("COD3", notification.extras.getString(Notification.EXTRA_TITLE));
        assertTrue(notification.getLargeIcon() != null);
        awaitStop(service);
        GameDownloader loader = GameDownloader.getInstance(service);
        assertEquals(GameDownloader.S_READY, loader.state);
        assertEquals(4096, loader.isoFile.length());
        assertEquals(100, loader.getProgressPercent());
    }

    @Test
    public void aMissingImageEndsTheServiceWithoutReady() throws Exception {
        ServiceController<DownloadService> controller = Robolectric.buildService(DownloadService.class).create().startCommand(0, 1);
        GameDownloader loader = GameDownloader.getInstance(controller.get());
        // Waits up to five seconds for the first failure to raise attempt.
        for (int i = 0; i < 500 && loader.attempt == 0; i++) {
            Thread.sleep(10);
        }
        assertEquals(1, loader.attempt); // retried after the failure
        // Destroying the service ends the retries; afterwards neither the image nor its part file
        // may remain.
        controller.destroy();
        awaitStop(controller.get());
        assertNotEquals(GameDownloader.S_READY, loader.state);
        assertFalse(loader.isoFile.exists() || loader.partFile.exists());
    }

    @Test
    public void finishPartialDownloadKeepsTheSixtyFourMegabyteFloor() throws Exception {
        GameDownloader loader = GameDownloader.getInstance(RuntimeEnvironment.getApplication());
        loader.gameDir.mkdirs();
        try (RandomAccessFile part = new RandomAccessFile(loader.partFile, "rw")) {
            // setLength makes a sparse file one byte under the floor without writing data; the
            // error must name the floor as 64.0 MB.
            part.setLength(FLOOR - 1);
            try {
                loader.finishPartialDownload();
                fail();
            } catch (IOException e) {
                assertTrue(e.getMessage().contains("64.0 MB"));
            }
            // Grown to exactly the floor through the same handle, which the try closes before the
            // second call.
            part.setLength(FLOOR);
        }
        // At the floor the part file is renamed to the image and the state becomes ready.
        loader.finishPartialDownload();
        assertEquals(FLOOR, loader.isoFile.length());
        assertFalse(loader.partFile.exists());
        assertEquals(GameDownloader.S_READY, loader.state);
    }

    @Test
    public void formatSizeUsesBinaryUnits() {
        // Examples: 2048 / 1024 = 2 gives 2 KB with no decimals; 4251910144 / 1073741824 ≈ 3.9599
        // rounds to 3.96 GB.
        assertEquals("512 B", GameDownloader.formatSize(512));
        assertEquals("2 KB", GameDownloader.formatSize(2048));
        assertEquals("1.5 MB", GameDownloader.formatSize(1536 * 1024));
        assertEquals("3.96 GB", GameDownloader.formatSize(4251910144L));
    }
}
