/*
 * Typed list wrapper whose entries are backpack gift entries.
 */
package com.bramelix.yingsi.core.bo.mine;

import com.ixriza.app.lib.http.bo.ListEntity;

public class BackpackDataEntity extends ListEntity<BackpackEntity> {

}
