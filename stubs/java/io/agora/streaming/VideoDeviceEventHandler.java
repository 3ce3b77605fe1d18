// Stand-in for the Agora streaming kit (io.agora.streaming): camera device error callback.
package io.agora.streaming;

public abstract class VideoDeviceEventHandler {
    public void onVideoDeviceError(int error) {
    }
}
