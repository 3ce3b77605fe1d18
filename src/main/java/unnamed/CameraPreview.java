/*
 * Holds one camera preview target, either a SurfaceHolder or a SurfaceTexture, and binds it to a
 * Camera.
 */
package unnamed;

import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import java.io.IOException;

public class CameraPreview {
    public SurfaceHolder surfaceHolder;
    public SurfaceTexture surfaceTexture;
    public CameraPreview(SurfaceHolder surfaceHolder){
        if (surfaceHolder == null) {
            throw new IllegalArgumentException("surfaceHolder may not be null");
        }
        this.surfaceHolder = surfaceHolder;
    }
    public CameraPreview(SurfaceTexture surfaceTexture){
        if (surfaceTexture == null) {
            throw new IllegalArgumentException("surfaceTexture may not be null");
        }
        this.surfaceTexture = surfaceTexture;
    }
    /**
     * Any IOException from the camera call propagates to the caller.
     */
    public void bindPreview(Camera camera) throws IOException {
        // Each constructor sets exactly one field and rejects null, so a null holder means the
        // texture was given.
        if (surfaceHolder != null) {
            camera.setPreviewDisplay(surfaceHolder);
        } else {
            camera.setPreviewTexture(surfaceTexture);
        }
    }
}
