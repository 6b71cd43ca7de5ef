/*
 * Robolectric checks of the start path. The manifest launches PrepareActivity under Entry. A
 * missing bundled image shows an error with retry and keeps EnvironmentChecker closed. A bundled
 * image is copied byte for byte and leads to the launcher. The watermark toast appears once.
 * launch builds the activity from the real launch intent and waits for preparation to end.
 */
package app.evtetra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import apk.apkvision.games.cod3.LauncherActivity;
import apk.apkvision.games.cod3.R;
import apk.apkvision.games.r.EnvironmentChecker;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Before
    public void setUp() {
        TestSupport.reset();
    }

    private static PrepareActivity launch() throws Exception {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
            .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Fails early if the manifest's launcher is anything but PrepareActivity.
        assertEquals(PrepareActivity.class.getName(), intent.getComponent().getClassName());
        PrepareActivity activity = Robolectric.buildActivity(PrepareActivity.class, intent).setup().get();
        // Waits up to five seconds for the preparation thread, then idles the main looper so its
        // notices reach the activity.
        TestSupport.finishPreparation();
        return activity;
    }

    @Test
    public void appStartsThroughEntryAndRetriesAMissingImage() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof Entry);
        PrepareActivity activity = launch();
        String status = ((TextView) activity.findViewById(R.id.prepare_status)).getText().toString();
        // The status text doubles as the assert's message, so a failure prints what the screen
        // said.
        assertTrue(status, status.startsWith("Included game files are missing"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.prepare_retry).getVisibility());
        assertFalse(EnvironmentChecker.isAllowed(activity));
        TestSupport.bundleImage(new byte[] {1, 2, 3});
        // Retry must start a fresh preparation that now finds the bundled asset.
        activity.findViewById(R.id.prepare_retry).performClick();
        TestSupport.finishPreparation();
        assertTrue(activity.isFinishing()); // prepared on retry, on to the launcher
    }

    @Test
    public void preparationWithAnImageOpensTheLauncher() throws Exception {
        byte[] image = new byte[200_000];
        // A single marked byte at index 123 shows the content was copied, not just the length;
        // 200000 bytes take at least four 64 KiB reads.
        image[123] = 7;
        TestSupport.bundleImage(image);
        PrepareActivity activity = launch();
        File iso = new File(activity.getFilesDir(), "game/cod3.iso");
        assertTrue(Files.readAllBytes(iso.toPath())[123] == 7 && iso.length() == image.length);
        // The part file must be gone once it has been renamed into place.
        assertFalse(new File(activity.getFilesDir(), "game/cod3.iso.part").exists());
        assertEquals(LauncherActivity.class.getName(),
            shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertTrue(EnvironmentChecker.isAllowed(activity));
    }

    @Test
    public void watermarkShowsOnceOnTheCurrentActivityOnly() {
        // reset sets launchHandled to true, keeping toasts out of other tests; this test turns
        // them back on.
        Entry.launchHandled = false;
        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
        ActivityController<Activity> second = Robolectric.buildActivity(Activity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // Two resumed activities still give one toast, and neither a direct run for the second
        // activity nor resuming the first adds another.
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("APPSITE.EXAMPLE", ShadowToast.getTextOfLatestToast());
        new WatermarkToast((Entry) RuntimeEnvironment.getApplication(), second.get()).run();
        first.resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ShadowToast.shownToastCount());
    }
}
