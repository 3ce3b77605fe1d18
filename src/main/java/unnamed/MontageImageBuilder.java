package unnamed;

import android.text.TextUtils;

import com.bramelix.yingsi.core.bo.home.MontageImageNeedDataEntity;
import com.bramelix.yingsi.core.bo.home.YingSiMainEntity;
import com.bramelix.yingsi.core.bo.home.YingSiMainMediaEntity;

import java.io.File;

/**
 * Gathers what a post's share image needs from the post and the screenshot taken of it.
 */
public class MontageImageBuilder {

    /** Null when there is no post or no screenshot to build from. */
    public static MontageImageNeedDataEntity build(YingSiMainEntity item, String screenShotPath) {
        if (item == null || TextUtils.isEmpty(screenShotPath)) {
            return null;
        }
        MontageImageNeedDataEntity entity = new MontageImageNeedDataEntity();
        entity.setScreenShotPath(screenShotPath);
        entity.setTitle(item.getShowTitleText());
        entity.setStoryType(item.isStoryType());
        YingSiMainMediaEntity media = item.getYingSiMainMediaEntityByPosition();
        if (media != null) {
            entity.setUrlCover(media.getImageUrl());
        }
        entity.setShareImagePath(new File(AppContext.getContext().getCacheDir(), "share_" + item.cId + ".jpg").getPath());
        return entity;
    }
}
