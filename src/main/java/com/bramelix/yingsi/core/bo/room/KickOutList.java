/*
 * Binds the generic ListEntity to boxed Integer elements.
 */
package com.bramelix.yingsi.core.bo.room;

import com.ixriza.app.lib.http.bo.ListEntity;

public class KickOutList extends ListEntity<Integer> {
}
