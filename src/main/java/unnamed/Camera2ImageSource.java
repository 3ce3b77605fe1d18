/*
 * Supplies camera preview outputs by pairing an optional SurfaceTexture-backed surface with a
 * fixed number of ImageReaders, whose images are wrapped as frames and passed to onFrameAvailable.
 * The constructor sizes the surface array. selectOutputFormat picks a pixel format and hands the
 * supported sizes to configureOutputs, which creates the readers and fills the remaining slots.
 * release closes them, and when a SurfaceTexture is present its surface always occupies slot 0.
 */
package unnamed;

import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.Image;
import android.media.ImageReader;
import android.os.Build;
import android.view.Surface;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.ss.android.ttvecamera.TECameraFrame;
import com.ss.android.ttvecamera.TEFrameSizei;

import java.util.List;

@RequiresApi(api = Build.VERSION_CODES.KITKAT)
public class Camera2ImageSource extends PreviewSource {

  public Surface[] outputSurfaces;
  public ImageReader[] imageReaders;
  public int frameFormat;
  public SurfaceTexture surfaceTexture;
  public float[] transformMatrix = new float[16];

  public Camera2ImageSource(PreviewConfig.Builder builder, com.ss.android.ttvecamera.c cameraConfig) {
    super(builder, cameraConfig);

    surfaceTexture = builder.surfaceTexture;
    frameFormat = builder.frameFormat;

    imageReaders = new ImageReader[imageReaderCount];
    // One extra slot is kept for the SurfaceTexture's surface: with imageReaderCount 2, the array
    // holds 3 surfaces with a texture and 2 without.
    outputSurfaces = (surfaceTexture != null) ? new Surface[imageReaderCount + 1] : new Surface[imageReaderCount];
    if (surfaceTexture != null) {
      outputSurfaces[0] = new Surface(surfaceTexture);
    }
  }

  @Override
  public Surface getPreviewSurface(){
    if(outputSurfaces != null){
      return outputSurfaces[0];
    }
    return null;
  }

  @Override
  public SurfaceTexture getSurfaceTexture(){
    return surfaceTexture;
  }

  @Override
  public Surface[] getSurfaces(){
    return outputSurfaces;
  }

  @Override
  public int getApiType() {
    return 8;
  }

  @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
  @Override
  public int selectOutputFormat(@NonNull StreamConfigurationMap configMap,
      TEFrameSizei sizei){
    int[] formats = configMap.getOutputFormats();
    int targetFormat = TECameraFrame.h(pixelFormat);
    int selectedFormat = 0;
    // Linear search for the requested format among those the device reports; selectedFormat stays
    // 0 when none matches.
    for(int f : formats){
      if(f == targetFormat){
        selectedFormat = f;
        break;
      }
    }
    // Fall back to YUV_420_888 when the requested format is not supported
    if(selectedFormat == 0){
      // Updates pixelFormat too, so the readers created in configureOutputs use the fallback
      // format instead of the unsupported one.
      pixelFormat = TECameraFrame.ETEPixelFormat.PIXEL_FORMAT_YUV420;
      selectedFormat = ImageFormat.YUV_420_888;
    }
    return configureOutputs(PreviewSource.toFrameSizes(configMap.getOutputSizes(selectedFormat)),sizei);
  }

  @Override
  public int configureOutputs(List<TEFrameSizei> supportSize, TEFrameSizei sizei) {
    if(supportSize != null && supportSize.size() > 0){
      // previewSize is replaced only when the device reported sizes; with a null or empty list the
      // current previewSize is kept.
      previewSize = com.ss.android.ttvecamera.f.b(supportSize, previewSize);
    }

    if(surfaceTexture != null){
      surfaceTexture.setDefaultBufferSize(previewSize.b, previewSize.c);
    }

    for(int i=0; i < imageReaderCount; i++){
      // Each reader is created with maxImages 1, so each image must be closed before the next one
      // can be acquired.
      imageReaders[i] = ImageReader.newInstance(previewSize.b, previewSize.c,
          TECameraFrame.h(pixelFormat), 1);
      imageReaders[i].setOnImageAvailableListener(new ImageReader.OnImageAvailableListener() {
        @Override
        public void onImageAvailable(ImageReader reader) {
          // acquireNextImage can return null when no new image is queued, and the callback then
          // does nothing.
          Image image = reader.acquireNextImage();
          if(image == null){
            return;
          }
          int width = image.getWidth();
          int height = image.getHeight();
          // The timestamp is wall-clock milliseconds multiplied by 1000, which gives microseconds.
          TECameraFrame frame = new TECameraFrame(
                  width,
                  height,
                  (System.currentTimeMillis() * 1000)
          );
          FramePlanes plane = new FramePlanes( image.getPlanes());
          frame.g(plane,
                  camera.n(),
                  pixelFormat,
                  camera.k());
          onFrameAvailable(frame);
          // Closing the image after onFrameAvailable returns frees the reader's single slot for
          // the next image.
          image.close();
        }
      }, camera.o());

      if(surfaceTexture != null){
        // The index is offset by one so that reader surfaces never overwrite the SurfaceTexture's
        // surface in slot 0.
        outputSurfaces[i + 1] = imageReaders[i].getSurface();
      }else{
        outputSurfaces[i] = imageReaders[i].getSurface();
      }
    }
    return 0;
  }

  @Override
  public void release() {
    super.release();
    // The readers are set to null after closing, so a repeated release does not close them again.
    if (imageReaders != null) {
      for (ImageReader reader : imageReaders) {
        if (reader != null) {
          reader.close();
        }
      }
      imageReaders = null;
    }
    if(surfaceTexture != null && outputSurfaces != null && outputSurfaces[0] != null){
      outputSurfaces[0].release();
    }
  }

  @Override
  public void prepare() {

  }


}
