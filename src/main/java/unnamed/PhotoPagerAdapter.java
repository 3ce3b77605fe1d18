package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bramelix.yingsi.core.bo.home.UserAlbumEntity;
import com.bramelix.yingsi.util.ImageLoader;

import java.util.List;

/**
 * The photos of a profile, one a page. The mask form draws no photo: over a photo still under
 * review (review other than 1) it shows a dimmed note, over the others nothing.
 */
public class PhotoPagerAdapter extends PagerAdapter {

    public final Activity activity;
    public final List<UserAlbumEntity> photos;
    public final boolean mask;

    public PhotoPagerAdapter(Activity activity, List<UserAlbumEntity> photos) {
        this(activity, photos, false);
    }

    public PhotoPagerAdapter(Activity activity, List<UserAlbumEntity> photos, boolean mask) {
        this.activity = activity;
        this.photos = photos;
        this.mask = mask;
    }

    @Override
    public int getCount() {
        return photos == null ? 0 : photos.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        UserAlbumEntity photo = photos.get(position);
        View page;
        if (mask) {
            TextView note = new TextView(activity);
            note.setGravity(Gravity.CENTER);
            if (photo.getReview() != 1) {
                note.setBackgroundColor(0x99000000);
                note.setTextColor(Color.WHITE);
                note.setText("审核中");
            }
            page = note;
        } else {
            ImageView image = new ImageView(activity);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageLoader.loadIntoView(image, photo.getImage(), 0);
            page = image;
        }
        container.addView(page, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
