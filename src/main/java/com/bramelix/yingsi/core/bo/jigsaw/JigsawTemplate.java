package com.bramelix.yingsi.core.bo.jigsaw;

import java.io.Serializable;

/**
 * 拼图模板, listed by JigsawData.
 */
public class JigsawTemplate implements Serializable {
}
