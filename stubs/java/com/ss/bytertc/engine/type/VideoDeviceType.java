// Stand-in for the Volcano Engine RTC SDK (com.ss.bytertc.engine.type): video device kinds.
package com.ss.bytertc.engine.type;

public enum VideoDeviceType {
    VIDEO_DEVICE_TYPE_UNKNOWN, VIDEO_DEVICE_TYPE_RENDER_DEVICE, VIDEO_DEVICE_TYPE_CAPTURE_DEVICE
}
