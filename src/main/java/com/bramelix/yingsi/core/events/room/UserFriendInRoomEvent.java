/*
 * Event carrying one page of friend data with a page index and a total count; the static helper
 * trims a list to a maximum size.
 */
package com.bramelix.yingsi.core.events.room;

import com.bramelix.yingsi.core.bo.home.MyFirendsBlindDateEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 房间内好友数据的广播
 */
public class UserFriendInRoomEvent {
    public static final int PAGE_0 = 0;

    public static final int PAGE_1 = 1;

    public static final int PAGE_2 = 2;

    public static final int PAGE_3 = 3;

    private final int page;
    private final List<MyFirendsBlindDateEntity> datas;
    private final int totalNum;

    public UserFriendInRoomEvent(int page, List<MyFirendsBlindDateEntity> datas, int totalNum) {
        this.page = page;
        this.datas = datas;
        this.totalNum = totalNum;
    }

    /**
     * 获取指定个数据的信息.
     */
    public static List<MyFirendsBlindDateEntity> getSpecifiedSizeDatas(List<MyFirendsBlindDateEntity> datas, int maxSize) {
        // Null input, or a list already within maxSize, is returned as the same object, not a
        // copy.
        if (datas == null || datas.size() <= maxSize) {
            return datas;
        }

        // Otherwise copies the first maxSize items into a new list, so 10 items with maxSize 3
        // yields items 0 to 2.
        List<MyFirendsBlindDateEntity> firstItems = new ArrayList<>();

        for (int i = 0; i < maxSize; i++) {
            firstItems.add(datas.get(i));
        }

        return firstItems;
    }

    public List<MyFirendsBlindDateEntity> getDatas() {
        return datas;
    }

    public int getPage() {
        return page;
    }

    public int getTotalNum() {
        return totalNum;
    }
}
