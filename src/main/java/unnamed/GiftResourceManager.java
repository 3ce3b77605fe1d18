package unnamed;

import android.text.TextUtils;

import com.bramelix.yingsi.App;
import com.bramelix.yingsi.core.bo.mine.GiftItemEntity;

import java.io.File;

/**
 * Finds a gift's animation and sound in the gift package folder, where each file is named after
 * the last part of its URL, as downloads are.
 */
public class GiftResourceManager {

    private static final GiftResourceManager instance = new GiftResourceManager();

    public static GiftResourceManager getInstance() {
        return instance;
    }

    /** Null when the gift has no animation or it is not in the folder. */
    public String getAnimPath(GiftItemEntity gift) {
        return localPath(gift.getGifUrl());
    }

    /** Null when the gift has no sound or it is not in the folder. */
    public String getAudioPath(GiftItemEntity gift) {
        return localPath(gift.getGifAudio());
    }

    private static String localPath(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        File file = new File(StorageDirs.getGiftPkgDir(App.getContext()), url.substring(url.lastIndexOf('/') + 1));
        return file.exists() ? file.getAbsolutePath() : null;
    }
}
