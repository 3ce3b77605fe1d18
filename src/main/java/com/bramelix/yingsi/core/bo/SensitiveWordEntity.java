package com.bramelix.yingsi.core.bo;

import java.util.List;

/**
 * 敏感词列表
 */
public class SensitiveWordEntity {

    private List<String> list;

    public List<String> getList() {
        return list;
    }
}
