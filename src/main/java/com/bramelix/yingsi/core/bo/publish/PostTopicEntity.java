package com.bramelix.yingsi.core.bo.publish;

import java.io.Serializable;

/**
 * 发布话题 list item.
 */
public class PostTopicEntity implements Serializable {
}
