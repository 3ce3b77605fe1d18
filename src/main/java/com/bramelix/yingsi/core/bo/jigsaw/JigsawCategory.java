package com.bramelix.yingsi.core.bo.jigsaw;

import java.io.Serializable;

/**
 * 拼图分类, listed by JigsawData.
 */
public class JigsawCategory implements Serializable {
}
