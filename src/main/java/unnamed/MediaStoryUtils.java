package unnamed;

import com.bramelix.yingsi.core.bo.home.YingSiMainMediaEntity;
import com.bramelix.yingsi.core.bo.home.YingSiMainParticipationEntity;
import com.bramelix.yingsi.core.bo.home.YingSiStoryMediaDataEntity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds the pages a post shows from its media: one page per media, or for a story post one page
 * per participation holding all of that participant's media.
 */
public class MediaStoryUtils {

    public static List<YingSiStoryMediaDataEntity> buildMediaStoryList(List<YingSiMainParticipationEntity> participationList,
                                                                       List<YingSiMainMediaEntity> mediaList, boolean isStoryType) {
        List<YingSiStoryMediaDataEntity> result = new ArrayList<>();
        if (CollectionUtils.isEmpty(mediaList)) {
            return result;
        }
        if (!isStoryType) {
            for (YingSiMainMediaEntity media : mediaList) {
                result.add(new YingSiStoryMediaDataEntity(null, media));
            }
            return result;
        }
        // Pages follow the participation order; media of a participation not listed come last.
        Map<Long, YingSiStoryMediaDataEntity> byCjrId = new LinkedHashMap<>();
        if (participationList != null) {
            for (YingSiMainParticipationEntity part : participationList) {
                if (part != null && !byCjrId.containsKey(part.cjrId)) {
                    YingSiStoryMediaDataEntity story = new YingSiStoryMediaDataEntity();
                    story.setStoryType(true);
                    byCjrId.put(part.cjrId, story);
                }
            }
        }
        for (YingSiMainMediaEntity media : mediaList) {
            if (media == null) {
                continue;
            }
            YingSiStoryMediaDataEntity story = byCjrId.get(media.cjrId);
            if (story == null) {
                story = new YingSiStoryMediaDataEntity();
                story.setStoryType(true);
                byCjrId.put(media.cjrId, story);
            }
            story.addYingSiMainMediaData(media);
        }
        for (YingSiStoryMediaDataEntity story : byCjrId.values()) {
            if (story.getStoryMediaDataList() != null) {
                result.add(story);
            }
        }
        return result;
    }

    /**
     * The first selected page, or 0.
     */
    public static int findIndex(List<YingSiStoryMediaDataEntity> mediaStoryList) {
        for (int i = 0; i < CollectionUtils.size(mediaStoryList); i++) {
            YingSiStoryMediaDataEntity story = mediaStoryList.get(i);
            YingSiMainMediaEntity media = story != null ? story.getOneYingSiMainMediaEntity() : null;
            if (story != null && (story.isSelected || (media != null && media.isSelected))) {
                return i;
            }
        }
        return 0;
    }
}
