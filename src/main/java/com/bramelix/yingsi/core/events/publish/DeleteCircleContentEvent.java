/*
 * Event carrying a circle item's ctrId and its entity; deleteCircle removes that item from a
 * caller's list.
 */
package com.bramelix.yingsi.core.events.publish;

import com.bramelix.yingsi.core.bo.home.CircleInfoItemEntity;

import java.util.Iterator;
import java.util.List;

public class DeleteCircleContentEvent {
    private final long ctrId;
    private final CircleInfoItemEntity data;

    public DeleteCircleContentEvent(long ctrId, CircleInfoItemEntity data) {
        this.ctrId = ctrId;
        this.data = data;
    }

    /**
     * Removes every item with a matching ctrId, not only the first, and does so through the
     * iterator to avoid modification errors mid-loop; the list must support remove, and null or
     * empty input is ignored.
     */
    public void deleteCircle(List<CircleInfoItemEntity> datas) {
        if (datas != null && datas.size() != 0) {
            Iterator<CircleInfoItemEntity> iterator = datas.iterator();
            while (iterator.hasNext()) {
                CircleInfoItemEntity item = iterator.next();

                if (item.getCtrId() == ctrId) {
                    iterator.remove();
                }
            }
        }
    }

    public long getCtrId() {
        return ctrId;
    }

    public CircleInfoItemEntity getData() {
        return data;
    }
}
