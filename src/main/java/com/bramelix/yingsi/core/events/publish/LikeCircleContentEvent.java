/*
 * Event reporting a like result for one circle item keyed by ctrId; likeCircle writes that result
 * and adjusts the like count on the matching item in a caller's list.
 */
package com.bramelix.yingsi.core.events.publish;

import com.bramelix.yingsi.core.bo.home.CircleInfoItemEntity;

import java.util.List;

public class LikeCircleContentEvent {
    public static final int M_PAGE_1 = 1;

    public static final int M_PAGE_2 = 2;

    private final long ctrId;
    private final String pageIdentKey;
    private final int result;

    private final int position;

    public LikeCircleContentEvent(String pageIdentKey, int result, long ctrId) {
        this.pageIdentKey = pageIdentKey;
        this.result = result;
        this.ctrId = ctrId;
        // The three-argument form marks position as unknown with -1.
        this.position = -1;
    }

    public LikeCircleContentEvent(String pageIdentKey, int result, long ctrId, int position) {
        this.pageIdentKey = pageIdentKey;
        this.result = result;
        this.ctrId = ctrId;
        this.position = position;
    }

    public long getCtrId() {
        return ctrId;
    }

    public String getPageIdentKey() {
        return pageIdentKey;
    }

    public int getResult() {
        return result;
    }

    /**
     * Updates only the first matching item and returns its index, or -1 if the list is null, empty
     * or lacks ctrId. Example: result 1 with likeNum 4 gives 5, while any other result, such as 0,
     * gives 3.
     */
    public int likeCircle(List<CircleInfoItemEntity> datas) {
        if (datas != null && datas.size() != 0) {
            for (int i = 0; i < datas.size(); i++) {
                CircleInfoItemEntity data = datas.get(i);
                if (data.getCtrId() == ctrId) {
                    data.setIsLike(result);
                    int likeNum = data.getLikeNum();
                    // 1 表示点赞，其余表示取消点赞
                    if (result == 1) {
                        data.setLikeNum(likeNum + 1);
                    } else {
                        data.setLikeNum(likeNum - 1);
                    }
                    return i;
                }
            }
        }
        return -1;
    }
}
