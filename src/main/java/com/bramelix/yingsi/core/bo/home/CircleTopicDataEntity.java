/*
 * A list response of circle topics that adds nothing to the shared ListEntity base.
 */
package com.bramelix.yingsi.core.bo.home;

import com.ixriza.app.lib.http.bo.ListEntity;

public class CircleTopicDataEntity extends ListEntity<CircleTopicEntity> {
    public CircleTopicDataEntity() {
    }
}
