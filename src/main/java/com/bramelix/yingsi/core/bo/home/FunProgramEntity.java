package com.bramelix.yingsi.core.bo.home;

import java.io.Serializable;

/**
 * 趣味玩法 list item.
 */
public class FunProgramEntity implements Serializable {
}
