/*
 * Turns each accelerometer reading into the vector length less standard gravity. It calls the
 * listener when that value exceeds the threshold and the last reported shake lies more than the
 * interval back.
 */
package com.brivorio.lovepositionsfree.utils;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Reports a shake when the acceleration, less gravity, passes a threshold; shakes closer together
 * than a second count once.
 */
public class ShakeEventListener implements SensorEventListener {

    private static final float SHAKE_THRESHOLD = 8f;
    private static final long SHAKE_INTERVAL_NS = 1000000000L;

    private OnShakeListener onShakeListener;
    /**
     * Starting one interval in the past lets the first strong reading through at any timestamp
     * above zero.
     */
    private long lastShake = -SHAKE_INTERVAL_NS;

    public interface OnShakeListener {
        void onShake();
    }

    public void setOnShakeListener(OnShakeListener listener) {
        this.onShakeListener = listener;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];
        // At rest the length is about 9.81 and the result about 0; a reading of (0, 0, 18) gives
        // about 8.19, just above the threshold.
        double acceleration = Math.sqrt(x * x + y * y + z * z) - SensorManager.GRAVITY_EARTH;
        if (acceleration > SHAKE_THRESHOLD && event.timestamp - lastShake > SHAKE_INTERVAL_NS) {
            // Updated even without a listener, so a listener set later still sees the one-second
            // gap.
            lastShake = event.timestamp;
            if (onShakeListener != null) {
                onShakeListener.onShake();
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
