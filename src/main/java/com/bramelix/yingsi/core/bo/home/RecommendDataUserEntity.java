/*
 * A ListEntity typed to RecommendTopUserEntity, adding no members of its own.
 */
package com.bramelix.yingsi.core.bo.home;

import com.ixriza.app.lib.http.bo.ListEntity;

public class RecommendDataUserEntity extends ListEntity<RecommendTopUserEntity> {

}
