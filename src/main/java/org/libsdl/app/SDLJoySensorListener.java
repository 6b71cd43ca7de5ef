package org.libsdl.app;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import apk.apkvision.games.r.NativeLoader;

class SDLJoySensorListener implements SensorEventListener {
    static {
        NativeLoader.a(81, SDLJoySensorListener.class);
    }

    /**
     * Ties this listener to one joystick device.
     */
    int device_id;

    public SDLJoySensorListener(int device_id) {
        this.device_id = device_id;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        SDLActivity.onNativeJoySensor(device_id, sensorEvent.sensor.getType(), sensorEvent.values.clone());
    }
}
