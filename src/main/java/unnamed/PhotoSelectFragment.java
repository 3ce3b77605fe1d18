package unnamed;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.ixriza.xgq.manager.ChoicePhotoManager;

import java.util.List;

/**
 * A BaseStateFragment that takes a photo from the camera or the album, cropped square or as it
 * is, and hands its file path to onPhotoSelected.
 */
public abstract class PhotoSelectFragment extends BaseStateFragment {

    private ChoicePhotoManager plainPicker;
    private ChoicePhotoManager cropPicker;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        plainPicker = createPicker(false);
        cropPicker = createPicker(true);
    }

    private ChoicePhotoManager createPicker(boolean crop) {
        ChoicePhotoManager picker = new ChoicePhotoManager(null, this, "选择图片", crop, null);
        getLifecycle().addObserver(picker);
        picker.setCallback(new ChoicePhotoManager.ChoiceCallback() {
            @Override
            public void onPhotosSelected(@NonNull List<String> photos) {
                if (!photos.isEmpty()) {
                    onPhotoSelected(photos.get(0));
                }
            }
        });
        return picker;
    }

    public void openCamera(boolean crop) {
        (crop ? cropPicker : plainPicker).requestCameraPermission();
    }

    public void openAlbum(boolean crop) {
        (crop ? cropPicker : plainPicker).requestAlbumPermission();
    }

    /** The path of the photo taken or picked (and cropped, when asked). */
    public void onPhotoSelected(String filePath) {
    }
}
