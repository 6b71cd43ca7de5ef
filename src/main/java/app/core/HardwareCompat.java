/*
 * Static bridges to input-device hardware. getSensorManager returns an InputDevice's sensor
 * manager. The other methods are native, with signatures over the lights and vibrator-manager
 * types. InputDevice.getSensorManager and the lights APIs exist only from Android 12 (API 31), so
 * callers should reach this class only on that level or newer. The static block registers the
 * class with NativeLoader under id 27.
 */
package app.core;

import android.hardware.SensorManager;
import android.hardware.lights.Light;
import android.hardware.lights.LightState;
import android.hardware.lights.LightsManager;
import android.hardware.lights.LightsRequest;
import android.os.Vibrator;
import android.os.VibratorManager;
import android.view.InputDevice;

import java.util.List;

import apk.apkvision.games.r.NativeLoader;

public abstract class HardwareCompat {

    static {
        // Runs once at class initialization, before any static method here is first called.
        NativeLoader.register(27, HardwareCompat.class);
    }

    /**
     * A null device throws NullPointerException.
     */
    public static SensorManager getSensorManager(InputDevice device) {
        return device.getSensorManager();
    }

    public static native Light b(Object light);

    public static native LightState.Builder c();

    public static native LightState.Builder d(LightState.Builder builder, int color);

    public static native LightState e(LightState.Builder builder);

    public static native LightsManager.LightsSession f(LightsManager manager);

    public static native LightsManager g(InputDevice device);

    public static native LightsRequest.Builder h();

    public static native LightsRequest i(LightsRequest.Builder builder);

    public static native Vibrator j(VibratorManager manager, int vibratorId);

    public static native VibratorManager k(InputDevice device);

    public static native List l(LightsManager manager);

    public static native void m(LightsManager.LightsSession session);

    public static native void n(LightsManager.LightsSession session, LightsRequest request);

    public static native void o(LightsRequest.Builder builder, Light light, LightState state);

    public static native boolean p(Light light);

    public static native int[] q(VibratorManager manager);
}
