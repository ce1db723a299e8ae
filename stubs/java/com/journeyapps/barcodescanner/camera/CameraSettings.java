// Stand-in for zxing-android-embedded's CameraSettings: b()/i(int) get and set the requested camera id.
package com.journeyapps.barcodescanner.camera;

public class CameraSettings {
    private int requestedCameraId = -1;

    public int b() {
        return requestedCameraId;
    }

    public void i(int requestedCameraId) {
        this.requestedCameraId = requestedCameraId;
    }
}
