package org.libsdl.app;

import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.Log;

import apk.apkvision.games.r.NativeLoader;

class SDLSensorManager {
    static {
        NativeLoader.a(85, SDLSensorManager.class);
        _n0();
    }

    /**
     * Fixed at 3.
     */
    static final int RETRY_COUNT = 3;
    /**
     * Static and initially null.
     */
    private static SDLSensorManager mManager;

    public SDLSensorManager() {
    }

    private static native void _n0();

    public static void registerListener(SensorManager sensorManager, SensorEventListener listener, Sensor sensor, int rate_us) {
        retry("register", sensor, () -> mManager.RegisterListener(sensorManager, listener, sensor, rate_us));
    }

    public static void unregisterListener(SensorManager sensorManager, SensorEventListener listener, Sensor sensor) {
        retry("unregister", sensor, () -> mManager.UnregisterListener(sensorManager, listener, sensor));
    }

    /**
     * Makes the call on the shared manager up to RETRY_COUNT times, until it no longer throws.
     */
    private static synchronized void retry(String action, Sensor sensor, Runnable call) {
        if (mManager == null) {
            mManager = new SDLSensorManager();
        }
        for (int i = 1; ; i++) {
            try {
                call.run();
                return;
            } catch (RuntimeException e) {
                if (i >= RETRY_COUNT) {
                    Log.e("SDL", "Could not " + action + " " + sensor, e);
                    return;
                }
            }
        }
    }

    /**
     * These private instance methods differ from the static ones only by the capital first letter.
     * They are distinct methods, not overloads.
     * RegisterListener throws when the sensor manager refuses the listener, so that the caller
     * retries.
     */
    private void RegisterListener(SensorManager sensorManager, SensorEventListener listener, Sensor sensor, int rate_us) {
        if (!sensorManager.registerListener(listener, sensor, rate_us)) {
            throw new IllegalStateException("Sensor listener refused");
        }
    }

    private void UnregisterListener(SensorManager sensorManager, SensorEventListener listener, Sensor sensor) {
        sensorManager.unregisterListener(listener, sensor);
    }
}
