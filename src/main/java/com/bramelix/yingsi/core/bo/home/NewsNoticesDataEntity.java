/*
 * A list response of NewsNoticesEntity items, with nothing added to the ListEntity base.
 */
package com.bramelix.yingsi.core.bo.home;

import com.ixriza.app.lib.http.bo.ListEntity;

public class NewsNoticesDataEntity extends ListEntity<NewsNoticesEntity> {
    public NewsNoticesDataEntity() {
    }
}
