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

/**
 * Abstract holder of static natives over input-device sensors, lights and vibrators; it is used
 * without an instance.
 */
public abstract class HardwareCompat {

    static {
        // Class initialization completes before any static call here runs, so registration always
        // precedes the first native call.
        NativeLoader.register(27, HardwareCompat.class);
    }

    public static SensorManager a(InputDevice device) {
        return device.getSensorManager();
    }

    public static Light b(Object light) {
        return (Light) light;
    }

    public static LightState.Builder c() {
        return new LightState.Builder();
    }

    public static LightState.Builder d(LightState.Builder builder, int color) {
        return builder.setColor(color);
    }

    public static LightState e(LightState.Builder builder) {
        return builder.build();
    }

    public static LightsManager.LightsSession f(LightsManager manager) {
        return manager.openSession();
    }

    public static LightsManager g(InputDevice device) {
        return device.getLightsManager();
    }

    public static LightsRequest.Builder h() {
        return new LightsRequest.Builder();
    }

    public static LightsRequest i(LightsRequest.Builder builder) {
        return builder.build();
    }

    public static native Vibrator j(VibratorManager manager, int vibratorId);

    public static native VibratorManager k(InputDevice device);

    public static List l(LightsManager manager) {
        return manager.getLights();
    }

    public static void m(LightsManager.LightsSession session) {
        session.close();
    }

    public static void n(LightsManager.LightsSession session, LightsRequest request) {
        session.requestLights(request);
    }

    public static void o(LightsRequest.Builder builder, Light light, LightState state) {
        builder.addLight(light, state);
    }

    public static boolean p(Light light) {
        return light.hasRgbControl();
    }

    public static native int[] q(VibratorManager manager);
}
