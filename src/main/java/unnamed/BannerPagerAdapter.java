package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bramelix.yingsi.common.widget.CustomImageView;
import com.bramelix.yingsi.core.bo.UserInfoEntity;
import com.bramelix.yingsi.core.bo.home.BannerDataEntity;
import com.bramelix.yingsi.core.bo.home.CircleBannerEntity;
import com.ixriza.xgq.features.personal.PersonalHomePageActivity;

import java.util.List;

/**
 * The feed's banner pages: a common banner shows its image and opens its link; a user banner
 * shows the user's avatar and opens their home page.
 */
public class BannerPagerAdapter extends PagerAdapter {

    public final Context context;
    public final List<BannerDataEntity> items;

    public BannerPagerAdapter(Context context, List<BannerDataEntity> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        BannerDataEntity item = items.get(position);
        CustomImageView imageView = new CustomImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        CircleBannerEntity banner = item.getCommonBannerData();
        UserInfoEntity user = item.getUserBannerData();
        if (banner != null) {
            imageView.load(banner.getImageUrl());
            imageView.setOnClickListener(v -> AppLinkHelper.open(context, banner.getUrl()));
        } else if (user != null) {
            imageView.load(user.getAvatar());
            imageView.setOnClickListener(v -> PersonalHomePageActivity.start(context, user.getUId()));
        }
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
