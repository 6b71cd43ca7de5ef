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

    public static synchronized void registerListener(SensorManager sensorManager, SensorEventListener listener, Sensor sensor, int rate_us) {
        if (mManager == null) {
            mManager = new SDLSensorManager();
        }
        for (int i = 1; ; i++) {
            try {
                mManager.RegisterListener(sensorManager, listener, sensor, rate_us);
                return;
            } catch (RuntimeException e) {
                if (i >= RETRY_COUNT) {
                    Log.e("SDL", "Could not register " + sensor, e);
                    return;
                }
            }
        }
    }

    public static synchronized void unregisterListener(SensorManager sensorManager, SensorEventListener listener, Sensor sensor) {
        if (mManager == null) {
            mManager = new SDLSensorManager();
        }
        for (int i = 1; ; i++) {
            try {
                mManager.UnregisterListener(sensorManager, listener, sensor);
                return;
            } catch (RuntimeException e) {
                if (i >= RETRY_COUNT) {
                    Log.e("SDL", "Could not unregister " + sensor, e);
                    return;
                }
            }
        }
    }

    /**
     * These private instance methods differ from the static ones only by the capital first letter.
     * They are distinct methods, not overloads.
     */
    /**
     * Throws when the sensor manager refuses the listener, so that the caller retries.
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
