/*
 * Receives device volume and mute changes and device info changes. Both callbacks default to doing
 * nothing, so implementers override only what they need.
 */
package unnamed;

import com.google.android.exoplayer2.device.DeviceInfo;

public interface DeviceChangeListener {

    default void onDeviceVolumeChanged(int volume, boolean muted) {
    }

    default void onDeviceInfoChanged(DeviceInfo deviceInfo) {
    }

}
