/*
 * Extends ListEntity over FansEntity items, adding one integer isJoinTeam field.
 */
package com.ixriza.xgq.data.entity.fans

import com.ixriza.app.lib.http.bo.ListEntity

class FansListItemEntity(
    val isJoinTeam: Int
) : ListEntity<FansEntity>()
