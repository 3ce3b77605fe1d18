package com.bramelix.yingsi.core.bo.pay;

import com.bramelix.yingsi.core.bo.BaseMultiItemEntity;

/**
 * 会员权益说明 line, one item of the member services list.
 */
public class VIPTextTipsEntity extends BaseMultiItemEntity {

    private String text;

    public String getText() {
        return text;
    }
}
