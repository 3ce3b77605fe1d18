package com.bramelix.yingsi.core.bo.room;

import com.ixriza.app.lib.http.bo.ListEntity;

/**
 * 情侣 / 天使 规则: the intro text shown first, then the rules in list order.
 */
public class RoomCoupleRuleList extends ListEntity<RoomCoupleRuleImageEntity> {

    private String text;

    public String getText() {
        return text;
    }
}
