/*
 * Robolectric checks of GameActivity. With an installed image it forwards keys and joystick axes
 * to the SDLActivity fields that record what reached the engine. Without one it shows a
 * missing-files dialog. Back opens a pause menu whose items act. Each test begins from
 * TestSupport.reset.
 */
package apk.apkvision.games.cod3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.view.KeyEvent;

import app.evtetra.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.libsdl.app.SDLActivity;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class GameTest {
    @Before
    public void setUp() {
        TestSupport.reset();
    }

    @Test
    public void withAnImageKeysAndJoystickMovesReachTheEngine() throws Exception {
        // A 64 MiB sparse image, the minimum size, is enough for the activity to take the engine
        // path instead of the missing-files dialog.
        TestSupport.installImage();
        GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        assertTrue(game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BUTTON_A)));
        assertEquals(KeyEvent.KEYCODE_BUTTON_A, SDLActivity.engineKey);
        assertTrue(SDLActivity.engineKeyDown);
        // Device 3 sends stick x 0.5, y -0.25 and hat x 1; the asserts expect them in engine axis
        // slots 0, 1 and 6.
        assertTrue(game.dispatchGenericMotionEvent(TestSupport.joystickMotion(3, 0.5f, -0.25f, 1f)));
        assertEquals(0.5f, SDLActivity.engineAxes[0], 0f);
        assertEquals(-0.25f, SDLActivity.engineAxes[1], 0f);
        assertEquals(1f, SDLActivity.engineAxes[6], 0f);
    }

    @Test
    public void withoutAnImageItTellsTheUserAndFinishes() {
        GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        // Idling lets the posted dialog appear; the activity must stay open until the dialog's
        // positive button is pressed.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Game files missing", shadowOf(dialog).getTitle().toString());
        assertFalse(game.isFinishing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(game.isFinishing());
    }

    @Test
    public void backOpensThePauseMenuAndItsItemsAct() throws Exception {
        TestSupport.installImage();
        GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        // Taken before the back press, so the check below needs exactly one more release, whatever
        // setup already counted.
        int releases = SDLActivity.engineReleases;
        assertTrue(game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)));
        assertTrue(game.isMenuOpen && game.dialog.isShowing());
        assertEquals(releases + 1, SDLActivity.engineReleases);
        // Item 1 starts SavesActivity for a result; delivering that result with request code 1
        // must close the menu.
        shadowOf(game.dialog).clickOnItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(SavesActivity.class.getName(),
            shadowOf(game).getNextStartedActivityForResult().intent.getComponent().getClassName());
        game.onActivityResult(1, Activity.RESULT_OK, null);
        assertFalse(game.isMenuOpen);
        game.showPauseMenu();
        // Item 3 of a reopened menu finishes the game.
        shadowOf(game.dialog).clickOnItem(3);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(game.isFinishing());
    }
}
