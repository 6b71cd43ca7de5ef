/*
 * Stand-in for SDL's Java side (org.libsdl.app.SDLActivity), which no registry serves. SDL itself
 * is not rebuilt here: this Activity loads the libraries that getLibraries() names when it is
 * created, drives the project's SDLJoystickHandler the way SDL's Java side would (polling when
 * the screen resumes or input devices change, handing it the generic motion events that reach
 * it), and keeps what the handler and the engine stand-in (stubs/engine.c) report as plain
 * values, standing in for SDL's native side, which does not run here.
 */
package org.libsdl.app;

import android.app.Activity;
import android.hardware.input.InputManager;
import android.os.Bundle;
import android.view.MotionEvent;

import java.util.HashMap;
import java.util.Map;

public class SDLActivity extends Activity implements InputManager.InputDeviceListener {
    /** The latest input the engine stand-in received. */
    public static int engineKey;
    public static boolean engineKeyDown;
    public static float[] engineAxes;
    public static int engineReleases;

    /** The latest the joystick handler reported: names, axes, hats and sensors by device id. */
    public static final Map<Integer, String> joysticks = new HashMap<>();
    public static final Map<Integer, float[]> joystickAxes = new HashMap<>();
    public static final Map<Integer, int[]> joystickHats = new HashMap<>();
    public static final Map<Integer, float[]> joystickSensors = new HashMap<>();

    protected static SDLJoystickHandler mJoystickHandler;

    protected String[] getLibraries() {
        return new String[0];
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        for (String library : getLibraries()) {
            System.loadLibrary(library);
        }
        mJoystickHandler = new SDLJoystickHandler();
        getSystemService(InputManager.class).registerInputDeviceListener(this, null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mJoystickHandler.pollInputDevices();
    }

    @Override
    protected void onDestroy() {
        getSystemService(InputManager.class).unregisterInputDeviceListener(this);
        super.onDestroy();
    }

    @Override
    public boolean dispatchGenericMotionEvent(MotionEvent event) {
        return mJoystickHandler.handleMotionEvent(event) || super.dispatchGenericMotionEvent(event);
    }

    @Override
    public void onInputDeviceAdded(int deviceId) {
        mJoystickHandler.pollInputDevices();
    }

    @Override
    public void onInputDeviceRemoved(int deviceId) {
        mJoystickHandler.pollInputDevices();
    }

    @Override
    public void onInputDeviceChanged(int deviceId) {
        mJoystickHandler.pollInputDevices();
    }

    static void nativeAddJoystick(int deviceId, String name, String desc, int vendorId, int productId,
            int buttonMask, int naxes, int axisMask, int nhats) {
        joysticks.put(deviceId, name);
        joystickAxes.put(deviceId, new float[naxes]);
        joystickHats.put(deviceId, new int[2 * nhats]);
    }

    static void nativeRemoveJoystick(int deviceId) {
        joysticks.remove(deviceId);
    }

    static void onNativeJoy(int deviceId, int axis, float value) {
        joystickAxes.get(deviceId)[axis] = value;
    }

    static void onNativeHat(int deviceId, int hatId, int x, int y) {
        joystickHats.get(deviceId)[2 * hatId] = x;
        joystickHats.get(deviceId)[2 * hatId + 1] = y;
    }

    static void onNativeJoySensor(int deviceId, int sensorType, float[] values) {
        joystickSensors.put(deviceId, values);
    }
}
