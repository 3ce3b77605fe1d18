/*
 * Names a media item by cjrId within content cId, and onDeleteMediaData applies that deletion to a
 * given YingSiMainEntity. A missing entity or one for other content gives false. Otherwise it
 * removes every matching item from mediaList, calls removePartOneDataById, lowers index by one
 * with a floor of zero, and returns whether the list is now empty.
 */
package com.bramelix.yingsi.core.events.ys;

import com.bramelix.yingsi.core.bo.home.YingSiMainEntity;
import com.bramelix.yingsi.core.bo.home.YingSiMainMediaEntity;

import java.util.Iterator;
import java.util.List;

/**
 * 删除了一段
 */

public class MediaListDeleteOneEvent {

    public final long cId;

    //要删除的音频的id
    public final long cjrId;

    public MediaListDeleteOneEvent(long cId, long cjrId) {
        this.cId = cId;
        this.cjrId = cjrId;
    }

    /**
     * 当删除数据后
     *
     * @param entity
     * @return 是否是空了
     */
    public boolean onDeleteMediaData(YingSiMainEntity entity) {
        //不存在 不需要删除
        if (entity == null) {
            return false;
        }
        //不等， 不需要删除
        if (cId != entity.cId) {
            return false;
        }
        //等的话，就处理了
        List<YingSiMainMediaEntity> list = entity.mediaList;
        // A null or already empty list counts as empty; index and the part data are then left
        // untouched.
        if (list == null || list.size() == 0) {
            return true;
        }

        Iterator<YingSiMainMediaEntity> it = list.iterator();
        while (it.hasNext()) {
            YingSiMainMediaEntity data = it.next();
            if (cjrId == data.cjrId) {
                it.remove();
            }
        }
        entity.removePartOneDataById(cjrId);
        // Example: index 3 becomes 2, while index 0 becomes -1 and is reset to 0 below.
        entity.index--;
        if (entity.index < 0) {
            entity.index = 0;
        }

        if (list == null || list.size() == 0) {
            return true;
        } else {
            return false;
        }
    }
}
