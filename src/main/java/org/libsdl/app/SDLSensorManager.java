package org.libsdl.app;

import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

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

    public static native void registerListener(SensorManager sensorManager, SensorEventListener listener, Sensor sensor, int rate_us);

    public static native void unregisterListener(SensorManager sensorManager, SensorEventListener listener, Sensor sensor);

    /**
     * These private instance methods differ from the static ones only by the capital first letter.
     * They are distinct methods, not overloads.
     */
    private native void RegisterListener(SensorManager sensorManager, SensorEventListener listener, Sensor sensor, int rate_us);

    private native void UnregisterListener(SensorManager sensorManager, SensorEventListener listener, Sensor sensor);
}
