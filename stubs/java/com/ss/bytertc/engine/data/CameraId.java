// Stand-in for the Volcano Engine RTC SDK (com.ss.bytertc.engine.data): which camera captures.
package com.ss.bytertc.engine.data;

public enum CameraId {
    CAMERA_ID_FRONT, CAMERA_ID_BACK
}
