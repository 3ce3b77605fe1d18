/*
 * A ListEntity typed to TagInfoEntity, adding no members of its own.
 */
package com.bramelix.yingsi.core.bo.home;

import com.ixriza.app.lib.http.bo.ListEntity;

public class TagRecommendDataEntity extends ListEntity<TagInfoEntity> {

}
