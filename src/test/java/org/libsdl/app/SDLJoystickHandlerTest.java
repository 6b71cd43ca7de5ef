/*
 * Checks the joystick path end to end: a gamepad is registered with Robolectric's input manager,
 * the game activity's start-up polling reports it, motion events reach the handler's recorded axes
 * and hats, and a later poll drops the removed device.
 */
package org.libsdl.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.input.InputManager;
import android.view.InputDevice;
import android.view.MotionEvent;

import apk.apkvision.games.cod3.GameActivity;
import app.evtetra.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowInputManager;

@RunWith(RobolectricTestRunner.class)
public class SDLJoystickHandlerTest {
    @Test
    public void aJoystickIsAddedByPollingReportsItsMovesAndIsDroppedWhenGone() throws Exception {
        TestSupport.reset();
        TestSupport.installImage();
        int stick = InputDevice.SOURCE_JOYSTICK;
        ShadowInputManager input = shadowOf(RuntimeEnvironment.getApplication().getSystemService(InputManager.class));
        input.addInputDevice(new InputDevice.Builder().setId(7).setName("Pad").setSources(stick | InputDevice.SOURCE_GAMEPAD)
            .addMotionRange(MotionEvent.AXIS_HAT_X, stick, -1, 1, 0, 0, 0)
            .addMotionRange(MotionEvent.AXIS_HAT_Y, stick, -1, 1, 0, 0, 0)
            .addMotionRange(MotionEvent.AXIS_Y, stick, -1, 1, 0, 0, 0)
            .addMotionRange(MotionEvent.AXIS_X, stick, 0, 2, 0, 0, 0)
            .build());
        // Setup runs onCreate and onResume, and onResume polls, which reports device 7 through
        // nativeAddJoystick.
        Robolectric.buildActivity(GameActivity.class).setup();
        assertEquals("Pad", SDLActivity.joysticks.get(7));
        assertTrue(SDLActivity.mJoystickHandler.handleMotionEvent(TestSupport.joystickMotion(7, 1.5f, -0.5f, 1f)));
        // Two entries match the two non-hat ranges; 0.5 fits 1.5 scaled from AXIS_X's 0..2 range
        // onto -1..1.
        assertArrayEquals(new float[] {0.5f, -0.5f}, SDLActivity.joystickAxes.get(7), 1e-6f);
        assertEquals(1, SDLActivity.joystickHats.get(7)[0]);
        // Device 8 was never registered, so the handler declines its event.
        assertFalse(SDLActivity.mJoystickHandler.handleMotionEvent(TestSupport.joystickMotion(8, 0f, 0f, 0f)));
        input.removeInputDevice(7);
        // Poll explicitly so the handler notices device 7 has gone.
        SDLActivity.mJoystickHandler.pollInputDevices();
        assertNull(SDLActivity.mJoystickHandler.getJoystick(7));
        assertFalse(SDLActivity.joysticks.containsKey(7));
    }
}
