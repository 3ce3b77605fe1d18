package com.bramelix.yingsi.core.bo.home;

/**
 * Has no fields or methods and carries no data.
 */
public class MontageImageNeedDataEntity {
}
