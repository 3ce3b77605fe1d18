package com.bramelix.yingsi.core.bo.home;

import com.ixriza.app.lib.http.bo.ListEntity;

/**
 * @des 用户搜索
 */
public class  SearchMakerDataEntity extends ListEntity<SearchMakerEntity> {
}
