package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.zhihu.matisse.MimeType;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Set;

/**
 * Holds only weak references, so a pending selection does not keep the activity or fragment alive.
 * The getters may return null once they are collected.
 */
public final class Matisse {
    public final WeakReference<Activity> activityRef;
    public final WeakReference<Fragment> fragmentRef;
    public final ActivityResultContract<Intent, ActivityResult> resultCallback = new IntentResultContract();

    /**
     * Start Matisse from an Activity.
     *
     * @param activity Activity instance.
     * @return Matisse instance.
     */
    public static Matisse from(Activity activity) {
        return new Matisse(activity);
    }

    public Matisse(Activity activity) {
        this(activity, null);
    }

    public Matisse(Activity activity, Fragment fragment) {
        activityRef = new WeakReference<>(activity);
        // The fragment may be null, as from the one-argument constructor; its reference then
        // always yields null.
        fragmentRef = new WeakReference<>(fragment);
    }

    /**
     * Obtain user selected media' {@link Uri} list in the starting Activity.
     *
     * @param result Intent carrying the selection result.
     * @return User selected media' {@link Uri} list.
     */
    public static List<Uri> obtainUriResult(Intent result) {
        // The key must match the one the picker writes into its result. A missing extra gives
        // null.
        return result.getParcelableArrayListExtra("extra_result_selection");
    }

    /**
     * Obtain user selected media path list in the starting Activity.
     *
     * @param result Intent carrying the selection result.
     * @return User selected media path list.
     */
    public static List<String> obtainPathResult(Intent result) {
        return result.getStringArrayListExtra("extra_result_selection_path");
    }

    /**
     * Start to select media and wait for result.
     *
     * @param mimeTypes    MIME types the selection constraints.
     * @param mediaTypeExclusive Passed on to the {@link SelectionCreator}.
     * @return {@link SelectionCreator} to build configurations and launch.
     */
    public SelectionBuilder choose(
            Set<MimeType> mimeTypes, boolean mediaTypeExclusive) {
        return new SelectionBuilder(this, mimeTypes, mediaTypeExclusive);
    }

    @Nullable
    public Activity getActivity() {
        return activityRef.get();
    }
}
