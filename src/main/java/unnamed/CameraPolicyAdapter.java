/*
 * Routes camera opening and release through a policy check that receives the certificate; a
 * failing check propagates unchanged and no camera call is made. A non-negative id opens that
 * camera and a negative one opens the default camera.
 */
package unnamed;

import android.hardware.Camera;

import androidx.annotation.NonNull;

import com.bytedance.bpea.basics.Cert;

public class CameraPolicyAdapter {
    /**
     * Returns true once the check passes and logs it; any throwable from the check is rethrown
     * rather than turned into false.
     */
    public static boolean applyPrivacyCheck(Cert certify, boolean open) {
        try {
            if (open) {
                CameraPolicyManager.checkOpen(certify);
            } else {
                CameraPolicyManager.checkRelease(certify);
            }
            com.ss.android.ttvecamera.h.e("TECamera1PolicyAdapter", "check privacy:" + true + ", open:" + open);
            return true;
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public static void releaseCamera(Cert certify, @NonNull Camera camera) {
        if (applyPrivacyCheck(certify, false)) {
            camera.release();
        }
    }

    public static Camera openCamera(Cert certify, int cameraId) {
        if (applyPrivacyCheck(certify, true)) {
            // A negative id falls back to Camera.open(), which takes the device's first
            // back-facing camera.
            if (cameraId >= 0) {
                return Camera.open(cameraId);
            }
            return Camera.open();
        }
        return null;
    }

    // Passes the failure on unchanged, also when it is a checked exception.
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException rethrow(Throwable thrown) throws E {
        throw (E) thrown;
    }
}
