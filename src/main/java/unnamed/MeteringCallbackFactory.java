/*
 * Contract for building Camera2 capture callbacks and for reporting the maximum count of metering
 * regions.
 */
package unnamed;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.MeteringRectangle;

import androidx.annotation.NonNull;

import java.util.concurrent.atomic.AtomicBoolean;

public interface MeteringCallbackFactory {
   /**
    * A single-element array holding one rectangle with zero size and zero weight. As an interface
    * field it is implicitly public static final, so every user shares this same array.
    */
   MeteringRectangle[] ZERO_METERING_AREAS = {new MeteringRectangle(0, 0, 0, 0, 0)};

   CameraCaptureSession.CaptureCallback createLockCallback(@NonNull CaptureRequest.Builder builder, AtomicBoolean lockFlag, boolean flag);

   CameraCaptureSession.CaptureCallback createTriggerCallback(@NonNull CaptureRequest.Builder builder, boolean flag);

   int getMaxRegionCount();

   /**
    * Exposes a frame count and a state, and applies a request builder to a capture session.
    */
   public interface CaptureStateListener {
      int getFrameCount();

      int getState();

      void applyRequest(CameraCaptureSession session, CaptureRequest.Builder builder);
   }
}
