/*
 * A ListEntity whose items are AreaEntity nodes; it adds no members of its own.
 */
package com.bramelix.yingsi.core.bo;

import com.ixriza.app.lib.http.bo.ListEntity;

public class AreaDataEntity extends ListEntity<AreaEntity> {

}
